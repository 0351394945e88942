// Stand-in for the game's TextureManager: names dynamic textures and keeps the bound one.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<String, Integer> counters = new HashMap<String, Integer>();
    public ResourceLocation bound;

    /**
     * Ignores the texture; the game's TextureManager also loads it under the returned name.
     */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        Integer count = this.counters.get(name);
        count = count == null ? 1 : count + 1;
        this.counters.put(name, count);
        return new ResourceLocation("dynamic/" + name + "_" + count);
    }

    public void func_110577_a(ResourceLocation location) {
        this.bound = location;
    }
}
