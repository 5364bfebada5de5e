/*
 * Builds one resource-pack folder under target/test-packs/render and registers the items the
 * render tests draw. install boots the test game, writes the PNGs and model JSON, adds the folder
 * to the resource manager and waits for the reload, then registers e2test:gem and the
 * always-foiled e2test:shiny. A static flag stops later calls from writing and registering again.
 * Tests call install first, then use seed to make a typed seed stack and draw to record how the
 * game draws it.
 */
package com.jalrodex.jalrodex.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Render tests' pack folder and items: e2test:gem and e2test:shiny (foiled) with an 8x8 red square in a 16x16 PNG, the PNG alone as e2test:loose (no item), gem's generated model, builtin/entity models statue, flat (gem particle) and bare (none). */
final class RenderPack {
    /**
     * Read and written only inside install, which is synchronized, so two tests cannot both write
     * and register.
     */
    private static boolean made;

    private RenderPack() {
    }

    static synchronized void install() {
        // Booting comes before the flag check, so every caller gets a booted game, even on repeat
        // calls.
        TestGame.boot();
        if (made) return;
        Path dir = Path.of("target", "test-packs", "render");
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        // Pixels 4 to 11 on each axis are opaque, an 8x8 square centred in the 16x16 image; the
        // rest stays transparent.
        for (int y = 4; y < 12; y++) for (int x = 4; x < 12; x++) img.setRGB(x, y, 0xFFE02020);
        try {
            for (String name : new String[]{"gem", "shiny", "loose"}) {
                Path png = dir.resolve("assets/e2test/textures/item/" + name + ".png");
                Files.createDirectories(png.getParent());
                ImageIO.write(img, "png", png.toFile());
            }
            json(dir, "item/gem", "{\"parent\":\"minecraft:item/generated\",\"textures\":{\"layer0\":\"e2test:item/gem\"}}");
            for (String name : new String[]{"statue", "flat"})
                json(dir, "item/" + name, "{\"parent\":\"builtin/entity\",\"textures\":{\"particle\":\"e2test:item/gem\"}}");
            json(dir, "item/bare", "{\"parent\":\"builtin/entity\"}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Minecraft mc = Minecraft.m_91087_();
        ((ReloadableResourceManager) mc.m_91098_()).addPackFolder(dir);
        // The reload is joined so the new models and textures are loaded before the items are
        // registered and drawn.
        mc.m_91391_().join();
        TestGame.item("e2test:gem");
        // m_5812_ returns true for every stack, which is why shiny draws with glint in
        // ItemRendererTest.
        Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("e2test", "shiny"), new Item(new Item.Properties()) {
            @Override
            public boolean m_5812_(ItemStack stack) {
                return true;
            }
        });
        // Set last: if a write throws, the flag stays false and the next call tries again.
        made = true;
    }

    /** A Universal Crop Seed with the target id. */
    static ItemStack seed(String target) {
        ItemStack seed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        TargetHelper.setTargetId(seed, target);
        return seed;
    }

    /** The stack drawn as the game draws an item in a frame. */
    static RecordingBufferSource draw(ItemStack stack) {
        RecordingBufferSource out = new RecordingBufferSource();
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, 0xF000F0, 0, new PoseStack(), out, null, 0);
        return out;
    }

    private static void json(Path dir, String model, String text) throws IOException {
        Path file = dir.resolve("assets/e2test/models/" + model + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
