// Stand-in for LWJGL 2's Keyboard: the current key event, set by the start and the tests.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;

    public static int eventKey;
    public static boolean eventKeyState;

    public static int getEventKey() {
        return eventKey;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }
}
