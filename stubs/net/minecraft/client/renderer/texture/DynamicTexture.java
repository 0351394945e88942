// Stand-in for the game's DynamicTexture: ARGB pixels the caller writes in place, and a count of uploads.
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
    private final int[] pixels;
    public int uploads;

    public DynamicTexture(int width, int height) {
        this.pixels = new int[width * height];
    }

    public int[] func_110565_c() {
        return this.pixels;
    }

    public void func_110564_a() {
        this.uploads++;
    }
}
