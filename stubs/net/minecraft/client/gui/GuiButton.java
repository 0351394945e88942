// Stand-in for the game's GuiButton: place, size, label and whether it can be clicked.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;

    /**
     * The id is dropped here; the game stores it.
     */
    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }
}
