/*
 * Unit tests install TalsaNix on the Forge event bus and drive it with hand-built events. Because
 * most effects are random, the tests check bounds and proportions over many tries rather than
 * exact values. Before each test, setUp rebuilds the shared client's settings, font renderer,
 * world and player and runs init; tearDown unregisters the mod so its handlers do not fire in
 * later tests. Time advances through ticks(), and each test reads the results from what the mod
 * wrote to the world, chat, inventory, settings, GL11, the font renderer or the event objects.
 */
package com.talsanix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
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
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class TalsaNixTest {
    /**
     * These are the item names the single stack added to the inventory may have.
     */
    private static final List<String> ITEMS = Arrays.asList("diamond", "ender_eye", "bone", "rotten_flesh", "iron_sword",
        "golden_apple", "ender_pearl", "redstone", "ghast_tear", "nether_star", "skull", "apple");
    /**
     * These are the sound names a replaced sound may have, written without the "minecraft:" prefix
     * that the test strips.
     */
    private static final List<String> GLITCH_SOUNDS = Arrays.asList("random.anvil_land", "random.anvil_break", "random.glass",
        "random.orb", "mob.endermen.portal", "mob.ghast.scream", "mob.creeper.say", "random.explode");
    /**
     * Used with String.matches, which must match the whole text, so every drawn line has to start
     * with one of these markers.
     */
    private static final String ERROR_TEXT = "(ERROR|FATAL|java\\.lang|at |GLITCH|SYSTEM|MISSING|NULL|Player data|Alert:|critical warning:).*";

    /**
     * The instance is shared by all tests, which is why setUp replaces its fields each time.
     */
    private final Minecraft mc = Minecraft.func_71410_x();
    private TalsaNix talsaNix;
    private WorldClient world;
    private EntityPlayerSP player;

    /**
     * The 427x240 size is the scaled resolution of the 854x480 display at factor 2, and clickAt
     * depends on it. Every button starts at 100,100, is 80x20 and is labelled "Options...", so any
     * move or relabel can be detected.
     */
    private static final class Screen extends GuiScreen {
        private final List<GuiButton> buttons = this.field_146292_n;

        private Screen(int buttonCount) {
            this.field_146294_l = 427;
            this.field_146295_m = 240;
            for (int i = 0; i < buttonCount; i++) {
                this.buttons.add(new GuiButton(i, 100, 100, 80, 20, "Options..."));
            }
        }
    }

    @Before
    public void setUp() {
        // Fresh settings are needed because tests change gamma, field of view and view bobbing.
        this.mc.field_71474_y = new GameSettings();
        this.mc.field_71466_p = new FontRenderer();
        this.mc.field_71462_r = null;
        this.world = new WorldClient();
        this.player = new EntityPlayerSP(this.world, new GameProfile(UUID.randomUUID(), "Player"));
        this.mc.field_71441_e = this.world;
        this.mc.field_71439_g = this.player;
        this.talsaNix = new TalsaNix();
        this.talsaNix.init(new FMLInitializationEvent());
    }

    @After
    public void tearDown() {
        // Without this, the instance from an earlier test would still receive events and disturb
        // later counts and state.
        MinecraftForge.EVENT_BUS.unregister(this.talsaNix);
    }

    @Test
    public void onlyTheClientsWorldGetsItsBiomesCorrupted() {
        String before = biomes();
        post(new WorldEvent.Load(new World(false)));
        assertEquals(before, biomes());

        post(new WorldEvent.Load(this.world));
        assertNotEquals(before, biomes());
    }

    @Test
    public void ticksGlitchTimeWeatherSettingsAndInventoryOnlyPastTheFirst80WorldTicks() {
        // The -1 sentinels make any write by the mod visible.
        this.world.worldTime = -1L;
        this.world.rainStrength = -1.0F;
        this.world.thunderStrength = -1.0F;
        this.mc.field_71441_e = null;
        // These 350 ticks run with no world loaded, and they must not count toward the 80.
        ticks(350);
        this.mc.field_71441_e = this.world;
        ticks(79);
        // Only START-phase ticks are posted here; together with the 79 full ticks before, they
        // must leave time, gamma and inventory untouched.
        for (int i = 0; i < 171; i++) {
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        }
        assertEquals(-1L, this.world.worldTime);
        assertEquals(0.0F, this.mc.field_71474_y.field_74333_Y, 0.0F);
        assertTrue(inventory().isEmpty());

        ticks(171);
        // After 250 full world ticks the glitches are active. The time must fall within one day,
        // [0, 24000), gamma within 0.8 to 2.6, and the field of view within 60 to 90.
        assertTrue(this.world.worldTime >= 0L && this.world.worldTime < 24000L);
        assertTrue(this.world.rainStrength >= 0.0F && this.world.thunderStrength >= 0.0F);
        GameSettings settings = this.mc.field_71474_y;
        assertTrue(settings.field_74333_Y >= 0.8F && settings.field_74333_Y <= 2.6F);
        assertTrue(settings.field_74334_X >= 60.0F && settings.field_74334_X <= 90.0F);
        List<ItemStack> items = inventory();
        // Exactly one stack is expected, named from ITEMS and holding 1 to 3 items.
        assertEquals(1, items.size());
        assertTrue(ITEMS.contains(items.get(0).item.name));
        assertTrue(items.get(0).stackSize >= 1 && items.get(0).stackSize <= 3);
    }

    @Test
    public void theStoryPlaysOutAndTheCurseEndsRestoringEverything() {
        GameSettings settings = this.mc.field_71474_y;
        // These non-default values let the end of the test check that the curse restores the
        // player's own gamma and bobbing settings.
        settings.field_74333_Y = 0.5F;
        settings.field_74336_f = false;
        // Biomes are captured after a server world load, which changes nothing, and before the
        // client world load, which corrupts them.
        post(new WorldEvent.Load(new World(false)));
        String biomesBefore = biomes();
        post(new WorldEvent.Load(this.world));
        ticks(200);
        // Loading the same client world a second time must not break the timeline checked below.
        post(new WorldEvent.Load(this.world));

        // The581953 is still absent after 200 + 599 ticks and joins on the next tick, the 800th
        // overall.
        ticks(599);
        assertNull(this.world.entities.get(-581953));
        ticks(1);
        assertTrue(this.player.chat.contains(EnumChatFormatting.YELLOW + "The581953 joined the game"));
        assertEquals("The581953", ((EntityOtherPlayerMP) this.world.entities.get(-581953)).profile.getName());

        // The1545 joins 400 ticks after The581953, on the 1200th tick overall, with a join line
        // and a greeting in chat.
        ticks(399);
        assertNull(this.world.entities.get(-1545));
        assertTrue(this.player.chat.toString().contains("<The581953> "));
        ticks(1);
        assertTrue(this.player.chat.contains(EnumChatFormatting.YELLOW + "The1545 joined the game"));
        assertTrue(this.player.chat.contains("<The1545> Hey Do You Remember Me?"));
        assertEquals("The1545", ((EntityOtherPlayerMP) this.world.entities.get(-1545)).profile.getName());

        // Both players are still present 1239 ticks later, with particles spawned. The next tick,
        // the 2440th overall, brings the ban and leave messages and empties the world.
        ticks(1239);
        assertEquals(2, this.world.entities.size());
        assertFalse(this.world.particles.isEmpty());
        ticks(1);
        assertTrue(this.player.chat.containsAll(Arrays.asList(EnumChatFormatting.YELLOW + "The581953 was banned by The1545",
            "<The1545> Easy Win", EnumChatFormatting.YELLOW + "The1545 left the game")));
        assertTrue(this.world.entities.isEmpty());
        assertEquals(biomesBefore, biomes());
        assertEquals(0.5F, settings.field_74333_Y, 0.0F);
        // The field of view comes back to 70 even though the test never set it.
        assertEquals(70.0F, settings.field_74334_X, 0.0F);
        assertFalse(settings.field_74336_f);
        assertEquals(0.0F, this.world.rainStrength, 0.0F);
        assertEquals(0.0F, this.world.thunderStrength, 0.0F);

        int chatLines = this.player.chat.size();
        // Four hundred further ticks must leave the fog, gamma and chat untouched, which shows the
        // curse stays over.
        ticks(400);
        EntityViewRenderEvent.FogColors fog = new EntityViewRenderEvent.FogColors(0.5F, 0.5F, 0.5F);
        post(fog);
        assertEquals(0.5F, fog.red, 0.0F);
        assertEquals(0.5F, settings.field_74333_Y, 0.0F);
        assertEquals(chatLines, this.player.chat.size());
    }

    @Test
    public void fogCameraAndFieldOfViewJitterWithinTheirBounds() {
        boolean fogClamped = false;
        boolean rolled = false;
        // Two hundred rounds give the random jitter enough tries to hit its extremes at least
        // once.
        for (int i = 0; i < 200; i++) {
            EntityViewRenderEvent.FogColors fog = new EntityViewRenderEvent.FogColors(0.05F, 0.5F, 0.95F);
            post(fog);
            // Red starting at 0.05 may move to at most 0.2 and no lower than 0, and blue starting
            // at 0.95 may move within [0.8, 1]. fogClamped requires at least one red exactly 0 and
            // blue exactly 1 in the same round.
            assertTrue(fog.red >= 0.0F && fog.red <= 0.2F && Math.abs(fog.green - 0.5F) <= 0.15F && fog.blue >= 0.8F && fog.blue <= 1.0F);
            fogClamped |= fog.red == 0.0F && fog.blue == 1.0F;

            EntityViewRenderEvent.CameraSetup camera = new EntityViewRenderEvent.CameraSetup(10.0F, 20.0F, 0.0F);
            post(camera);
            // Yaw and pitch move by at most 0.8 and roll by at most 3. rolled requires at least
            // one roll beyond 0.8.
            assertTrue(Math.abs(camera.yaw - 10.0F) <= 0.8F && Math.abs(camera.pitch - 20.0F) <= 0.8F && Math.abs(camera.roll) <= 3.0F);
            rolled |= Math.abs(camera.roll) > 0.8F;

            EntityViewRenderEvent.FOVModifier low = new EntityViewRenderEvent.FOVModifier(44.0F);
            EntityViewRenderEvent.FOVModifier high = new EntityViewRenderEvent.FOVModifier(111.0F);
            post(low);
            post(high);
            // 44 must come out within 45 to 50 and 111 within 105 to 110.
            assertTrue(low.getFOV() >= 45.0F && low.getFOV() <= 50.0F && high.getFOV() >= 105.0F && high.getFOV() <= 110.0F);
        }
        assertTrue(fogClamped && rolled);
    }

    @Test
    public void openingAScreenScattersRelabelsAndDisablesItsButtonsButNotOnTheTitleScreen() {
        // Two hundred buttons make the proportions testable. More than 150 must move, and some but
        // not all must be relabelled or disabled, with every button staying inside 427x240.
        Screen screen = new Screen(200);
        post(new GuiScreenEvent.InitGuiEvent.Post(screen, screen.buttons));
        int moved = 0;
        int relabelled = 0;
        int disabled = 0;
        for (GuiButton button : screen.buttons) {
            assertTrue(button.field_146128_h >= 0 && button.field_146128_h + 80 <= 427);
            assertTrue(button.field_146129_i >= 0 && button.field_146129_i + 20 <= 240);
            moved += button.field_146128_h != 100 || button.field_146129_i != 100 ? 1 : 0;
            relabelled += button.field_146126_j.equals("Options...") ? 0 : 1;
            disabled += button.field_146124_l ? 0 : 1;
        }
        assertTrue(moved > 150 && relabelled > 0 && relabelled < 200 && disabled > 0 && disabled < 200);

        GuiMainMenu title = new GuiMainMenu();
        title.field_146294_l = 427;
        title.field_146295_m = 240;
        GuiButton singleplayer = new GuiButton(0, 100, 100, 80, 20, "Singleplayer");
        // The same event on a GuiMainMenu must leave the button's place and label unchanged.
        post(new GuiScreenEvent.InitGuiEvent.Post(title, new ArrayList<GuiButton>(Arrays.asList(singleplayer))));
        assertEquals(100, singleplayer.field_146128_h);
        assertEquals(100, singleplayer.field_146129_i);
        assertEquals("Singleplayer", singleplayer.field_146126_j);
    }

    @Test
    public void drawnScreensAndTheHudShowErrorsAndButtonsFleeTheCursor() {
        Screen screen = new Screen(1);
        GuiButton button = screen.buttons.get(0);
        // Cursor 140,110 lies inside the button's 100..180 by 100..120 area. The loop draws until
        // the button moves, up to 200 times.
        for (int i = 0; i < 200 && button.field_146128_h == 100 && button.field_146129_i == 100; i++) {
            post(new GuiScreenEvent.DrawScreenEvent.Post(screen, 140, 110, 0.0F));
        }
        assertFalse(140 >= button.field_146128_h && 140 <= button.field_146128_h + 80 && 110 >= button.field_146129_i && 110 <= button.field_146129_i + 20);
        assertFalse(this.mc.field_71466_p.drawn.isEmpty());
        for (String text : this.mc.field_71466_p.drawn) {
            assertTrue(text, text.matches(ERROR_TEXT));
        }
        // The mod must have bound a texture whose path starts with the curse noise prefix.
        assertTrue(this.mc.func_110434_K().bound.toString().startsWith("minecraft:dynamic/curse_noise_"));

        this.mc.field_71466_p.drawn.clear();
        ScaledResolution resolution = new ScaledResolution(this.mc);
        // The HOTBAR element draws nothing; only ALL makes the HUD draw an error text.
        post(new RenderGameOverlayEvent.Post(0.0F, resolution, RenderGameOverlayEvent.ElementType.HOTBAR));
        assertTrue(this.mc.field_71466_p.drawn.isEmpty());
        post(new RenderGameOverlayEvent.Post(0.0F, resolution, RenderGameOverlayEvent.ElementType.ALL));
        assertFalse(this.mc.field_71466_p.drawn.isEmpty());
        assertTrue(this.mc.field_71466_p.drawn.get(0).matches(ERROR_TEXT));
    }

    @Test
    public void aClickOnAButtonMakesItRunAwayAndDoesNothing() {
        Screen screen = new Screen(1);
        GuiButton button = screen.buttons.get(0);
        // Raw pixel 20,20 maps to GUI 10,229 (x = 20/2, y = 240 - 20/2 - 1), which is outside the
        // button, so the click is not cancelled and the button stays.
        Mouse.x = 20;
        Mouse.y = 20;
        assertFalse(post(new GuiScreenEvent.ActionPerformedEvent.Pre(screen, button, screen.buttons)));
        assertEquals(100, button.field_146128_h);
        assertEquals(100, button.field_146129_i);

        // Pixel 280,258 maps back to GUI 140,110, inside the button, so the click must be
        // cancelled and the button moved.
        clickAt(140, 110);
        assertTrue(post(new GuiScreenEvent.ActionPerformedEvent.Pre(screen, button, screen.buttons)));
        assertFalse(button.field_146128_h == 100 && button.field_146129_i == 100);

        int x = button.field_146128_h;
        int y = button.field_146129_i;
        // A click on the moved button's centre must be let through, and the button must stay where
        // it is.
        clickAt(x + 40, y + 10);
        assertFalse(post(new GuiScreenEvent.ActionPerformedEvent.Pre(screen, button, screen.buttons)));
        assertEquals(x, button.field_146128_h);
        assertEquals(y, button.field_146129_i);
    }

    @Test
    public void soundsAreSometimesSilencedOrReplacedByAGlitchSound() {
        int silenced = 0;
        int replaced = 0;
        int left = 0;
        // Over 2000 sounds, both silencing and replacing must occur, and untouched sounds must
        // outnumber the two together.
        for (int i = 0; i < 2000; i++) {
            ISound sound = new PositionedSoundRecord(new ResourceLocation("step.grass"), 1.0F, 1.0F, 0.0F, 0.0F, 0.0F);
            PlaySoundEvent event = new PlaySoundEvent(sound);
            post(event);
            if (event.result == null) {
                silenced++;
            } else if (event.result == sound) {
                left++;
            } else {
                replaced++;
                assertTrue(GLITCH_SOUNDS.contains(event.result.func_147650_b().toString().substring("minecraft:".length())));
            }
        }
        assertTrue(silenced > 0 && replaced > 0 && left > silenced + replaced);
    }

    @Test
    public void theWorldIsTintedAfterItIsDrawn() {
        GL11.color = new float[4];
        GL11.lastVertexCount = 0;
        post(new RenderWorldLastEvent(0.0F));
        // A four-vertex draw is expected, with alpha between 0.08 and 0.2, red and blue at least
        // 0.3, and green at most 0.2.
        assertEquals(4, GL11.lastVertexCount);
        assertTrue(GL11.color[3] >= 0.08F && GL11.color[3] <= 0.2F);
        assertTrue(GL11.color[0] >= 0.3F && GL11.color[1] <= 0.2F && GL11.color[2] >= 0.3F);
    }

    @Test
    public void rightShiftTappedThreeTimesCrashesTheGameOnlyWhenArmed() {
        // After 199 ticks three right-shift presses do nothing; the crash is armed from the 200th
        // tick.
        ticks(199);
        tapThreeTimes(Keyboard.KEY_RSHIFT, true);
        ticks(1);
        // With a screen open, with left shift instead of right, and with key releases, the taps
        // must not crash.
        this.mc.field_71462_r = new Screen(0);
        tapThreeTimes(Keyboard.KEY_RSHIFT, true);
        this.mc.field_71462_r = null;
        tapThreeTimes(Keyboard.KEY_LSHIFT, true);
        tapThreeTimes(Keyboard.KEY_RSHIFT, false);
        try {
            tapThreeTimes(Keyboard.KEY_RSHIFT, true);
            fail("no crash");
        } catch (RuntimeException e) {
            // The message of the thrown exception is checked exactly.
            assertEquals("ERROR! exit code:581953", e.getMessage());
        }
    }

    /**
     * Returns true when a handler cancelled the event.
     */
    private boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Each tick posts START and then END.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /**
     * Unlike ClientRun, this posts three events in the same key state rather than press and
     * release pairs.
     */
    private void tapThreeTimes(int key, boolean pressed) {
        Keyboard.eventKey = key;
        Keyboard.eventKeyState = pressed;
        for (int i = 0; i < 3; i++) {
            post(new InputEvent.KeyInputEvent());
        }
    }

    private void clickAt(int x, int y) {
        // Inverts the GUI-to-pixel mapping for the 854x480 display and the 427x240 screen. For
        // example, clickAt(140, 110) sets Mouse to 280 and (240-110-1)*2 = 258.
        Mouse.x = x * 854 / 427;
        Mouse.y = (240 - y - 1) * 480 / 240;
    }

    private List<ItemStack> inventory() {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (ItemStack stack : this.player.field_71071_by.mainInventory) {
            if (stack != null) {
                stacks.add(stack);
            }
        }
        return stacks;
    }

    private String biomes() {
        StringBuilder state = new StringBuilder();
        // Covers every non-null biome. Unlike ClientRun's version, it leaves out the id, so it
        // compares colours, temperature and rainfall only.
        for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
            if (biome != null) {
                state.append(biome.field_76790_z).append(' ').append(biome.field_76759_H).append(' ')
                    .append(biome.field_76750_F).append(' ').append(biome.field_76751_G).append(';');
            }
        }
        return state.toString();
    }
}
