// Stand-in for the game's ScaledResolution: the window size divided by the largest GUI scale that still fits 320 x 240.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        while (mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) {
            scale++;
        }
        this.width = mc.field_71443_c / scale;
        this.height = mc.field_71440_d / scale;
    }

    public int func_78326_a() {
        return this.width;
    }

    public int func_78328_b() {
        return this.height;
    }
}
