// Stand-in for LWJGL 2's Mouse: the cursor in window pixels, origin at the bottom left, set by the start and the tests.
package org.lwjgl.input;

public class Mouse {
    public static int x;
    public static int y;

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }
}
