// Stand-in for the game's Gui: its drawing helpers draw nothing.
package net.minecraft.client.gui;

public class Gui {
    /**
     * Draws nothing, unlike the game.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
    }
}
