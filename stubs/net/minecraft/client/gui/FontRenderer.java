// Stand-in for the game's FontRenderer: keeps the strings it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    public int func_175063_a(String text, float x, float y, int color) {
        this.drawn.add(text);
        return text.length() * 6;
    }
}
