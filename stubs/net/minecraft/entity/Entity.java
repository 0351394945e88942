// Stand-in for the game's Entity: place, rotation, motion and name tag.
package net.minecraft.entity;

import net.minecraft.util.Vec3;

public class Entity {
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float rotationPitch;
    public double field_70181_x;
    public String customNameTag = "";
    public boolean alwaysRenderNameTag;

    /**
     * Only the fields are set here; the game's also updates the previous position and the bounding
     * box.
     */
    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.field_70177_z = yaw;
        this.rotationPitch = pitch;
    }

    public Vec3 func_70040_Z() {
        double yaw = Math.toRadians(this.field_70177_z);
        double pitch = Math.toRadians(this.rotationPitch);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void func_96094_a(String name) {
        this.customNameTag = name;
    }

    public void func_174805_g(boolean alwaysRender) {
        this.alwaysRenderNameTag = alwaysRender;
    }
}
