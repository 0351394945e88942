// The start: plays the host (Minecraft 1.8.9 with Forge) on the stand-in in stubs/ and drives every job of TalsaNix.
package com.talsanix.example;

import com.mojang.authlib.GameProfile;
import com.talsanix.client.TalsaNix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Runs the mod through one scripted session on the Forge event bus and prints what it changed. It
 * loads the mod, shows a title screen, loads two worlds, and then ticks until both named players
 * have appeared and gone. Most handlers read and write the shared Minecraft instance, so the order
 * of assignments in main matters.
 */
public class ClientRun {
    /**
     * This is the single shared client. Main puts the world and player into it, and inventory()
     * and the end-of-story checks read them back.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * These are the keys into world.entities for the two named players. A lookup gives null while
     * that player is absent, and the loop relies on that.
     */
    private static final int ID_581953 = -581953;
    private static final int ID_1545 = -1545;

    /**
     * Extends GuiMainMenu so the mod sees a title screen; the tests show it leaves that screen's
     * buttons untouched. The field exposes the protected button list so main can fill it and hand
     * the same list to the events.
     */
    private static final class TitleScreen extends GuiMainMenu {
        private final List<GuiButton> buttons = this.field_146292_n;
    }

    private static final class PauseMenu extends GuiScreen {
        private final List<GuiButton> buttons = this.field_146292_n;
    }

    /**
     * These counters are filled by playSound on every seventh tick and printed when the story
     * ends.
     */
    private static int silenced = 0;
    private static int replaced = 0;
    private static String replacedName = "none";

    /**
     * Throws InterruptedException only through the sleep in pauseMenu.
     */
    public static void main(String[] args) throws InterruptedException {
        // getAnnotation gives null if TalsaNix carries no @Mod, and the next line would then fail
        // with a NullPointerException.
        Mod mod = TalsaNix.class.getAnnotation(Mod.class);
        System.out.println("FML: loading " + mod.name() + " " + mod.version() + " for Minecraft " + mod.acceptedMinecraftVersions());
        TalsaNix talsaNix = new TalsaNix();
        talsaNix.preInit(new FMLPreInitializationEvent());
        talsaNix.init(new FMLInitializationEvent());

        TitleScreen title = new TitleScreen();
        open(title, title.buttons, "Singleplayer", "Multiplayer", "Options...", "Quit Game");
        // Snapshots the labels and places before the events so the check below can tell whether
        // the mod moved anything on the title screen.
        String placed = buttons(title.buttons);
        post(new GuiScreenEvent.InitGuiEvent.Post(title, title.buttons));
        post(new GuiScreenEvent.DrawScreenEvent.Post(title, 10, 10, 0.0F));
        System.out.println("title screen: buttons kept their places: " + placed.equals(buttons(title.buttons)));
        System.out.println("title screen shows: " + drawnTexts());

        // Taken before any world loads, so the final comparison shows whether the mod put every
        // biome value back.
        String biomesBefore = biomes();
        System.out.println("biomes before: " + biomesBefore);
        // A World built with false is taken as the integrated server's world, which the tests show
        // leaves biomes alone.
        post(new WorldEvent.Load(new World(false)));
        System.out.println("after the integrated server's world loads: " + biomes());
        WorldClient world = new WorldClient();
        post(new WorldEvent.Load(world));
        // Assigned after the Load event has been posted, so the handler runs before the client
        // holds the world. The player must exist before the loop, because inventory() dereferences
        // it on every tick.
        MC.field_71441_e = world;
        MC.field_71439_g = new EntityPlayerSP(world, new GameProfile(UUID.randomUUID(), "Player"));
        System.out.println("after the client's world loads: " + biomes());

        GameSettings settings = MC.field_71474_y;
        String state = "";
        int items = 0;
        boolean storyStarted = false;
        // There is no bound on the loop. It ends only through the return below, so a story that
        // never starts keeps it running forever.
        for (int tick = 1; ; tick++) {
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            // Only the first frame is printed. The other frames clear the collected texts, so the
            // final printed frame shows only its own HUD text.
            frame(tick == 1);
            // Plays a sound on ticks 7, 14, 21 and so on, so the silenced and replaced counts grow
            // with the run's length.
            if (tick % 7 == 0) {
                playSound();
            }

            String now = String.format("time %d, rain %.2f, thunder %.2f; gamma %.2f, fov %.1f, view bobbing %b",
                world.worldTime, world.rainStrength, world.thunderStrength, settings.field_74333_Y, settings.field_74334_X, settings.field_74336_f);
            // Prints only when some value has changed since the last printed state, so quiet ticks
            // produce no output.
            if (!now.equals(state)) {
                System.out.println("tick " + tick + ": " + now);
                state = now;
            }
            List<String> inventory = inventory();
            // Compares only the number of stacks, so a stack that changes while the count stays
            // the same is not reported.
            if (inventory.size() != items) {
                System.out.println("tick " + tick + ": inventory " + inventory);
                items = inventory.size();
            }
            if (tick == 300) {
                pauseMenu();
            }
            // Runs after pauseMenu has set the current screen back to null. The taps therefore
            // happen with no screen open, which the tests show is the case where a crash can
            // occur.
            if (tick == 320) {
                tapRightShift();
            }

            EntityOtherPlayerMP the581953 = (EntityOtherPlayerMP) world.entities.get(ID_581953);
            EntityOtherPlayerMP the1545 = (EntityOtherPlayerMP) world.entities.get(ID_1545);
            // Once set, this stays true, so the end check cannot fire on early ticks before either
            // player has appeared.
            storyStarted |= the581953 != null;
            if (tick % 200 == 0 && the581953 != null) {
                System.out.println("tick " + tick + ": " + fighter(the581953) + (the1545 == null ? "" : "; " + fighter(the1545))
                    + "; particles spawned " + world.particles.size());
            }
            // Both lookups are null only after The581953 has been seen and both players have since
            // been removed.
            if (storyStarted && the581953 == null && the1545 == null) {
                System.out.println("tick " + tick + ": the curse is over; The581953 and The1545 in the world: "
                    + world.entities.containsKey(ID_581953) + ", " + world.entities.containsKey(ID_1545));
                System.out.println("sounds: " + silenced + " silenced, " + replaced + " replaced (one by " + replacedName + ")");
                System.out.println("biomes back: " + biomesBefore.equals(biomes()) + " (" + biomes() + ")");
                frame(true);
                return;
            }
        }
    }

    private static void frame(boolean print) {
        // These fixed inputs are repeated literally in the printf below, so change both together.
        EntityViewRenderEvent.FogColors fog = new EntityViewRenderEvent.FogColors(0.7F, 0.8F, 1.0F);
        EntityViewRenderEvent.CameraSetup camera = new EntityViewRenderEvent.CameraSetup(90.0F, 10.0F, 0.0F);
        EntityViewRenderEvent.FOVModifier fov = new EntityViewRenderEvent.FOVModifier(MC.field_71474_y.field_74334_X);
        post(fog);
        post(camera);
        post(fov);
        // Clears the recorded colour and vertex count so the printout reflects only this frame's
        // RenderWorldLastEvent.
        GL11.color = new float[4];
        GL11.lastVertexCount = 0;
        post(new RenderWorldLastEvent(0.0F));
        post(new RenderGameOverlayEvent.Post(0.0F, new ScaledResolution(MC), RenderGameOverlayEvent.ElementType.ALL));
        if (!print) {
            MC.field_71466_p.drawn.clear();
            return;
        }
        System.out.printf("frame: fog 0.70/0.80/1.00 -> %.2f/%.2f/%.2f; camera yaw 90.0, pitch 10.0, roll 0.0 -> %.2f, %.2f, %.2f; fov %.1f -> %.1f%n",
            fog.red, fog.green, fog.blue, camera.yaw, camera.pitch, camera.roll, MC.field_71474_y.field_74334_X, fov.getFOV());
        System.out.printf("frame: world tinted %.2f/%.2f/%.2f alpha %.2f over %d vertices; HUD shows %s%n",
            GL11.color[0], GL11.color[1], GL11.color[2], GL11.color[3], GL11.lastVertexCount, drawnTexts());
    }

    /**
     * The sound is rebuilt on every call, so an identical result means the mod left it alone; that
     * case adds to neither counter.
     */
    private static void playSound() {
        ISound sound = new PositionedSoundRecord(new ResourceLocation("step.grass"), 1.0F, 1.0F, 0.0F, 64.0F, 0.0F);
        PlaySoundEvent event = new PlaySoundEvent(sound);
        post(event);
        // A null result counts as silenced. A different object counts as replaced, and
        // replacedName keeps only the latest replacement.
        if (event.result == null) {
            silenced++;
        } else if (event.result != sound) {
            replaced++;
            replacedName = event.result.func_147650_b().toString();
        }
    }

    private static void pauseMenu() throws InterruptedException {
        PauseMenu menu = new PauseMenu();
        open(menu, menu.buttons, "Back to Game", "Options...", "Save and Quit to Title");
        // Set as the current screen before the events are posted, and cleared again at the end so
        // later ticks run with no screen open.
        MC.field_71462_r = menu;
        post(new GuiScreenEvent.InitGuiEvent.Post(menu, menu.buttons));
        System.out.println("pause menu opened: " + buttons(menu.buttons));
        GuiButton back = menu.buttons.get(0);
        // This is the button's centre. With open's layout, x = width/2 - 100 + 200/2 = width/2 and
        // y = 60 + 20/2 = 70.
        int mouseX = back.field_146128_h + back.field_146120_f / 2;
        int mouseY = back.field_146129_i + back.field_146121_g / 2;
        // Forty draws with the cursor resting on "Back to Game" give the mod repeated chances to
        // move the button and draw error texts.
        for (int i = 0; i < 40; i++) {
            post(new GuiScreenEvent.DrawScreenEvent.Post(menu, mouseX, mouseY, 0.0F));
        }
        System.out.println("drawn 40 times with the cursor at " + mouseX + "," + mouseY + ": " + buttons(menu.buttons));
        List<String> drawn = MC.field_71466_p.drawn;
        // Reading the last element throws if nothing was drawn during the forty frames.
        System.out.println("pause menu showed " + drawn.size() + " error texts, the last: " + drawn.get(drawn.size() - 1));
        drawn.clear();

        Thread.sleep(350L);
        GuiButton options = menu.buttons.get(1);
        int clickX = options.field_146128_h + options.field_146120_f / 2;
        int clickY = options.field_146129_i + options.field_146121_g / 2;
        // Converts GUI coordinates into LWJGL pixel coordinates. X is scaled by the display/GUI
        // ratio, and y is flipped because LWJGL counts from the bottom. For example, 140,110 on a
        // 427x240 screen in an 854x480 display gives 280 and (240-110-1)*2 = 258.
        Mouse.x = clickX * MC.field_71443_c / menu.field_146294_l;
        Mouse.y = (menu.field_146295_m - clickY - 1) * MC.field_71440_d / menu.field_146295_m;
        // post returns whether a handler cancelled the click.
        boolean cancelled = post(new GuiScreenEvent.ActionPerformedEvent.Pre(menu, options, menu.buttons));
        System.out.println("click on \"" + options.field_146126_j + "\" at " + clickX + "," + clickY + " cancelled: " + cancelled + "; " + buttons(menu.buttons));
        MC.field_71462_r = null;
    }

    private static void tapRightShift() {
        // The key is set once, and each of the three taps is a press followed by a release.
        Keyboard.eventKey = Keyboard.KEY_RSHIFT;
        try {
            for (int tap = 0; tap < 3; tap++) {
                Keyboard.eventKeyState = true;
                post(new InputEvent.KeyInputEvent());
                Keyboard.eventKeyState = false;
                post(new InputEvent.KeyInputEvent());
            }
            System.out.println("right shift tapped three times: no crash");
        } catch (RuntimeException e) {
            System.out.println("right shift tapped three times, the game crashed: " + e);
        }
    }

    /**
     * Sizes the screen to the scaled resolution and stacks 200x20 buttons centred horizontally at
     * y = 60, 84, 108 and so on. Button ids follow the label order.
     */
    private static void open(GuiScreen screen, List<GuiButton> list, String... labels) {
        ScaledResolution resolution = new ScaledResolution(MC);
        screen.field_146294_l = resolution.func_78326_a();
        screen.field_146295_m = resolution.func_78328_b();
        for (int i = 0; i < labels.length; i++) {
            list.add(new GuiButton(i, screen.field_146294_l / 2 - 100, 60 + i * 24, 200, 20, labels[i]));
        }
    }

    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Formats each button as its label and position, marked disabled when field_146124_l is false.
     */
    private static String buttons(List<GuiButton> list) {
        List<String> out = new ArrayList<String>();
        for (GuiButton button : list) {
            out.add("\"" + button.field_146126_j + "\" at " + button.field_146128_h + "," + button.field_146129_i + (button.field_146124_l ? "" : " disabled"));
        }
        return out.toString();
    }

    /**
     * Clears the texts after reading them, so each call returns only what was drawn since the
     * previous clear.
     */
    private static String drawnTexts() {
        String texts = MC.field_71466_p.drawn.toString();
        MC.field_71466_p.drawn.clear();
        return texts;
    }

    private static String biomes() {
        List<String> out = new ArrayList<String>();
        // subList(1, 3) covers only array indices 1 and 2. Colours are printed as six hex digits.
        for (BiomeGenBase biome : Arrays.asList(BiomeGenBase.func_150565_n()).subList(1, 3)) {
            out.add(String.format("biome %d colour %06x water %06x temperature %.2f rainfall %.2f",
                biome.field_76756_M, biome.field_76790_z, biome.field_76759_H, biome.field_76750_F, biome.field_76751_G));
        }
        return String.join("; ", out);
    }

    private static List<String> inventory() {
        List<String> out = new ArrayList<String>();
        // Empty slots are null and are skipped, so the list holds only real stacks.
        for (ItemStack stack : MC.field_71439_g.field_71071_by.mainInventory) {
            if (stack != null) {
                out.add(stack.item.name + " x" + stack.stackSize);
            }
        }
        return out;
    }

    private static String fighter(EntityOtherPlayerMP fighter) {
        return String.format("%s at %.1f,%.1f,%.1f health %.1f", fighter.profile.getName(),
            fighter.field_70165_t, fighter.field_70163_u, fighter.field_70161_v, fighter.health);
    }
}
