// Stand-in for the game's BiomeGenBase: a handful of the game's biomes, each at its id.
package net.minecraft.world.biome;

public class BiomeGenBase {
    private static final BiomeGenBase[] BIOME_LIST = new BiomeGenBase[256];

    static {
        new BiomeGenBase(0, 0x000070, 0.5F, 0.5F);
        new BiomeGenBase(1, 0x8DB360, 0.8F, 0.4F);
        new BiomeGenBase(2, 0xFA9418, 2.0F, 0.0F);
        new BiomeGenBase(3, 0x606060, 0.2F, 0.3F);
        new BiomeGenBase(4, 0x056621, 0.7F, 0.8F);
        new BiomeGenBase(12, 0xFFFFFF, 0.0F, 0.5F);
    }

    public final int field_76756_M;
    public int field_76790_z;
    public int field_76759_H = 0xFFFFFF;
    public float field_76750_F;
    public float field_76751_G;

    private BiomeGenBase(int id, int color, float temperature, float rainfall) {
        this.field_76756_M = id;
        this.field_76790_z = color;
        this.field_76750_F = temperature;
        this.field_76751_G = rainfall;
        BIOME_LIST[id] = this;
    }

    public static BiomeGenBase[] func_150565_n() {
        return BIOME_LIST;
    }

    public BiomeGenBase func_76739_b(int color) {
        this.field_76790_z = color;
        return this;
    }

    public BiomeGenBase func_76732_a(float temperature, float rainfall) {
        if (temperature > 0.1F && temperature < 0.2F) {
            throw new IllegalArgumentException("temperature " + temperature + " lies on the snow line (0.1 to 0.2)");
        }
        this.field_76750_F = temperature;
        this.field_76751_G = rainfall;
        return this;
    }
}
