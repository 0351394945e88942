// Stand-in for the game's EntityLivingBase: head rotation, arm swings and health.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
    public float field_70759_as;
    public int swings;
    public float health = 20.0F;

    public void func_71038_i() {
        this.swings++;
    }

    /**
     * Caps at a fixed 20 here; the game caps at the entity's max health.
     */
    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(20.0F, health));
    }
}
