// Stand-in for the game's ISound: a sound to play.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    /**
     * Only the location getter; the game's ISound declares more.
     */
    ResourceLocation func_147650_b();
}
