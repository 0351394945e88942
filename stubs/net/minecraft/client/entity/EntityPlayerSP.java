// Stand-in for the game's EntityPlayerSP: the client's own player, who keeps chat lines and logs them.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public final List<String> chat = new ArrayList<String>();

    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }

    public void func_145747_a(IChatComponent component) {
        String text = component.func_150260_c();
        this.chat.add(text);
        System.out.println("[CHAT] " + text);
    }
}
