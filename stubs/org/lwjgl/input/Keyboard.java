// Stand-in for LWJGL 2's Keyboard: the current key event, set by the start and the tests.
package org.lwjgl.input;

public class Keyboard {
    public static int eventKey;
    public static boolean eventKeyState;

    public static int getEventKey() {
        return eventKey;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }
}
