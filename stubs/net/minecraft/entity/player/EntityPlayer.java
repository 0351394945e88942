// Stand-in for the game's EntityPlayer: a player's profile, inventory and container.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final GameProfile profile;
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71069_bz = new Container();

    public EntityPlayer(World world, GameProfile profile) {
        this.profile = profile;
    }
}
