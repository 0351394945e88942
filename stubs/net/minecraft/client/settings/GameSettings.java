// Stand-in for the game's GameSettings: the video settings the mod glitches, at the game's defaults.
package net.minecraft.client.settings;

public class GameSettings {
    public float field_74333_Y = 0.0F;
    public float field_74334_X = 70.0F;
    public boolean field_74336_f = true;
    public int field_151451_c = 12;
}
