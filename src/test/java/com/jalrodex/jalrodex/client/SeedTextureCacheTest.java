/*
 * Tests SeedTextureCache and BlockPreview against a resource pack written into a JUnit temp folder
 * under the e1test namespace. makePack writes the PNGs, an mcmeta animation and the models once
 * for the class, adds the folder and joins a reload; dropPack removes the folder and reloads
 * again. The tests ask for textures, colours and measures and read pixels back from the dynamic
 * textures in the texture manager. One test writes into the pack during the run to check that
 * results stay cached until a reload.
 */
package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J14 on a resource-pack folder made here: generated textures, colour, fruit measures, block preview, reload. */
class SeedTextureCacheTest {
    static final int RED = 0xFFCC1010, BLUE = 0xFF1010CC, CRATE = 0xFF8040C0;
    @TempDir
    static Path pack;
    static Minecraft mc;
    static ClientLevel level;

    @BeforeAll
    static void makePack() throws IOException {
        TestGame.boot();
        mc = Minecraft.m_91087_();
        // ruby: 14x8 red over 14x2 blue, rows 4..13, columns 1..14
        png("textures/item/ruby.png", 16, 16, (x, y) -> x < 1 || x > 14 || y < 4 || y > 13 ? 0 : y < 12 ? RED : BLUE);
        // glow: a 3-frame strip (red, green, blue), 3 ticks a frame, with an item model naming it
        png("textures/item/glow.png", 16, 48, (x, y) -> new int[] { RED, 0xFF10CC10, BLUE }[y / 16]);
        // frametime 3 over three 16-pixel frames stacked in the 16x48 strip gives a loop of 9
        // ticks.
        write("textures/item/glow.png.mcmeta", "{\"animation\":{\"frametime\":3}}");
        write("models/item/glow.json", "{\"parent\":\"builtin/generated\",\"textures\":{\"layer0\":\"e1test:item/glow\",\"particle\":\"e1test:item/glow\"}}");
        png("textures/block/crate.png", 16, 16, (x, y) -> CRATE);
        // The model gives only the up, south and east faces, each with the all texture, so CRATE
        // is the only colour the preview can draw.
        write("models/block/crate.json", "{\"textures\":{\"all\":\"e1test:block/crate\"},\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],"
                + "\"faces\":{\"up\":{\"texture\":\"#all\"},\"south\":{\"texture\":\"#all\"},\"east\":{\"texture\":\"#all\"}}}]}");
        ((ReloadableResourceManager) mc.m_91098_()).addPackFolder(pack);
        mc.m_91391_().join();
        level = new ClientLevel();
    }

    @AfterAll
    static void dropPack() {
        ((ReloadableResourceManager) mc.m_91098_()).removePackFolder(pack);
        mc.m_91391_().join();
    }

    @Test
    void j14GeneratedTexturesColourFruitMeasuresBlockPreviewAndReload() throws IOException {
        ItemStack seed = seedOf("e1test:ruby");
        ResourceLocation seedTex = SeedTextureCache.getOrCreate(seed);
        ResourceLocation essTex = SeedTextureCache.getEssenceTexture(essenceOf("e1test:ruby"));
        for (ResourceLocation id : new ResourceLocation[] { seedTex, essTex }) {
            // The second argument is what comes back when nothing is registered; null lets the
            // release check below see a missing texture.
            DynamicTexture tex = assertInstanceOf(DynamicTexture.class, textures().m_118508_(id, null));
            assertEquals(16, tex.m_117991_().m_84982_());
            assertEquals(16, tex.m_117991_().m_85084_());
        }
        assertNotEquals(seedTex, essTex);

        assertEquals(RED, SeedTextureCache.averageColor("e1test:ruby"), "the dominant colour, not the mean");
        ItemStack ruby = new ItemStack(TestGame.item("e1test:ruby"));
        // 1.1 / 0.875 is about 1.257, and the drop is 2 / 16 = 0.125.
        assertEquals(1.1f / (14 / 16f), SeedTextureCache.fruitScale(ruby), 1e-4); // 14 px wide of 16
        assertEquals(2 / 16f, SeedTextureCache.fruitDrop(ruby), 1e-4); // two empty rows under it

        int[] icon = BlockPreview.render(mc.m_91098_(), new ResourceLocation("e1test:crate"), 32);
        assertNotNull(icon);
        // Pixels are stored row by row, so 16 * 32 + 16 is (16, 16), the centre of the 32x32 icon.
        assertEquals(CRATE, icon[16 * 32 + 16], "the cube's centre");
        assertEquals(0, icon[0], "isometric: corners stay empty");
        // An id with no model gives null, not an empty icon.
        assertNull(BlockPreview.render(mc.m_91098_(), new ResourceLocation("e1test:no_such_block"), 32));

        // ruby2 is written after the pack was loaded, and the first colour read still finds it.
        // Overwriting it with blue has no effect until the join below runs a reload, which frees
        // the texture made before and makes both colour and texture be built again.
        png("textures/item/ruby2.png", 16, 16, (x, y) -> RED);
        ResourceLocation id = SeedTextureCache.getOrCreate(seedOf("e1test:ruby2"));
        assertEquals(RED, SeedTextureCache.averageColor("e1test:ruby2"));
        png("textures/item/ruby2.png", 16, 16, (x, y) -> BLUE);
        assertEquals(RED, SeedTextureCache.averageColor("e1test:ruby2"), "cached until a reload");
        mc.m_91391_().join();
        assertNull(textures().m_118508_(id, null), "released");
        assertEquals(BLUE, SeedTextureCache.averageColor("e1test:ruby2"));
        assertNotNull(textures().m_118508_(SeedTextureCache.getOrCreate(seedOf("e1test:ruby2")), null), "built again");
    }

    @Test
    void animationScheduleFollowsMcmetaFrametime() {
        ItemStack seed = seedOf("e1test:glow");
        ResourceLocation[] byTick = new ResourceLocation[10];
        // The frame chosen follows this client level's game time, so the level is set on Minecraft
        // before the times are set.
        mc.f_91073_ = level;
        for (int t = 0; t < byTick.length; t++) {
            level.setGameTime(t);
            byTick[t] = SeedTextureCache.getOrCreate(seed);
        }
        // t / 3 * 3 is the first tick of t's frame, e.g. t = 5 gives 3. Ten ticks cover the full
        // 9-tick loop plus tick 9, which wraps to frame 0.
        for (int t = 0; t < 9; t++) assertEquals(byTick[t / 3 * 3], byTick[t], "frame held 3 ticks at tick " + t);
        assertNotEquals(byTick[0], byTick[3]);
        assertNotEquals(byTick[3], byTick[6]);
        assertEquals(byTick[0], byTick[9], "loops after 3 frames x 3 ticks");
        int[] centre = new int[3];
        // (8, 8) is the middle of a 16x16 frame, and each frame is one colour, so the three
        // centres must differ.
        for (int f = 0; f < 3; f++) centre[f] = ((DynamicTexture) textures().m_118508_(byTick[f * 3], null)).m_117991_().m_84985_(8, 8);
        assertTrue(centre[0] != centre[1] && centre[1] != centre[2], "each frame drawn from its own strip frame");
    }

    static TextureManager textures() {
        return mc.m_91097_();
    }

    static ItemStack seedOf(String target) {
        TestGame.item(target);
        // The target is registered as an item before RenderPack builds the seed.
        return RenderPack.seed(target);
    }

    static ItemStack essenceOf(String target) {
        ItemStack essence = new ItemStack(ModItems.UNIVERSAL_ESSENCE.get());
        TargetHelper.setTargetId(essence, target);
        return essence;
    }

    static void png(String path, int w, int h, IntBinaryOperator argb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // argb is called with (x, y) for every pixel, so one lambda describes the whole image.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, argb.applyAsInt(x, y));
        Path file = pack.resolve("assets/e1test/" + path);
        Files.createDirectories(file.getParent());
        ImageIO.write(img, "png", file.toFile());
    }

    static void write(String path, String text) throws IOException {
        Path file = pack.resolve("assets/e1test/" + path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    @Test
    void waterBucketSeedTakesTheTintedWaterTexture() throws IOException {
        BufferedImage grey = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) grey.setRGB(x, y, 0xFF808080);
        // This grey water_still texture takes the place of the game's own for the test, so the
        // expected pixel depends only on the grey and the tint.
        Path file = pack.resolve("assets/minecraft/textures/block/water_still.png");
        Files.createDirectories(file.getParent());
        ImageIO.write(grey, "png", file.toFile());
        ResourceLocation id = SeedTextureCache.getOrCreate(seedOf("minecraft:water_bucket"));
        // grey 0x80 times the water tint 3F76E4 is 1F3B72, ABGR in the image
        assertEquals(0xFF723B1F, ((DynamicTexture) textures().m_118508_(id, null)).m_117991_().m_84985_(8, 8));
    }
}
