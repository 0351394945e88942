// Stand-in for the game's World: keeps time, weather and the particles asked for.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumParticleTypes;

public class World {
    public final boolean field_72995_K;
    public long worldTime;
    public float rainStrength;
    public float thunderStrength;
    public final List<EnumParticleTypes> particles = new ArrayList<EnumParticleTypes>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public void func_72877_b(long time) {
        this.worldTime = time;
    }

    public void func_72894_k(float strength) {
        this.rainStrength = strength;
    }

    public void func_147442_i(float strength) {
        this.thunderStrength = strength;
    }

    /**
     * Only the type is recorded here, and position, speed and params are dropped; the game's
     * passes them on to the renderer.
     */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        this.particles.add(type);
    }
}
