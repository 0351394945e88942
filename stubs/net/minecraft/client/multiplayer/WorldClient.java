// Stand-in for the game's WorldClient: the client's world, which keeps its entities by id.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class WorldClient extends World {
    public final Map<Integer, Entity> entities = new HashMap<Integer, Entity>();

    public WorldClient() {
        super(true);
    }

    /**
     * Only maps the id; the game's also spawns the entity in the world.
     */
    public void func_73027_a(int id, Entity entity) {
        this.entities.put(id, entity);
    }

    public Entity func_73028_b(int id) {
        return this.entities.remove(id);
    }
}
