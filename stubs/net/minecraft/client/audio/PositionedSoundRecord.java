// Stand-in for the game's PositionedSoundRecord: a sound at a place, holding what it was given.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;
    public final float volume;
    public final float pitch;
    public final float x;
    public final float y;
    public final float z;

    public PositionedSoundRecord(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ResourceLocation func_147650_b() {
        return this.location;
    }
}
