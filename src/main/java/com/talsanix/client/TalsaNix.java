/*
 * Runs a client-side horror effect under Forge: once init registers this instance on the event
 * bus, its handlers distort fog, camera, field of view, sounds, GUI buttons and screen overlays on
 * each frame or event while horrorMode is true. The end-phase tick handler counts ticks in the
 * loaded world, snapshots four option values once per world, and on fixed tick multiples
 * randomizes world and option values and inserts items. The same tick drives a story state machine
 * that spawns two player entities, stages a timed fight between them, then removes them, restores
 * stored biome data and options, and clears horrorMode, after which every handler returns at once.
 * World load resets the story and randomizes biome colors and climate, keeping the first values
 * seen per biome id for restoring.
 */
package com.talsanix.client;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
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
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@Mod(modid = "talsanix", name = "TalsaNix", version = "0.9 Beta", acceptedMinecraftVersions = "[1.8.9]")
public class TalsaNix {
    /**
     * Pool for drawErrorStrings; each draw picks an entry uniformly, so adding or removing lines
     * only changes the odds of each message.
     */
    private static final String[] ERROR_TEXTS = new String[] {
        "ERROR! exit code:581953",
        "FATAL EXCEPTION: CURSE_CLIENT",
        "java.lang.NullPointerException: TalsaNix.java:42",
        "at com.talsanix.client.TalsaNix.onClientTick(TalsaNix.java:85)",
        "at net.minecraftforge.fml.common.eventhandler.ASMEventHandler_123_TalsaNix_onClientTick_ClientTickEvent.invoke(.dynamic)",
        "at net.minecraftforge.fml.common.eventhandler.ASMEventHandler.invoke(ASMEventHandler.java:90)",
        "at net.minecraftforge.fml.common.eventhandler.EventBus.post(EventBus.java:182)",
        "at net.minecraft.client.Minecraft.runTick(Minecraft.java:1234)",
        "at net.minecraft.client.Minecraft.runGameLoop(Minecraft.java:5678)",
        "at net.minecraft.client.Minecraft.run(Minecraft.java:3456)",
        "ERROR 404: World Not Found",
        "ERROR 422: Unprocessable Entity",
        "ERROR 500: Internal Server Error",
        "GLITCH DETECTED",
        "SYSTEM CORRUPTION",
        "MISSING CHUNK DATA",
        "NULL BIOME POINTER",
        "Player data corrupted",
        "ERROR: Unable to load textures",
        "ERROR: Failed to initialize renderer",
        "ERROR: World save failed",
        "ERROR: Entity data corrupted",
        "ERROR: Network connection lost",
        "ERROR: Out of memory",
        "ERROR: Invalid block state",
        "ERROR: Failed to load sound",
        "ERROR: Failed to load model",
        "ERROR: Failed to load font",
        "ERROR: Failed to load language",
        "ERROR: Failed to load GUI",
        "ERROR: Failed to load biome",
        "ERROR: Failed to load entity",
        "ERROR: Failed to load item",
        "ERROR: Failed to load enchantment",
        "ERROR: Failed to load potion",
        "ERROR: Failed to load effect",
        "ERROR: Failed to load achievement",
        "ERROR: Failed to load recipe",
        "ERROR: Failed to load structure",
        "ERROR: Failed to load world",
        "ERROR: Failed to load dimension",
        "ERROR: Failed to load chunk",
        "ERROR: Failed to load player",
        "ERROR: Failed to load server",
        "ERROR: Failed to load client",
        "ERROR: Failed to load mod",
        "ERROR: Failed to load Curse Client",
        "Alert: Player The581953 dedected in world",
        "Alert: Player The581953 has entered the world",
        "Alert: Player The581953 has left the world",
        "Alert: Player The581953 has been slain",
        "Alert: Player The581953 has died",
        "Alert: Player The581953 has respawned",
        "Alert: Player The581953 has been kicked",
        "Alert: Player The581953 has been banned",
        "Alert: Player The581953 has been unbanned",
        "Alert: Player The581953 has been oped",
        "Alert: Player The581953 has been deoped",
        "Alert: Player The581953 has been whitelisted",
        "Alert: Player The581953 has been blacklisted",
        "Alert: Player The581953 has been muted",
        "Alert: Player The581953 has been unmuted",
        "Alert: Player The581953 has been promoted",
        "Alert: Player The581953 has been demoted",
        "Alert: Player The581953 has been given item",
        "Alert: Player The581953 has been taken item",
        "Alert: Player The581953 has been healed",
        "Alert: Player The581953 has been damaged",
        "Alert: Player The581953 has been teleported",
        "Alert: Player The581953 has been set on fire",
        "Alert: Player The581953 has been extinguished",
        "Alert: Player The581953 has been frozen",
        "Alert: Player The581953 has been thawed",
        "Alert: Player The581953 has been poisoned",
        "Alert: Player The581953 has been cured",
        "Alert: Player The581953 has been given potion effect",
        "Alert: Player The581953 has been taken potion effect",
        "Alert: Player The581953 has been given enchantment",
        "Alert: Player The581953 has been taken enchantment",
        "Alert: Player The581953 has been given achievement",
        "Alert: Player The581953 has been taken achievement",
        "Alert: Player The581953 has been given recipe",
        "Alert: Player The581953 has been taken recipe",
        "Alert: Player The581953 has been given structure",
        "Alert: Player The581953 has been taken structure",
        "Alert: Player The581953 has been given world",
        "Alert: Player The581953 has been taken world",
        "Alert: Player The581953 has been given dimension",
        "Alert: Player The581953 has been taken dimension",
        "Alert: Player The581953 has been given chunk",
        "Alert: Player The581953 has been taken chunk",
        "Alert: Player The581953 has been given player",
        "Alert: Player The581953 has been taken player",
        "Alert: Player The581953 has been given server",
        "Alert: Player The581953 has been taken server",
        "Alert: Player The581953 has been given client",
        "Alert: Player The581953 has been taken client",
        "Alert: Player The581953 has been given mod",
        "Alert: Player The581953 has been taken mod",
        "Alert: Player The581953 has been given Curse Client",
        "Alert: Player The581953 has been taken Curse Client",
        "critical warning: Player The581953 has been detected in world",
        "critical warning: Player The581953 has entered the world",
        "critical warning: Player The581953 Lost control",
        "critical warning: Player The581953 hacked the Minecraft"
    };

    /**
     * Names turned into a ResourceLocation in onPlaySound when a played sound is swapped; one is
     * picked uniformly.
     */
    private static final String[] GLITCH_SOUNDS = new String[] {
        "random.anvil_land",
        "random.anvil_break",
        "random.glass",
        "random.orb",
        "mob.endermen.portal",
        "mob.ghast.scream",
        "mob.creeper.say",
        "random.explode"
    };

    /**
     * Lines posted by annoyPlayer, one picked uniformly at each taunt.
     */
    private static final String[] TAUNT_TEXTS = new String[] {
        "<The581953> are you lagging AXXAXAAXAXA",
        "<The581953> i can see you...",
        "<The581953> there is no escape...",
        "<The581953> the glitch just started :D",
        "<The581953> you look angry :D"
    };

    /**
     * Passed to func_73027_a in spawnFakePlayer and to func_73028_b in endFight, so each id must
     * stay the same constant in both places.
     */
    private static final int ENTITY_ID_581953 = -581953;
    private static final int ENTITY_ID_1545 = -1545;
    /**
     * Story timeline in ticks: The581953 spawns when worldTicks reaches 600, The1545 400 ticks
     * later (tick 1000), the fight starts 40 ticks after that (1040) and ends 1200 ticks later, at
     * worldTicks 2240.
     */
    private static final int STORY_JOIN_DELAY_TICKS = 600;
    private static final int STORY_1545_DELAY_TICKS = 400;
    private static final int STORY_FIGHT_DURATION_TICKS = 1200;
    /**
     * A taunt gap is MIN + nextInt(MAX - MIN + 1), i.e. 140 plus 0..100, so 140 to 240 ticks
     * inclusive.
     */
    private static final int TAUNT_MIN_INTERVAL_TICKS = 140;
    private static final int TAUNT_MAX_INTERVAL_TICKS = 240;
    private static final char[] GLITCH_CHARS = new char[] {'#', '@', '!', '?', '%', '&', '/', '\\', '*', '+', '=', '~'};
    /**
     * Right shift must be pressed three times within 800 ms of the first press of a window; the
     * window is not moved by later presses.
     */
    private static final int SHIFT_TAPS_REQUIRED = 3;
    private static final long SHIFT_TAP_WINDOW_MS = 800L;
    /**
     * Right-shift presses are ignored until worldTicks reaches this value.
     */
    private static final int SHIFT_ARM_DELAY_TICKS = 200;
    /**
     * Items handed out by addRandomItem, each picked uniformly.
     */
    private static final Item[] RANDOM_ITEMS = new Item[] {
        Items.field_151045_i,
        Items.field_151061_bv,
        Items.field_151103_aS,
        Items.field_151078_bh,
        Items.field_151040_l,
        Items.field_151153_ao,
        Items.field_151079_bi,
        Items.field_151137_ax,
        Items.field_151073_bk,
        Items.field_151156_bN,
        Items.field_151144_bL,
        Items.field_151034_e
    };

    private final Random random = new Random();
    /**
     * Starts true; only endFight sets it false, and nothing sets it back, so the effect runs once
     * per game session.
     */
    private boolean horrorMode = true;
    /**
     * Counts every end-phase client tick, even with no world loaded; drives the modulo schedules
     * in onClientTick and the noise refresh.
     */
    private int glitchTick = 0;
    /**
     * Starts at -1 so the first refresh is not blocked; it stops the noise texture from being
     * regenerated more than once in the same tick when several frames or both the HUD and GUI
     * overlays draw.
     */
    private int lastNoiseTick = -1;
    /**
     * Time of the last button move; onGuiActionPre only cancels a click if more than 300 ms have
     * passed since this.
     */
    private long lastButtonMoveTime = 0L;
    /**
     * Counts only ticks with both a world and a player; reset to 0 on each world load.
     */
    private int worldTicks = 0;
    private int shiftTapCount = 0;
    private long shiftTapWindowStart = 0L;
    /**
     * Set by corruptBiomes and cleared by restoreBiomes, so biomes are randomized only once until
     * restored.
     */
    private boolean biomesCorrupted = false;
    /**
     * Created lazily by ensureNoiseTexture; updateNoiseTexture writes into noisePixels and then
     * calls func_110564_a on the texture.
     */
    private DynamicTexture noiseTexture;
    private ResourceLocation noiseTextureLocation;
    private int[] noisePixels;

    /**
     * The defaults below hold only until the first tick with a world, when onClientTick copies the
     * real option values in.
     */
    private boolean originalSettingsCaptured = false;
    private float originalGamma = 1.0F;
    private float originalFov = 70.0F;
    private boolean originalViewBobbing = true;
    private int originalRenderDistance = 8;

    /**
     * Parallel arrays indexed by biome id; biomeStored marks which slots hold saved values, and
     * restoreBiomes writes back only those.
     */
    private int[] originalBiomeColor;
    private int[] originalBiomeWater;
    private float[] originalBiomeTemp;
    private float[] originalBiomeRain;
    private boolean[] biomeStored;

    /**
     * updateStory moves only forward through these values, one step at most per tick.
     */
    private enum StoryState {
        WAITING,
        THE581953_ACTIVE,
        THE1545_JOINED,
        FIGHTING,
        FINISHED
    }

    private StoryState storyState = StoryState.WAITING;
    private int storyTicks = 0;
    private int fightTicks = 0;
    private EntityOtherPlayerMP fake581953;
    private EntityOtherPlayerMP fake1545;
    private int nextTauntTick = 0;
    /**
     * Set by placeFightersInFront; updateFight orbits around the stored centre and places the
     * fighters itself if it is still unset.
     */
    private boolean fightCenterSet = false;
    private double fightCenterX = 0.0D;
    private double fightCenterY = 0.0D;
    private double fightCenterZ = 0.0D;
    /**
     * Lowered by applyFightDamage but never below 4; reset to 20 on each world load.
     */
    private float fightHealth581953 = 20.0F;
    private float fightHealth1545 = 20.0F;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        System.out.println("Curse Client preInit \u00c3\u00a7al\u00c4\u00b1\u00c5\u0178t\u00c4\u00b1!");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        System.out.println("Curse Client init \u00c3\u00a7al\u00c4\u00b1\u00c5\u0178t\u00c4\u00b1!");
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event) {
        if (!this.horrorMode) {
            return;
        }

        // Stops when the event has no world or its field_72995_K flag is false, so only worlds
        // with that flag reset the story.
        if (event.world == null || !event.world.field_72995_K) {
            return;
        }

        this.worldTicks = 0;
        this.shiftTapCount = 0;
        this.shiftTapWindowStart = 0L;
        this.storyState = StoryState.WAITING;
        this.storyTicks = 0;
        this.fightTicks = 0;
        this.fake581953 = null;
        this.fake1545 = null;
        // Options are written back before the flag is cleared; otherwise the next tick would
        // snapshot values randomized in the previous world as the originals.
        if (this.originalSettingsCaptured) {
            restoreSettings(Minecraft.func_71410_x());
        }
        this.originalSettingsCaptured = false;
        this.nextTauntTick = 0;
        this.fightCenterSet = false;
        this.fightHealth581953 = 20.0F;
        this.fightHealth1545 = 20.0F;
        // Does nothing after the first call, since biomesCorrupted stays true until endFight
        // restores the biomes.
        corruptBiomes();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!this.horrorMode) {
            return;
        }

        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // Incremented before the world check, so the schedules below count ticks since the game
        // started, not since the world loaded.
        this.glitchTick++;

        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            return;
        }

        this.worldTicks++;

        // Snapshot happens once per world, before any randomization below can change these values.
        if (!this.originalSettingsCaptured) {
            this.originalGamma = mc.field_71474_y.field_74333_Y;
            this.originalFov = mc.field_71474_y.field_74334_X;
            this.originalViewBobbing = mc.field_71474_y.field_74336_f;
            this.originalRenderDistance = mc.field_71474_y.field_151451_c;
            this.originalSettingsCaptured = true;
        }

        // Runs before the 80-tick gate, so story timing counts from the first world tick.
        updateStory(mc);

        if (this.worldTicks < 80) {
            return;
        }

        // Every 200 ticks: func_72877_b gets a value in 0..23999, and func_72894_k and
        // func_147442_i each get a float in [0, 1).
        if (glitchTick % 200 == 0) {
            mc.field_71441_e.func_72877_b(random.nextInt(24000));
            mc.field_71441_e.func_72894_k(random.nextFloat());
            mc.field_71441_e.func_147442_i(random.nextFloat());
        }

        if (glitchTick % 200 == 0) {
            // Option ranges: field_74333_Y in [0.8, 2.6), field_74334_X in [60, 90), field_74336_f
            // a coin flip; restoreSettings writes the snapshot back.
            mc.field_71474_y.field_74333_Y = 0.8F + random.nextFloat() * 1.8F;
            mc.field_71474_y.field_74334_X = 60.0F + random.nextFloat() * 30.0F;
            mc.field_71474_y.field_74336_f = random.nextBoolean();
        }

        // Every 300 ticks; at multiples of 600 this and both 200-tick blocks fire on the same
        // tick.
        if (glitchTick % 300 == 0) {
            addRandomItem(mc);
        }
    }

    @SubscribeEvent
    public void onFogColors(EntityViewRenderEvent.FogColors event) {
        if (!this.horrorMode) {
            return;
        }

        // Each channel shifts by up to ±0.15 and is clamped to [0, 1]; e.g. red 0.95 + 0.10 gives
        // 1.05, clamped to 1.0.
        event.red = clamp(event.red + randomRange(-0.15F, 0.15F), 0.0F, 1.0F);
        event.green = clamp(event.green + randomRange(-0.15F, 0.15F), 0.0F, 1.0F);
        event.blue = clamp(event.blue + randomRange(-0.15F, 0.15F), 0.0F, 1.0F);
    }

    @SubscribeEvent
    public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        if (!this.horrorMode) {
            return;
        }

        // A fresh offset is drawn for every camera setup, so the view shakes each frame rather
        // than drifting.
        event.yaw += randomRange(-0.8F, 0.8F);
        event.pitch += randomRange(-0.8F, 0.8F);
        event.roll += randomRange(-3.0F, 3.0F);
    }

    @SubscribeEvent
    public void onFov(EntityViewRenderEvent.FOVModifier event) {
        if (!this.horrorMode) {
            return;
        }

        // FOV moves by up to ±6 and is clamped to [45, 110]; e.g. 108 + 5 = 113 becomes 110.
        float jitter = randomRange(-6.0F, 6.0F);
        event.setFOV(clamp(event.getFOV() + jitter, 45.0F, 110.0F));
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!this.horrorMode) {
            return;
        }

        // The main menu is left untouched here, in onGuiDraw and in onGuiActionPre.
        if (event.gui instanceof GuiMainMenu) {
            return;
        }

        for (GuiButton button : event.buttonList) {
            if (button == null) {
                continue;
            }
            // Math.max(1, ...) keeps the nextInt bound positive when a button is as wide or tall
            // as the screen; e.g. screen 200 and button 200 give a bound of 1, so x is 0.
            int maxX = Math.max(1, event.gui.field_146294_l - button.field_146120_f);
            int maxY = Math.max(1, event.gui.field_146295_m - button.field_146121_g);
            button.field_146128_h = random.nextInt(maxX);
            button.field_146129_i = random.nextInt(maxY);

            // 40% of buttons get a glitched label and, independently, 10% get field_146124_l set
            // to false.
            if (random.nextFloat() < 0.4F) {
                button.field_146126_j = glitchify(button.field_146126_j);
            }

            if (random.nextFloat() < 0.1F) {
                button.field_146124_l = false;
            }
        }
    }

    @SubscribeEvent
    public void onGuiDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!this.horrorMode) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        int width = event.gui.field_146294_l;
        int height = event.gui.field_146295_m;

        // Draws after the screen itself, so error text, bars and noise lie on top of the GUI.
        drawErrorStrings(mc, width, height);
        drawGlitchLines(width, height);
        drawNoiseOverlay(mc, width, height);

        if (!(event.gui instanceof GuiMainMenu)) {
            jitterButtonsFromCursor(event);
        }
    }

    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event) {
        if (!this.horrorMode) {
            return;
        }

        if (event.sound == null) {
            return;
        }

        // 5% of sounds get a null result and return before the swap roll, so at most one change
        // applies; the swap chance is 0.95 × 0.15 ≈ 14%.
        if (random.nextFloat() < 0.05F) {
            event.result = null;
            return;
        }

        if (random.nextFloat() < 0.15F) {
            Minecraft mc = Minecraft.func_71410_x();
            String soundName = GLITCH_SOUNDS[random.nextInt(GLITCH_SOUNDS.length)];
            ResourceLocation location = new ResourceLocation(soundName);
            // Volume and pitch each fall in [0.2, 2.2); the position falls back to the origin when
            // there is no player, e.g. for sounds played on a menu.
            float volume = 0.2F + random.nextFloat() * 2.0F;
            float pitch = 0.2F + random.nextFloat() * 2.0F;
            float x = mc.field_71439_g != null ? (float) mc.field_71439_g.field_70165_t : 0.0F;
            float y = mc.field_71439_g != null ? (float) mc.field_71439_g.field_70163_u : 0.0F;
            float z = mc.field_71439_g != null ? (float) mc.field_71439_g.field_70161_v : 0.0F;
            event.result = new PositionedSoundRecord(location, volume, pitch, x, y, z);
        }
    }

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
        if (!this.horrorMode) {
            return;
        }

        // Only the ALL post event is handled, so the overlay draws once per frame rather than once
        // per HUD element.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) {
            return;
        }

        int width = event.resolution.func_78326_a();
        int height = event.resolution.func_78328_b();

        drawErrorStrings(mc, width, height);
        drawGlitchLines(width, height);
        drawNoiseOverlay(mc, width, height);
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (!this.horrorMode) {
            return;
        }

        // Texturing and depth test are turned off so the tinted quad at z = -50 is drawn over the
        // world; both are turned back on and the matrix popped afterwards.
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Red and blue fall in [0.3, 1.0), green stays below 0.2, and alpha falls in [0.08, 0.2),
        // giving a faint, varying tint.
        float r = 0.3F + random.nextFloat() * 0.7F;
        float g = random.nextFloat() * 0.2F;
        float b = 0.3F + random.nextFloat() * 0.7F;

        GL11.glColor4f(r, g, b, 0.08F + random.nextFloat() * 0.12F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f(-100.0F, -100.0F, -50.0F);
        GL11.glVertex3f(100.0F, -100.0F, -50.0F);
        GL11.glVertex3f(100.0F, 100.0F, -50.0F);
        GL11.glVertex3f(-100.0F, 100.0F, -50.0F);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (!this.horrorMode) {
            return;
        }

        // Only a press of right shift counts; releases and other keys return here.
        if (Keyboard.getEventKey() != Keyboard.KEY_RSHIFT || !Keyboard.getEventKeyState()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) {
            return;
        }

        // Presses made while field_71462_r is set are ignored, so the count only grows with no
        // screen open.
        if (mc.field_71462_r != null) {
            return;
        }

        if (this.worldTicks < SHIFT_ARM_DELAY_TICKS) {
            return;
        }

        long now = System.currentTimeMillis();
        // A press more than 800 ms after the window start opens a new window; e.g. presses at 0,
        // 300 and 700 ms reach 3, while a press at 900 ms resets the count and counts as 1.
        if (now - this.shiftTapWindowStart > SHIFT_TAP_WINDOW_MS) {
            this.shiftTapWindowStart = now;
            this.shiftTapCount = 0;
        }

        this.shiftTapCount++;
        if (this.shiftTapCount >= SHIFT_TAPS_REQUIRED) {
            this.shiftTapCount = 0;
            this.shiftTapWindowStart = 0L;
            // Counters are cleared before the RuntimeException is thrown out of the handler.
            throw new RuntimeException("ERROR! exit code:581953");
        }
    }

    /**
     * Draws one or two random entries from ERROR_TEXTS in opaque red at random spots.
     */
    private void drawErrorStrings(Minecraft mc, int width, int height) {
        int count = 1 + random.nextInt(2);
        for (int i = 0; i < count; i++) {
            String error = ERROR_TEXTS[random.nextInt(ERROR_TEXTS.length)];
            int x = random.nextInt(Math.max(1, width - 80));
            int y = random.nextInt(Math.max(1, height - 10));

            GlStateManager.func_179094_E();
            float scale = 1.0F + random.nextFloat() * 1.2F;
            GlStateManager.func_179152_a(scale, scale, scale);
            // Coordinates are divided by the scale because they are applied after scaling, so the
            // text still starts at (x, y) on screen; e.g. x = 100 at scale 2 is drawn at 50, which
            // lands at 100.
            mc.field_71466_p.func_175063_a(error, x / scale, y / scale, 0xFFFF0000);
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Three half-transparent red bars, each 10 to 69 wide and 1 to 6 tall, drawn at random
     * positions.
     */
    private void drawGlitchLines(int width, int height) {
        for (int i = 0; i < 3; i++) {
            int x = random.nextInt(Math.max(1, width - 1));
            int y = random.nextInt(Math.max(1, height - 1));
            int w = random.nextInt(60) + 10;
            int h = random.nextInt(6) + 1;
            Gui.func_73734_a(x, y, x + w, y + h, 0x80FF0000);
        }
    }

    private void drawNoiseOverlay(Minecraft mc, int width, int height) {
        ensureNoiseTexture(mc);
        // The texture is regenerated only when glitchTick is a multiple of 20 and lastNoiseTick
        // shows it has not yet been done on this tick.
        if (this.glitchTick != this.lastNoiseTick && this.glitchTick % 20 == 0) {
            updateNoiseTexture();
            this.lastNoiseTick = this.glitchTick;
        }

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179097_i();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.18F);
        mc.func_110434_K().func_110577_a(this.noiseTextureLocation);
        // The 64×64 noise texture is stretched over the full width and height and drawn at 0.18
        // alpha.
        Gui.func_152125_a(0, 0, 0.0F, 0.0F, 64, 64, width, height, 64.0F, 64.0F);
        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * Builds the texture and registers it under "curse_noise" once; later calls return at once.
     */
    private void ensureNoiseTexture(Minecraft mc) {
        if (this.noiseTexture != null) {
            return;
        }

        this.noiseTexture = new DynamicTexture(64, 64);
        this.noisePixels = this.noiseTexture.func_110565_c();
        this.noiseTextureLocation = mc.func_110434_K().func_110578_a("curse_noise", this.noiseTexture);
    }

    /**
     * Fills every pixel with random RGB and alpha in 60..179, packed as ARGB; e.g. a=100, r=255,
     * g=0, b=0 gives 0x64FF0000.
     */
    private void updateNoiseTexture() {
        if (this.noisePixels == null) {
            return;
        }

        for (int i = 0; i < this.noisePixels.length; i++) {
            int a = 60 + random.nextInt(120);
            int r = random.nextInt(256);
            int g = random.nextInt(256);
            int b = random.nextInt(256);
            this.noisePixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }

        this.noiseTexture.func_110564_a();
    }

    private void corruptBiomes() {
        if (this.biomesCorrupted) {
            return;
        }

        BiomeGenBase[] biomes = BiomeGenBase.func_150565_n();
        if (biomes == null) {
            return;
        }

        // The save arrays are sized to the biome array and only rebuilt if that length changes.
        if (this.originalBiomeColor == null || this.originalBiomeColor.length != biomes.length) {
            this.originalBiomeColor = new int[biomes.length];
            this.originalBiomeWater = new int[biomes.length];
            this.originalBiomeTemp = new float[biomes.length];
            this.originalBiomeRain = new float[biomes.length];
            this.biomeStored = new boolean[biomes.length];
        }

        for (BiomeGenBase biome : biomes) {
            if (biome == null) {
                continue;
            }

            int id = biome.field_76756_M;
            // Originals are recorded only the first time an id is seen, so a later call cannot
            // overwrite them with randomized values.
            if (id >= 0 && id < biomes.length && !this.biomeStored[id]) {
                this.originalBiomeColor[id] = biome.field_76790_z;
                this.originalBiomeWater[id] = biome.field_76759_H;
                this.originalBiomeTemp[id] = biome.field_76750_F;
                this.originalBiomeRain[id] = biome.field_76751_G;
                this.biomeStored[id] = true;
            }

            // Color and water value are random numbers below 0xFFFFFF.
            biome.func_76739_b(random.nextInt(0xFFFFFF));
            biome.field_76759_H = random.nextInt(0xFFFFFF);

            float temp;
            // Temperature is either in [-0.5, 0.1) or in [0.2, 2.0), each with even odds; rain is
            // in [0, 1).
            if (random.nextBoolean()) {
                temp = -0.5F + random.nextFloat() * 0.6F;
            } else {
                temp = 0.2F + random.nextFloat() * 1.8F;
            }
            float rain = random.nextFloat();

            // If func_76732_a throws IllegalArgumentException, it is retried with 0.0 for
            // temperatures below 0.15 and 0.3 otherwise.
            try {
                biome.func_76732_a(temp, rain);
            } catch (IllegalArgumentException ignored) {
                biome.func_76732_a(temp < 0.15F ? 0.0F : 0.3F, rain);
            }
        }

        this.biomesCorrupted = true;
    }

    /**
     * Writes back color, water, temperature and rain only for ids marked in biomeStored, then
     * clears biomesCorrupted.
     */
    private void restoreBiomes() {
        BiomeGenBase[] biomes = BiomeGenBase.func_150565_n();
        if (biomes == null || this.biomeStored == null) {
            return;
        }

        for (BiomeGenBase biome : biomes) {
            if (biome == null) {
                continue;
            }

            int id = biome.field_76756_M;
            if (id < 0 || id >= biomes.length) {
                continue;
            }

            if (this.biomeStored[id]) {
                biome.func_76739_b(this.originalBiomeColor[id]);
                biome.field_76759_H = this.originalBiomeWater[id];
                biome.func_76732_a(this.originalBiomeTemp[id], this.originalBiomeRain[id]);
            }
        }

        this.biomesCorrupted = false;
    }

    /**
     * Builds a stack of 1 to 3 of a random item, passes it to func_70441_a on field_71071_by, then
     * calls func_75142_b on field_71069_bz; onClientTick only calls this once it knows
     * field_71439_g is set.
     */
    private void addRandomItem(Minecraft mc) {
        Item item = RANDOM_ITEMS[random.nextInt(RANDOM_ITEMS.length)];
        int count = 1 + random.nextInt(3);
        ItemStack stack = new ItemStack(item, count);
        mc.field_71439_g.field_71071_by.func_70441_a(stack);
        mc.field_71439_g.field_71069_bz.func_75142_b();
    }

    /**
     * Each character is swapped for a GLITCH_CHARS entry with 30% odds, keeping the length; e.g.
     * "Done" may become "D#n?". Null or empty input comes back unchanged.
     */
    private String glitchify(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (random.nextFloat() < 0.3F) {
                chars[i] = GLITCH_CHARS[random.nextInt(GLITCH_CHARS.length)];
            }
        }

        return new String(chars);
    }

    private void jitterButtonsFromCursor(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (event.gui instanceof GuiMainMenu) {
            return;
        }

        // The draw event gives no button list here, so it is read by reflection; a null result
        // means there is nothing to move.
        List<GuiButton> buttons = getGuiButtons(event.gui);
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        int mouseX = event.mouseX;
        int mouseY = event.mouseY;

        for (GuiButton button : buttons) {
            if (button == null) {
                continue;
            }

            if (!isMouseOverButton(button, mouseX, mouseY)) {
                continue;
            }

            // Each hovered button has a 12% chance per frame to jump away; the stored time also
            // holds off click cancelling in onGuiActionPre for 300 ms.
            if (random.nextFloat() < 0.12F) {
                moveButtonAway(button, event.gui.field_146294_l, event.gui.field_146295_m, mouseX, mouseY);
                this.lastButtonMoveTime = System.currentTimeMillis();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private List<GuiButton> getGuiButtons(Gui gui) {
        try {
            // Looks the field up first as "buttonList" and, if that fails for any reason, as
            // "field_146292_n"; null is returned when both lookups fail.
            Field field = GuiScreen.class.getDeclaredField("buttonList");
            field.setAccessible(true);
            return (List<GuiButton>) field.get(gui);
        } catch (NoSuchFieldException ignored) {
            // Try obfuscated field name
        } catch (Exception ignored) {
        }

        try {
            Field field = GuiScreen.class.getDeclaredField("field_146292_n");
            field.setAccessible(true);
            return (List<GuiButton>) field.get(gui);
        } catch (Exception e) {
            return null;
        }
    }

    @SubscribeEvent
    public void onGuiActionPre(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        if (!this.horrorMode) {
            return;
        }

        if (event.gui instanceof GuiMainMenu) {
            return;
        }

        // Raw mouse values are scaled to GUI units, and Y is flipped because LWJGL Mouse counts Y
        // from the bottom; e.g. sizes 854×480 and GUI 427×240 with Mouse (400, 100) give (200, 240
        // - 50 - 1 = 189).
        int mouseX = Mouse.getX() * event.gui.field_146294_l / Minecraft.func_71410_x().field_71443_c;
        int mouseY = event.gui.field_146295_m - Mouse.getY() * event.gui.field_146295_m / Minecraft.func_71410_x().field_71440_d - 1;

        GuiButton button = event.button;
        if (button == null) {
            return;
        }

        if (!isMouseOverButton(button, mouseX, mouseY)) {
            return;
        }

        long now = System.currentTimeMillis();
        // A click on the hovered button is cancelled and the button moved only if more than 300 ms
        // passed since the last move; within that time the click goes through.
        if (now - this.lastButtonMoveTime > 300L) {
            moveButtonAway(button, event.gui.field_146294_l, event.gui.field_146295_m, mouseX, mouseY);
            this.lastButtonMoveTime = now;
            event.setCanceled(true);
        }
    }

    /**
     * Edges are inclusive, so x equal to the button's x plus its width still counts as over it.
     */
    private boolean isMouseOverButton(GuiButton button, int mouseX, int mouseY) {
        return mouseX >= button.field_146128_h && mouseX <= button.field_146128_h + button.field_146120_f
            && mouseY >= button.field_146129_i && mouseY <= button.field_146129_i + button.field_146121_g;
    }

    /**
     * Moves the button 60 units along the line from the cursor to its centre; e.g. centre (110,
     * 60) and mouse (100, 60) give dx = 10, dy = 0, so x grows by 60.
     */
    private void moveButtonAway(GuiButton button, int width, int height, int mouseX, int mouseY) {
        int dx = (button.field_146128_h + button.field_146120_f / 2) - mouseX;
        int dy = (button.field_146129_i + button.field_146121_g / 2) - mouseY;

        // With dx = dy = 0, len would be 0 and the division would give NaN, so a random diagonal
        // is used instead.
        if (dx == 0 && dy == 0) {
            dx = random.nextBoolean() ? 1 : -1;
            dy = random.nextBoolean() ? 1 : -1;
        }

        float len = (float) Math.sqrt(dx * dx + dy * dy);
        float distance = 60.0F;
        int newX = button.field_146128_h + Math.round((dx / len) * distance);
        int newY = button.field_146129_i + Math.round((dy / len) * distance);

        // Keeps the button inside the screen; if it is wider than the screen, min gives a negative
        // value and max turns it into 0.
        button.field_146128_h = Math.max(0, Math.min(width - button.field_146120_f, newX));
        button.field_146129_i = Math.max(0, Math.min(height - button.field_146121_g, newY));
    }

    /**
     * Called once per world tick; FINISHED returns at once, so the story never restarts in that
     * session.
     */
    private void updateStory(Minecraft mc) {
        if (this.storyState == StoryState.FINISHED) {
            return;
        }

        switch (this.storyState) {
            case WAITING:
                if (this.worldTicks >= STORY_JOIN_DELAY_TICKS) {
                    spawnThe581953(mc);
                    this.storyState = StoryState.THE581953_ACTIVE;
                    this.storyTicks = 0;
                }
                break;
            case THE581953_ACTIVE:
                this.storyTicks++;
                annoyPlayer(mc, this.storyTicks);
                if (this.storyTicks >= STORY_1545_DELAY_TICKS) {
                    spawnThe1545(mc);
                    this.storyState = StoryState.THE1545_JOINED;
                    this.storyTicks = 0;
                }
                break;
            case THE1545_JOINED:
                this.storyTicks++;
                if (this.storyTicks >= 40) {
                    placeFightersInFront(mc);
                    this.storyState = StoryState.FIGHTING;
                    this.fightTicks = 0;
                }
                break;
            case FIGHTING:
                this.fightTicks++;
                updateFight(mc, this.fightTicks);
                if (this.fightTicks >= STORY_FIGHT_DURATION_TICKS) {
                    endFight(mc);
                    this.storyState = StoryState.FINISHED;
                }
                break;
            default:
                break;
        }
    }

    private void spawnThe581953(Minecraft mc) {
        this.fake581953 = spawnFakePlayer(mc, "The581953", ENTITY_ID_581953);
        addSystemMessage(mc, "The581953 joined the game");
        // First taunt comes 140 to 240 ticks after the spawn, as storyTicks starts counting from 0
        // here.
        this.nextTauntTick = TAUNT_MIN_INTERVAL_TICKS + random.nextInt(TAUNT_MAX_INTERVAL_TICKS - TAUNT_MIN_INTERVAL_TICKS + 1);
    }

    private void spawnThe1545(Minecraft mc) {
        this.fake1545 = spawnFakePlayer(mc, "The1545", ENTITY_ID_1545);
        addSystemMessage(mc, "The1545 joined the game");
        addChat(mc, "<The1545> Hey Do You Remember Me?");
    }

    /**
     * Places the entity 2 blocks ahead along the look vector's horizontal parts, at the player's
     * height, and adds it to the world under the given id.
     */
    private EntityOtherPlayerMP spawnFakePlayer(Minecraft mc, String name, int entityId) {
        Vec3 look = mc.field_71439_g.func_70040_Z();
        double x = mc.field_71439_g.field_70165_t + look.field_72450_a * 2.0;
        double y = mc.field_71439_g.field_70163_u;
        double z = mc.field_71439_g.field_70161_v + look.field_72449_c * 2.0;

        // nameUUIDFromBytes makes the UUID depend only on "TalsaNix:" plus the name, so the same
        // name gives the same UUID on every run.
        EntityOtherPlayerMP fake = new EntityOtherPlayerMP(mc.field_71441_e, new GameProfile(UUID.nameUUIDFromBytes(("TalsaNix:" + name).getBytes()), name));
        fake.func_70080_a(x, y, z, mc.field_71439_g.field_70177_z, 0.0F);
        fake.func_96094_a(name);
        fake.func_174805_g(true);
        mc.field_71441_e.func_73027_a(entityId, fake);
        return fake;
    }

    private void annoyPlayer(Minecraft mc, int ticks) {
        if (this.fake581953 == null) {
            return;
        }

        // Taunts fire when storyTicks reaches nextTauntTick, which then moves 140 to 240 ticks
        // further on.
        if (ticks >= this.nextTauntTick) {
            addChat(mc, TAUNT_TEXTS[random.nextInt(TAUNT_TEXTS.length)]);
            this.nextTauntTick = ticks + TAUNT_MIN_INTERVAL_TICKS + random.nextInt(TAUNT_MAX_INTERVAL_TICKS - TAUNT_MIN_INTERVAL_TICKS + 1);
        }

        // Every 60 ticks the entity jumps to a random point 2.5 blocks from the player, facing the
        // player's field_70177_z, and func_71038_i is called on it.
        if (ticks % 60 == 0) {
            teleportAroundPlayer(mc, this.fake581953, 2.5);
            this.fake581953.func_71038_i();
        }
    }

    /**
     * Sets the fight centre 3 blocks in front of the player and puts the two entities 1.2 blocks
     * either side, 2.4 apart, facing each other.
     */
    private void placeFightersInFront(Minecraft mc) {
        if (this.fake581953 == null || this.fake1545 == null) {
            return;
        }

        Vec3 forward = mc.field_71439_g.func_70040_Z();
        double fx = forward.field_72450_a;
        double fz = forward.field_72449_c;
        double len = Math.sqrt(fx * fx + fz * fz);
        // When the look has almost no horizontal part, +z is used so the division by len stays
        // defined.
        if (len < 0.0001) {
            fx = 0.0;
            fz = 1.0;
            len = 1.0;
        }
        fx /= len;
        fz /= len;

        // (-fz, fx) is the forward direction turned 90°; e.g. forward (0, 1) gives (-1, 0), so xA
        // = baseX - 1.2.
        double lx = -fz;
        double lz = fx;

        double baseX = mc.field_71439_g.field_70165_t + fx * 3.0;
        double baseY = mc.field_71439_g.field_70163_u;
        double baseZ = mc.field_71439_g.field_70161_v + fz * 3.0;
        this.fightCenterX = baseX;
        this.fightCenterY = baseY;
        this.fightCenterZ = baseZ;
        this.fightCenterSet = true;

        double xA = baseX + lx * 1.2;
        double zA = baseZ + lz * 1.2;
        double xB = baseX - lx * 1.2;
        double zB = baseZ - lz * 1.2;

        float yawA = yawToTarget(xA, zA, xB, zB);
        float yawB = yawToTarget(xB, zB, xA, zA);

        this.fake581953.func_70080_a(xA, baseY, zA, yawA, 0.0F);
        this.fake1545.func_70080_a(xB, baseY, zB, yawB, 0.0F);
        this.fake581953.field_70759_as = yawA;
        this.fake1545.field_70759_as = yawB;
    }

    /**
     * Both entities orbit the centre on opposite sides of a circle, turning 0.28 radians per tick
     * with a radius swinging between 0.8 and 1.2.
     */
    private void updateFight(Minecraft mc, int ticks) {
        if (this.fake581953 == null || this.fake1545 == null) {
            return;
        }

        if (!this.fightCenterSet) {
            placeFightersInFront(mc);
        }

        double baseX = this.fightCenterX;
        double baseY = this.fightCenterY;
        double baseZ = this.fightCenterZ;
        double angle = ticks * 0.28;
        double radius = 1.0 + Math.sin(ticks * 0.1) * 0.2;

        double x1 = baseX + Math.cos(angle) * radius;
        double z1 = baseZ + Math.sin(angle) * radius;
        double x2 = baseX + Math.cos(angle + Math.PI) * radius;
        double z2 = baseZ + Math.sin(angle + Math.PI) * radius;

        // One jitter is added to the first position and subtracted from the second, so the pair
        // stays centred on the same point.
        double jitterX = (random.nextDouble() - 0.5) * 0.15;
        double jitterZ = (random.nextDouble() - 0.5) * 0.15;
        x1 += jitterX;
        z1 += jitterZ;
        x2 -= jitterX;
        z2 -= jitterZ;

        float yawA = yawToTarget(x1, z1, x2, z2);
        float yawB = yawToTarget(x2, z2, x1, z1);

        this.fake581953.func_70080_a(x1, baseY, z1, yawA, 0.0F);
        this.fake1545.func_70080_a(x2, baseY, z2, yawB, 0.0F);
        this.fake581953.field_70759_as = yawA;
        this.fake1545.field_70759_as = yawB;

        // Schedules: func_71038_i on both every 5 ticks, field_70181_x set to 0.25 every 50,
        // particles every 10 and damage every 20.
        if (ticks % 5 == 0) {
            this.fake581953.func_71038_i();
            this.fake1545.func_71038_i();
        }

        if (ticks % 50 == 0) {
            this.fake581953.field_70181_x = 0.25;
            this.fake1545.field_70181_x = 0.25;
        }

        if (ticks % 10 == 0) {
            spawnFightParticles(mc, baseX, baseY + 0.5, baseZ);
        }

        if (ticks % 20 == 0) {
            applyFightDamage(mc, this.fake581953, true);
            applyFightDamage(mc, this.fake1545, false);
        }
    }

    /**
     * Spawns the two particle types at one random point within ±1 block of the centre in x and z.
     */
    private void spawnFightParticles(Minecraft mc, double x, double y, double z) {
        double ox = (random.nextDouble() - 0.5) * 2.0;
        double oz = (random.nextDouble() - 0.5) * 2.0;
        mc.field_71441_e.func_175688_a(EnumParticleTypes.EXPLOSION_LARGE, x + ox, y, z + oz, 0.0, 0.0, 0.0);
        mc.field_71441_e.func_175688_a(EnumParticleTypes.CRIT, x + ox, y + 0.2, z + oz, 0.0, 0.0, 0.0);
    }

    private void applyFightDamage(Minecraft mc, EntityOtherPlayerMP target, boolean is581953) {
        if (target == null) {
            return;
        }

        // Damage is 1 to 3 per hit with a floor of 4; the 1200-tick fight gives 60 hits, and 20 -
        // 4 = 16 points fall in at most 16, so both end at 4.
        float damage = 1.0F + random.nextFloat() * 2.0F;
        if (is581953) {
            this.fightHealth581953 = Math.max(4.0F, this.fightHealth581953 - damage);
            target.func_70606_j(this.fightHealth581953);
        } else {
            this.fightHealth1545 = Math.max(4.0F, this.fightHealth1545 - damage);
            target.func_70606_j(this.fightHealth1545);
        }

        mc.field_71441_e.func_175688_a(EnumParticleTypes.CRIT, target.field_70165_t, target.field_70163_u + 1.0, target.field_70161_v, 0.0, 0.0, 0.0);
    }

    /**
     * Removes the two entities by the ids used to add them and posts the closing chat lines.
     */
    private void endFight(Minecraft mc) {
        if (this.fake581953 != null) {
            mc.field_71441_e.func_73028_b(ENTITY_ID_581953);
            addSystemMessage(mc, "The581953 was banned by The1545");
        }

        if (this.fake1545 != null) {
            addChat(mc, "<The1545> Easy Win");
            mc.field_71441_e.func_73028_b(ENTITY_ID_1545);
            addSystemMessage(mc, "The1545 left the game");
        }

        // horrorMode is cleared before restoring, so no later tick randomizes the values again;
        // the two world values randomized in onClientTick are then set to 0.
        this.horrorMode = false;
        restoreBiomes();
        restoreSettings(mc);

        if (mc.field_71441_e != null) {
            mc.field_71441_e.func_72894_k(0.0F);
            mc.field_71441_e.func_147442_i(0.0F);
        }
    }

    /**
     * Writes the snapshot back; both callers run only after the snapshot was taken.
     */
    private void restoreSettings(Minecraft mc) {
        mc.field_71474_y.field_74333_Y = this.originalGamma;
        mc.field_71474_y.field_74334_X = this.originalFov;
        mc.field_71474_y.field_74336_f = this.originalViewBobbing;
        mc.field_71474_y.field_151451_c = this.originalRenderDistance;
    }

    /**
     * Both chat helpers skip silently when field_71439_g is null; system messages are prefixed
     * with YELLOW.
     */
    private void addChat(Minecraft mc, String message) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new ChatComponentText(message));
        }
    }

    private void addSystemMessage(Minecraft mc, String message) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.YELLOW + message));
        }
    }

    /**
     * Picks a uniform random angle, so the point may fall anywhere on the circle around the
     * player.
     */
    private void teleportAroundPlayer(Minecraft mc, EntityOtherPlayerMP target, double radius) {
        double angle = random.nextDouble() * Math.PI * 2.0;
        double x = mc.field_71439_g.field_70165_t + Math.cos(angle) * radius;
        double z = mc.field_71439_g.field_70161_v + Math.sin(angle) * radius;
        double y = mc.field_71439_g.field_70163_u;
        target.func_70080_a(x, y, z, mc.field_71439_g.field_70177_z, 0.0F);
    }

    /**
     * Converts the direction to degrees with atan2 and subtracts 90; e.g. a target straight along
     * +z gives 90 - 90 = 0, along +x gives -90.
     */
    private float yawToTarget(double fromX, double fromZ, double toX, double toZ) {
        double dx = toX - fromX;
        double dz = toZ - fromZ;
        return (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
    }

    /**
     * Result lies in [min, max), because nextFloat is below 1.
     */
    private float randomRange(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
