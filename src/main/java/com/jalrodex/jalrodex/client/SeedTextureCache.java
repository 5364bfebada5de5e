/*
 * Builds client-side 16x16 "seed" and "essence" icons that draw a target item's picture inside a
 * fixed carrier mask, and answers related queries for a target: its solid colour, a fruit scale
 * and a drop offset. getOrCreate and getEssenceTexture resolve the carrier's target, look up a
 * keyed Frames entry, and otherwise call buildFrames. buildFrames loads the mask, derives a
 * per-tick frame schedule, has buildFrame composite one texture per distinct frame, and registers
 * each through upload. Pixel sources sit behind the Sampler interface (image, atlas sprite,
 * rendered preview, tinted fluid, potion overlay) and are tried in a fixed fallback order, with
 * images found by probing texture paths and walking model JSON. Results live in static concurrent
 * maps that are trimmed when full; clearAll empties them and releases every registered texture.
 */
package com.jalrodex.jalrodex.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

/**
 * Every field and method is static, so all state lives in the class-level caches below and is
 * shared by every caller on any thread.
 */
public class SeedTextureCache {

    /**
     * Maps "normalizedTargetId|variantKey" to the seed frames built for it; ESS_CACHE below uses
     * the same key format for essence frames. Entries hold texture ids registered with the texture
     * manager, so removal must go through evictIfNeeded or clearAll to release them.
     */
    private static final Map<String, Frames> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, Frames> ESS_CACHE = new ConcurrentHashMap<>();
    
    /**
     * Upper bound on distinct animation frames, and on frame rows in a fluid strip; above it the
     * schedule builders return null and the target is drawn as a single frame, which limits how
     * many textures one target can register.
     */
    private static final int MAX_FRAMES = 96;
    
    /**
     * Caps the per-tick array length. Example: 10 frames of 300 ticks each total 3000, so the
     * array holds 2400 entries and the loop stops filling partway through the ninth frame.
     */
    private static final int MAX_TICKS = 2400;

    /**
     * Hands each id to the texture manager's release call; a failure on one id is swallowed so the
     * remaining ids are still processed, and the outer catch covers failure to reach the texture
     * manager at all.
     */
    private static void releaseIds(Collection<ResourceLocation> ids) {
        try {
            TextureManager tm = Minecraft.m_91087_().m_91097_();
            for (ResourceLocation id : ids) {
                try { tm.m_118513_(id); } catch (Exception ignored) {}
            }
        } catch (Throwable t) {
            
        }
    }

    /**
     * Size at which CACHE or ESS_CACHE gets trimmed by evictIfNeeded.
     */
    private static final int MAX_ENTRIES = 2048;

    /**
     * Called just before a put. Once the map holds 2048 entries it removes size/8 keys (256 at
     * 2048) in the map's iteration order. Keys are copied to a list first so removal does not
     * disturb iteration, and a null from remove (already gone) is skipped. The removed entries'
     * distinct ids are then released together.
     */
    private static void evictIfNeeded(Map<String, Frames> map) {
        try {
            if (map.size() < MAX_ENTRIES) return;
            List<String> keys = new ArrayList<>(map.keySet());
            int toRemove = Math.max(1, keys.size() / 8);
            List<ResourceLocation> ids = new ArrayList<>();
            for (int i = 0; i < toRemove && i < keys.size(); i++) {
                Frames f = map.remove(keys.get(i));
                if (f != null) ids.addAll(f.distinct());
            }
            releaseIds(ids);
            
            // Renderer masks are cleared after any eviction, the same call clearAll makes.
            JalrodexItemRenderer.clearMasks();
        } catch (Throwable ignored) {
            
        }
    }

    /**
     * Generic trim for the non-texture caches: once size reaches max it drops max/8 keys in
     * iterator order through the iterator's own remove. Example: SIZE_CACHE at 4096 drops 512
     * entries. The caller then puts one new entry, so the map stays under max.
     */
    private static <K, V> void cap(Map<K, V> map, int max) {
        try {
            if (map.size() < max) return;
            int drop = Math.max(1, max / 8);
            Iterator<K> it = map.keySet().iterator();
            while (it.hasNext() && drop > 0) { it.next(); it.remove(); drop--; }
        } catch (Throwable ignored) {}
    }

    
    /**
     * Records a build failure so later lookups for the same key return null instead of rebuilding
     * every frame. Keys carry an "s" or "e" prefix so seed and essence failures are tracked apart.
     * At 4096 entries, 512 are dropped first in iteration order, so a dropped target gets one more
     * build attempt later.
     */
    private static void markFailed(String key) {
        try {
            if (FAILED.size() >= 4096) {
                Iterator<String> it = FAILED.iterator();
                int drop = 512;
                while (it.hasNext() && drop > 0) { it.next(); it.remove(); drop--; }
            }
            FAILED.add(key);
        } catch (Throwable ignored) {}
    }

    
    /**
     * Per-item result of fruitScale; DROP_CACHE below holds per-item fruitDrop results. Both are
     * trimmed to 4096 by cap.
     */
    private static final Map<Item, Float> SIZE_CACHE = new ConcurrentHashMap<>();

    
    private static final Map<Item, Float> DROP_CACHE = new ConcurrentHashMap<>();

    /**
     * fruitScale divides SCALE_TARGET by the icon footprint and clamps the result to [SCALE_MIN,
     * SCALE_MAX]. Example: a footprint of 0.75 gives 1.1/0.75 ≈ 1.47, and a footprint of 0.5 gives
     * 2.2, which is clamped to 1.5.
     */
    private static final float SCALE_TARGET = 1.1f;
    private static final float SCALE_MIN = 0.85f;
    private static final float SCALE_MAX = 1.5f;

    ///// scale for a fruit icon so its opaque footprint is rendered at a common size.
    public static float fruitScale(ItemStack target) {
        // A null or rejected stack, or any exception, yields 1, meaning no scaling.
        try {
            if (target == null || target.m_41619_()) return 1f;
            Item item = target.m_41720_();
            Float cached = SIZE_CACHE.get(item);
            if (cached != null) return cached;
            // The footprint is floored at 0.05 before dividing so a nearly empty icon cannot blow
            // up the ratio. Example: 0.02 is treated as 0.05, giving 22, which the clamp then
            // brings down to 1.5.
            float footprint = iconFootprint(item);
            float s = SCALE_TARGET / Math.max(footprint, 0.05f);
            if (s < SCALE_MIN) s = SCALE_MIN;
            if (s > SCALE_MAX) s = SCALE_MAX;
            // The cache is trimmed before the put so the new value itself survives the trim.
            cap(SIZE_CACHE, 4096);
            SIZE_CACHE.put(item, s);
            return s;
        } catch (Throwable t) {
            return 1f;
        }
    }

    
    /**
     * Target string to a 32x32 ARGB array rendered by BlockPreview.render. A zero-length array
     * records "no preview" so the render is not retried on every call.
     */
    private static final Map<String, int[]> PREVIEW_CACHE = new ConcurrentHashMap<>();

    /**
     * Common pixel source for the composites. pixel returns ints in NativeImage's ABGR layout, and
     * w and h give one frame's size; consumers convert with toArgb where they need ARGB channel
     * order.
     */
    private interface Sampler { int w(); int h(); int pixel(int x, int y); }

    
    /**
     * Wraps a row-major pixel array of width w. Reads outside the array return 0, which every
     * consumer treats as transparent.
     */
    private static final class ArraySampler implements Sampler {
        private final int[] px; private final int w, h;
        ArraySampler(int[] px, int w, int h) { this.px = px; this.w = w; this.h = h; }
        public int w() { return w; }
        public int h() { return h; }
        public int pixel(int x, int y) {
            if (x < 0 || y < 0 || x >= w || y >= h) return 0;
            return fromArgb(px[y * w + x]); ///// cache is ARGB; fromArgb yields the ABGR the samplers use
        }
    }

    
    /**
     * Returns null when the block texture has an .mcmeta file, that is, when it is animated. The
     * preview is one still 32x32 render with no frame argument, so animated blocks are left to the
     * frame-aware samplers. Any failure also yields null, which sends buildFrame to its next
     * source.
     */
    private static Sampler previewSampler(ResourceManager rm, ResourceLocation target) {
        try {
            String key = target.toString();
            try {
                ResourceLocation mcmeta = new ResourceLocation(target.m_135827_(),
                        "textures/block/" + target.m_135815_() + ".png.mcmeta");
                if (rm.m_213713_(mcmeta).isPresent()) return null;
            } catch (Exception ignored) {}
            int[] cached = PREVIEW_CACHE.get(key);
            if (cached == null) {
                int[] built = BlockPreview.render(rm, target, 32);
                cached = (built != null) ? built : new int[0];
                cap(PREVIEW_CACHE, 1024);
                PREVIEW_CACHE.put(key, cached);
            }
            // An empty cached array marks a target with no preview, and the caller falls through
            // to the sprite sampler.
            return cached.length == 0 ? null : new ArraySampler(cached, 32, 32);
        } catch (Throwable t) { return null; }
    }

    ///// how far a flat fruit icon must sink so it sits on the ground instead of hovering.
    public static float fruitDrop(ItemStack target) {
        // Scans the first square frame upward from the bottom row for the first row holding a
        // pixel with alpha at least 90. The result is the fraction of empty rows below it.
        // Example: on a 16x16 icon whose lowest opaque row is 12, the drop is (15-12)/16 = 0.1875.
        // The inner break only leaves the x loop; the bottom < 0 test then stops the y loop.
        try {
            if (target == null || target.m_41619_()) return 0f;
            if (target.m_41720_() instanceof BlockItem) return 0f; ///// blocks are never dropped
            Item item = target.m_41720_();
            Float cached = DROP_CACHE.get(item);
            if (cached != null) return cached;

            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
            if (id == null) return 0f;
            NativeImage img = loadTarget(Minecraft.m_91087_().m_91098_(), id);
            if (img == null) return 0f;
            try {
                int w = Math.max(1, img.m_84982_());
                int h = Math.max(1, img.m_85084_());
                // Only the top square of a vertical animation strip counts, so a 16x64 strip is
                // measured on its first 16 rows.
                int frameH = Math.min(w, h);
                int bottom = -1;
                for (int y = frameH - 1; y >= 0 && bottom < 0; y--)
                    for (int x = 0; x < w; x++)
                        if (((getP(img, x, y) >>> 24) & 0xFF) >= 90) { bottom = y; break; }
                // An icon with no opaque pixel gets 0. The cap at 0.35 means anything with more
                // than 5.6 empty rows of 16 is treated as 0.35.
                float drop = (bottom < 0) ? 0f : (float)(frameH - 1 - bottom) / frameH;
                drop = Math.max(0f, Math.min(0.35f, drop)); ///// cap so one wild icon can't sink it
                cap(DROP_CACHE, 4096);
                DROP_CACHE.put(item, drop);
                return drop;
            } finally {
                // loadTarget hands back an image the caller owns, so it is closed on every path
                // once measuring is done.
                img.close();
            }
        } catch (Throwable t) {
            return 0f;
        }
    }

    ///// fraction of the icon covered by opaque pixels along its larger axis.
    ///// Generic, works for ANY mod item, no per-mod code.
    private static float iconFootprint(Item item) {
        // Finds the bounding box of pixels with alpha at least 90 over the whole image and returns
        // the larger of its width and height as a fraction of the image. Example: on 16x16 with
        // opaque pixels spanning x 4..11 and y 2..13, that is max(8/16, 12/16) = 0.75. Missing
        // ids, missing images and errors all give 1, the full-size case.
        NativeImage img = null;
        try {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
            if (id == null) return 1f;
            ResourceManager rm = Minecraft.m_91087_().m_91098_();
            img = loadTarget(rm, id);
            if (img == null) return 1f;

            int w = Math.max(1, img.m_84982_());
            int h = Math.max(1, img.m_85084_());
            int x0 = w, y0 = h, x1 = -1, y1 = -1;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (((getP(img, x, y) >>> 24) & 0xFF) >= 90) {
                        if (x < x0) x0 = x;
                        if (y < y0) y0 = y;
                        if (x > x1) x1 = x;
                        if (y > y1) y1 = y;
                    }
                }
            }
            if (x1 < 0) return 1f; ///// nothing opaque found, default
            float bw = (x1 - x0 + 1) / (float) w;
            float bh = (y1 - y0 + 1) / (float) h;
            return Math.max(bw, bh);
        } catch (Throwable t) {
            return 1f;
        } finally {
            // The loaded image is closed in finally because the early returns and the catch would
            // otherwise skip closing it.
            if (img != null) try { img.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Holds one texture id per animation tick; a static target is a one-element array. Identical
     * consecutive entries share the same registered texture, which is why distinct() is used when
     * releasing.
     */
    private static final class Frames {
        private final ResourceLocation[] perTick;
        Frames(ResourceLocation[] perTick) { this.perTick = perTick; }
        /**
         * The tick is wrapped by the array length. Example: with 40 entries, tick 1000 maps to
         * 1000 % 40 = 0, the first entry.
         */
        ResourceLocation at(long tick) { return perTick[(int)(tick % perTick.length)]; }
        Set<ResourceLocation> distinct() {
            return new LinkedHashSet<>(Arrays.asList(perTick)); ///// preserve order
        }
    }

    /**
     * Uses the value from the current level's m_46467_ while a level exists. Without a level,
     * wall-clock milliseconds divided by 50 give a counter that advances 20 times per second, so
     * animations keep running on menu screens.
     */
    private static long nowTick() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) return mc.f_91073_.m_46467_();
        } catch (Throwable t) {}
        return System.currentTimeMillis() / 50L;
    }

    /**
     * Releases every texture id held by both frame caches, then empties all caches, the failure
     * set and the renderer masks. The clears sit outside the try, so the caches are emptied even
     * when releasing fails.
     */
    public static void clearAll() {
        try {
            TextureManager tm = Minecraft.m_91087_().m_91097_();
            for (Frames f : CACHE.values())
                for (ResourceLocation id : f.distinct()) { try { tm.m_118513_(id); } catch (Exception ignored) {} }
            for (Frames f : ESS_CACHE.values())
                for (ResourceLocation id : f.distinct()) { try { tm.m_118513_(id); } catch (Exception ignored) {} }
        } catch (Exception ignored) {}
        CACHE.clear();
        ESS_CACHE.clear(); AVG_CACHE.clear(); SIZE_CACHE.clear(); DROP_CACHE.clear(); PREVIEW_CACHE.clear();
        MISSING_CACHE.clear(); SEED_LAYERS.clear(); FAILED.clear(); JalrodexItemRenderer.clearMasks();
    }

    /// rainbow ring colours for the seed rim, picked per pixel by angle
    private static final int[] RAINBOW = {
        0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00,
        0xFF0000FF, 0xFF4B0082, 0xFF9400D3
    };
    /**
     * Splits the 16x16 canvas into seven angular sectors around its centre (7.5, 7.5). Example:
     * pixel (15, 7) gives atan2(-0.5, 7.5) ≈ -0.067, t ≈ 0.489, and sector 3 (0xFF00FF00). The
     * modulo keeps the index in 0..6 should t reach 1.
     */
    private static int rainbowFor(int x, int y) {
        double ang = Math.atan2(y - 7.5, x - 7.5); //// -pi..pi
        double t = (ang + Math.PI) / (2 * Math.PI); //// 0..1
        return RAINBOW[((int)(t * RAINBOW.length)) % RAINBOW.length];
    }

    
    /**
     * Yields the hex of the stack's tag hashCode when the first check on the stack passes,
     * otherwise "0". Stacks of one item with different data therefore get separate cache entries
     * and texture ids. Example: a hash of 255 becomes "ff". Any exception falls back to "0".
     */
    private static String variantKey(ItemStack render) {
        try { return render.m_41782_() ? Integer.toHexString(render.m_41783_().hashCode()) : "0"; }
        catch (Exception e) { return "0"; }
    }

    /**
     * Per-target generated seed texture (cached), for the current animation tick.
     */
    public static ResourceLocation getOrCreate(ItemStack carrier) {
        // A null or empty target id, or a target stack the check rejects, means there is nothing
        // to draw yet, so null is returned without recording a failure.
        String targetId = TargetHelper.getTargetId(carrier);
        if (targetId == null || targetId.isEmpty()) return null;
        ItemStack render = TargetHelper.getTargetStack(carrier);
        if (render.m_41619_()) return null; ///// no target loaded yet
        // Normalization happens before the key is formed, so spellings that normalize to the same
        // id share one cache entry.
        targetId = TargetHelper.normalizeId(targetId);

        // Example key: "minecraft:apple|0" for a target stack with no tag data.
        String key = targetId + "|" + variantKey(render);
        Frames cached = CACHE.get(key);
        // A hit returns the frame for the current tick; the same entry serves all later ticks.
        if (cached != null) return cached.at(nowTick());
        // Failed builds are remembered so a target that cannot be drawn is not rebuilt every
        // frame, until the failure set is trimmed or cleared.
        if (FAILED.contains("s" + key)) return null;

        Frames generated = buildSeed(targetId, render);
        if (generated != null) {
            // Eviction runs before the put so the new entry cannot be among the removed ones.
            evictIfNeeded(CACHE);
            CACHE.put(key, generated);
            return generated.at(nowTick());
        }
        markFailed("s" + key);
        return null;
    }

    /**
     * Same lookup-build-cache flow as getOrCreate, but against ESS_CACHE with an "e" failure
     * prefix, so seed and essence for one target are cached and failed independently.
     */
    public static ResourceLocation getEssenceTexture(ItemStack carrier) {
        String targetId = TargetHelper.getTargetId(carrier);
        if (targetId == null || targetId.isEmpty()) return null;
        ItemStack render = TargetHelper.getTargetStack(carrier);
        targetId = TargetHelper.normalizeId(targetId);
        if (render.m_41619_()) return null;

        String key = targetId + "|" + variantKey(render);
        Frames cached = ESS_CACHE.get(key);
        if (cached != null) return cached.at(nowTick());
        if (FAILED.contains("e" + key)) return null;

        Frames generated = buildEssence(targetId, render);
        if (generated != null) {
            evictIfNeeded(ESS_CACHE);
            ESS_CACHE.put(key, generated);
            return generated.at(nowTick());
        }
        markFailed("e" + key);
        return null;
    }

    /**
     * Essence and seed differ only in the flag passed to buildFrames, which selects the mask, the
     * edge routine, the texture kind and the composite.
     */
    private static Frames buildEssence(String targetId, ItemStack render) {
        return buildFrames(true, targetId, render);
    }

    private static Frames buildSeed(String targetId, ItemStack render) {
        return buildFrames(false, targetId, render);
    }

    /**
     * Build the frame set for the scheduled animation: one texture per distinct
     * frame, repeated per tick according to its duration.
     */
    private static Frames buildFrames(boolean essence, String targetId, ItemStack render) {
        // Returns null on any failure, which the callers record in FAILED. The mask is loaded
        // fresh on each build and closed in finally, after every frame has been composited from
        // it.
        try {
            ResourceLocation target = new ResourceLocation(targetId);
            ResourceManager rm = Minecraft.m_91087_().m_91098_();

            NativeImage maskImg = essence ? loadEssenceMask(rm) : loadSeedMask(rm);
            if (maskImg == null) return null;
            try {
                // The edge map is computed once and shared by every frame of this build. The seed
                // path uses the fixed-size computeEdge; the essence path sizes the map from the
                // mask.
                boolean[][] edge = essence ? computeEdgeOf(maskImg) : computeEdge(maskImg);
                String kind = essence ? "essence" : "seed_generated";
                String variant = variantKey(render);
                FluidTexture fluid = fluidTexture(render);
                // A fluid target's animation comes from its still texture's strip. Anything else
                // follows the sprite animation of the rendered stack. Null from either means
                // static.
                int[] schedule = (fluid != null) ? fluidSchedule(rm, fluid.still) : animSchedule(render);
                if (schedule == null) { //// not animated (or not scannable): single frame.
                    // A static target gets one texture under the plain variant name and no "_f"
                    // suffix.
                    ResourceLocation id = buildFrame(essence, kind, target, rm, render, maskImg, edge, fluid, variant, 0);
                    return (id == null) ? null : new Frames(new ResourceLocation[] { id });
                }

                // Each distinct frame index is built once and reused across ticks. Example:
                // schedule [0,0,1,1,0] builds two textures, variant_f0 and variant_f1, and gives
                // perTick [A,A,B,B,A].
                Map<Integer, ResourceLocation> byFrame = new HashMap<>();
                ResourceLocation[] perTick = new ResourceLocation[schedule.length];
                for (int t = 0; t < schedule.length; t++) {
                    int frame = schedule[t];
                    ResourceLocation id = byFrame.get(frame);
                    if (id == null) {
                        id = buildFrame(essence, kind, target, rm, render, maskImg, edge, fluid, variant + "_f" + frame, frame);
                        // If any frame fails, the whole build fails, and the textures already
                        // registered for earlier frames are released first.
                        if (id == null) { releaseIds(byFrame.values()); return null; } ///// don't leak half-built per-frame textures
                        byFrame.put(frame, id);
                    }
                    perTick[t] = id;
                }
                return new Frames(perTick);
            } finally {
                maskImg.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks one sampler in fixed order: the tinted fluid still image at this frame; the block
     * preview (not for potions); the atlas sprite at this frame (not for potions); the target's
     * loaded image; and finally the sprite even for potions. Then it wraps the result with the
     * potion overlay, composites onto the mask and uploads. Returns null when no source yields
     * pixels or the composite fails.
     */
    private static ResourceLocation buildFrame(boolean essence, String kind, ResourceLocation target,
            ResourceManager rm, ItemStack render, NativeImage maskImg, boolean[][] edge,
            FluidTexture fluid, String variant, int frame) {
        // The potion colour is read once per frame build; 0 later leaves the sampler unwrapped.
        int potionColor = TargetHelper.potionColor(render);
        Sampler sampler = null;

        NativeImage fluidPng = null;
        try {
            if (fluid != null) {
                // The raw strip is loaded, not the 16x16 normalized one, so ImageSampler can
                // address the requested frame's rows. The image stays open until finally because
                // the sampler reads it lazily during compositing.
                fluidPng = loadPngRaw(rm, texRefToPng(fluid.still.toString()));
                if (fluidPng != null) sampler = new TintedSampler(new ImageSampler(fluidPng, frame), fluid.tint);
            }
            // Potions skip both the preview and the sprite here, so their base comes from
            // loadTarget, which potionSampler then overlays.
            if (sampler == null && !TargetHelper.isPotion(render))
                sampler = previewSampler(rm, target); //// rendered block preview
        } catch (Throwable t) {}

        try { if (sampler == null && !TargetHelper.isPotion(render)) sampler = spriteSampler(render, frame); }
        catch (Throwable t) {}

        NativeImage png = null; //// held open ONLY while the composite samples it
        try {
            if (sampler == null) {
                png = loadTarget(rm, target);
                if (png != null) sampler = new ImageSampler(png, frame);
                else { sampler = spriteSampler(render, frame); if (sampler == null) return null; }
            }
            sampler = potionSampler(rm, sampler, target, potionColor); //// fit-stretch recolored potion

            NativeImage out = essence ? compositeEssence(maskImg, edge, sampler)
                                      : compositeSeed(maskImg, edge, sampler, rm);
            return (out == null) ? null : upload(kind, target, variant, out); //// out is owned by the uploaded texture
        } finally {
            if (fluidPng != null) fluidPng.close();
            if (png != null) png.close();
        }
    }

    ///// still texture and tint of the fluid the target holds or is, if any
    private static FluidTexture fluidTexture(ItemStack render) {
        try { //// fluid in a container (bucket, tank)
            FluidStack stack = FluidUtil.getFluidContained(render).orElse(FluidStack.EMPTY);
            if (!stack.isEmpty()) {
                IClientFluidTypeExtensions ext = IClientFluidTypeExtensions.of(stack.getFluid());
                ResourceLocation still = ext.getStillTexture();
                if (still != null) return new FluidTexture(still, ext.getTintColor());
            }
        } catch (Throwable t) {}
        try { //// fluid BLOCK item
            if (!(render.m_41720_() instanceof BlockItem bi)) return null;
            BlockState state = bi.m_40614_().m_49966_();
            FluidState fluid = state.m_60819_();
            // The block-item route stops at this check, returning null before the fluid extensions
            // are queried.
            if (fluid.m_76178_()) return null;
            IClientFluidTypeExtensions ext = IClientFluidTypeExtensions.of(fluid);
            ResourceLocation still = ext.getStillTexture();
            if (still == null) return null;
            return new FluidTexture(still, ext.getTintColor());
        } catch (Throwable t) { return null; }
    }

    /**
     * Like loadPng but without normalize16. A 16x512 animation strip keeps all 32 frames instead
     * of being squashed to 16x16 with rows sampled across frames.
     */
    private static NativeImage loadPngRaw(ResourceManager rm, String loc) {
        try {
            ResourceLocation rl = new ResourceLocation(loc);
            Optional<Resource> opt = rm.m_213713_(rl);
            if (!opt.isPresent()) return null;
            try (InputStream in = opt.get().m_215507_()) { return NativeImage.m_85058_(in); }
        } catch (Exception e) { return null; }
    }

    ///// frame index for each game tick, from the fluid texture's mcmeta.
    private static int[] fluidSchedule(ResourceManager rm, ResourceLocation still) {
        NativeImage img = loadPngRaw(rm, texRefToPng(still.toString()));
        if (img == null) return null;
        try {
            // Frames are assumed square and stacked vertically. Example: 16x512 gives frameH 16
            // and count 32; a 16x40 strip gives count 2 by integer division.
            int frameH = Math.max(1, Math.min(img.m_84982_(), img.m_85084_()));
            int count = img.m_85084_() / frameH;
            if (count <= 1 || count > MAX_FRAMES) return null;

            // Each step holds a frame index and its tick count. Metadata steps take priority; with
            // none, every frame in the strip shows for the default frame time.
            List<int[]> steps = new ArrayList<>(); //// {frame, duration_ticks}
            int defaultTime = 1;
            ResourceLocation png = new ResourceLocation(texRefToPng(still.toString()));
            Optional<Resource> res = rm.m_213713_(png);
            if (res.isPresent()) {
                Optional<AnimationMetadataSection> meta =
                    res.get().m_215509_().m_214059_(AnimationMetadataSection.f_119011_);
                if (meta.isPresent()) {
                    // Frame times below 1 are raised to 1 so every step occupies at least one
                    // tick.
                    defaultTime = Math.max(1, meta.get().m_119030_());
                    meta.get().m_174861_((index, time) -> steps.add(new int[] { index, Math.max(1, time) }));
                }
            }
            // Example with no per-frame list, 32 frames and a default time of 2: the array comes
            // out as [0,0,1,1,...,31,31], 64 entries.
            if (steps.isEmpty()) for (int i = 0; i < count; i++) steps.add(new int[] { i, defaultTime });

            int total = 0;
            for (int[] s : steps) total += s[1];
            if (total <= 0) return null;

            // The array is capped at MAX_TICKS, and the fill loop stops once it is full, so steps
            // past that point never show.
            int[] ticks = new int[Math.min(total, MAX_TICKS)];
            int pos = 0;
            for (int[] s : steps)
                for (int k = 0; k < s[1] && pos < ticks.length; k++) ticks[pos++] = s[0];
            return ticks;
        } catch (Exception e) {
            return null;
        } finally {
            img.close();
        }
    }

    ///// frame index for each game tick of the sprite's animation, or null when static.
    private static int[] animSchedule(ItemStack render) {
        try {
            TextureAtlasSprite sprite = findSprite(render);
            if (sprite == null || isMissingno(sprite)) return null;

            int[] unique = sprite.m_245424_().m_245638_().toArray();
            if (unique.length <= 1 || unique.length > MAX_FRAMES) return null; ///// static or too many

            // The sprite name maps to its file by inserting "textures/" and appending ".png".
            // Example: "ns:block/foo" becomes "ns:textures/block/foo.png".
            ResourceLocation name = sprite.m_245424_().m_246162_();
            ResourceLocation file = new ResourceLocation(name.m_135827_(),
                    "textures/" + name.m_135815_() + ".png");

            List<int[]> steps = new ArrayList<>(); //// {frame, duration_ticks}
            int defaultTime = 1;
            Optional<Resource> res = Minecraft.m_91087_().m_91098_().m_213713_(file);
            if (res.isPresent()) {
                Optional<AnimationMetadataSection> meta =
                    res.get().m_215509_().m_214059_(AnimationMetadataSection.f_119011_);
                if (meta.isPresent()) {
                    AnimationMetadataSection anim = meta.get();
                    defaultTime = Math.max(1, anim.m_119030_());
                    anim.m_174861_((index, time) -> steps.add(new int[] { index, Math.max(1, time) }));
                }
            }
            // Without metadata steps, each index from the sprite contents is shown for the default
            // time in the order the contents list them.
            if (steps.isEmpty()) for (int i : unique) steps.add(new int[] { i, defaultTime });

            int total = 0;
            for (int[] s : steps) total += s[1];
            if (total <= 0) return null;

            int[] ticks = new int[Math.min(total, MAX_TICKS)];
            int pos = 0;
            for (int[] s : steps)
                for (int k = 0; k < s[1] && pos < ticks.length; k++) ticks[pos++] = s[0];
            return ticks;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the essence carrier mask and normalizes it to 16x16. A missing mask returns null,
     * which fails every essence build.
     */
    private static NativeImage loadEssenceMask(ResourceManager rm) {
        try {
            ResourceLocation rl = new ResourceLocation("jalrodex",
                "textures/item/universal_essence.png");
            Optional<Resource> opt = rm.m_213713_(rl);
            if (!opt.isPresent()) return null;
            try (InputStream in = opt.get().m_215507_()) {
                return normalize16(NativeImage.m_85058_(in));
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Marks an opaque pixel as edge when any of its four neighbours is transparent or off the
     * image; transparent pixels stay false. Example: an opaque pixel at (0, 5) is always edge
     * because its left neighbour is off-image. The array is sized from the mask, not fixed at 16.
     */
    private static boolean[][] computeEdgeOf(NativeImage maskImg) {
        int W = maskImg.m_84982_(), H = maskImg.m_85084_();
        boolean[][] edge = new boolean[W][H];
        for (int x = 0; x < W; x++) {
            for (int y = 0; y < H; y++) {
                int a = (maskImg.m_84985_(x, y) >> 24) & 0xFF;
                if (a == 0) continue;
                boolean isEdge = false;
                int[][] dirs = {{1,0},{-1,0},{0,1},{0,-1}};
                for (int[] d : dirs) {
                    int nx = x + d[0], ny = y + d[1];
                    int na = (nx < 0 || ny < 0 || nx >= W || ny >= H)
                        ? 0 : ((maskImg.m_84985_(nx, ny) >> 24) & 0xFF);
                    if (na == 0) { isEdge = true; break; }
                }
                edge[x][y] = isEdge;
            }
        }
        return edge;
    }

    //// NativeImage speaks ABGR; this module paints in ARGB (0xAARRGGBB) like getRGB.
    private static int toArgb(int p) { return abgrToArgb(p); }
    private static int fromArgb(int argb) { return toAbgr(argb); }

    /**
     * Thin wrappers so pixel access in the composites goes through one place; values are in
     * NativeImage's ABGR layout.
     */
    private static int getP(NativeImage img, int x, int y) { return img.m_84985_(x, y); }
    private static void setP(NativeImage img, int x, int y, int v) { img.m_84988_(x, y, v); }

    // The essence: the jar silhouette filled with the icon's tone, the icon drawn
    // into the 9x9 inside, and a shaded rim.
    private static NativeImage compositeEssence(NativeImage maskImg, boolean[][] edge, Sampler s) {
        final int W = 16, H = 16;

        final int N = 9, OX = 4, OY = 4; ///// the 9x9 zone where the icon is drawn

        //// the jar to draw into
        NativeImage out = new NativeImage(W, H, false);

        //// work as ARGB like the seed module
        int[][] px = new int[W][H];
        // The body is every mask pixel with nonzero alpha. The length guard keeps body from
        // marking a row the edge array does not cover.
        boolean[][] body = new boolean[W][H];
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) {
                if (((getP(maskImg, x, y) >> 24) & 0xFF) != 0 && y < edge[x].length) body[x][y] = true;
            }

        //// the base tone: the modal colour of the icon, normalized bright;
        ///// every shade below is derived from this one
        int base = toArgb(modeColor(s));
        // Every fill and rim shade is derived from this single brightened modal colour, so an icon
        // with a dark dominant colour still gives a visible jar.
        base = essenceBase(base);

        //// spatial mapping: bounding box to a SQUARE, fit to the inner jar, centered
        int sw = Math.max(1, s.w()), sh = Math.max(1, s.h());
        // The opaque box is grown to a square around its centre, so the icon keeps its aspect
        // ratio. Example: bounds {3,5,10,6} give side 10, ox 3 and oy 5 - (10-6)/2 = 3, so the
        // square spans 3..13 on both axes with the icon centred vertically.
        int[] bounds = opaqueBounds(s);
        double side = Math.max(bounds[2], bounds[3]);
        double ox = bounds[0] - (side - bounds[2]) / 2.0;
        double oy = bounds[1] - (side - bounds[3]) / 2.0;
        int[][] cells = new int[N][N];
        for (int cy = 0; cy < N; cy++)
            for (int cx = 0; cx < N; cx++) {
                // Each of the 9x9 cells averages its share of that square; a cell that comes out
                // mostly transparent is 0 and is not drawn.
                cells[cx][cy] = cellColor(s, ox, oy, side, sw, sh, cx, cy, N);
            }

        //// jar fill and rim
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) {
                if (!body[x][y]) continue;
                if (edge[x][y]) {
                    //// rim: lightened on the upper-left, slightly darkened elsewhere
                    px[x][y] = (x + y < W) ? shade(base, 0.55f) : shade(base, -0.05f);
                } else {
                    //// fluid darkens towards the bottom
                    float t = (y - 1) / 14f; ///// 0 under the rim .. 1 at the ground
                    float dark = 0.40f + 0.25f * t;
                    int c = shade(base, -dark);
                    if (x + y < W - 4) c = shade(c, 0.12f); ///// lighter upper-left corner
                    px[x][y] = c;
                }
            }

        //// the icon, downsampled into the 9x9 zone
        boolean[][] item = new boolean[W][H];
        for (int cy = 0; cy < N; cy++)
            for (int cx = 0; cx < N; cx++) {
                int tx = OX + cx, ty = OY + cy;
                if (tx < 0 || ty < 0 || tx >= W || ty >= H) continue;
                // Cells that land on the rim or outside the mask are skipped, so the rim outline
                // is never overwritten by icon pixels.
                if (!body[tx][ty] || edge[tx][ty]) continue; ///// stay inside the jar
                int c = cells[cx][cy];
                if (c != 0) { px[tx][ty] = c; item[tx][ty] = true; }
            }

        //// dark outline around the icon against the fill
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) {
                if (!body[x][y] || item[x][y]) continue;
                if (edge[x][y]) continue; ///// the rim already carries its own ring
                boolean touches = (x > 0 && item[x - 1][y]) || (x < W - 1 && item[x + 1][y])
                              || (y > 0 && item[x][y - 1]) || (y < H - 1 && item[x][y + 1]);
                // A fill pixel touching an icon pixel on any of its four sides is pulled 60%
                // toward near-black, giving a one-pixel belt around the icon.
                if (touches) px[x][y] = mix(px[x][y], 0xFF0A0A0A, 0.60f); ///// steady dark belt
            }

        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) setP(out, x, y, body[x][y] ? fromArgb(px[x][y]) : 0);

        return out;
    }

    /**
     * Follows the same steps as compositeEssence, with four differences: the rim takes colour from
     * the border layer or the rainbow, the icon grid is sized to the mask's interior, the fill is
     * darkened lightly or heavily depending on the icon's brightness, and the icon outline is
     * darkened or lightened to match.
     */
    private static NativeImage compositeSeed(NativeImage maskImg, boolean[][] edge, Sampler s, ResourceManager rm) {
        final int W = 16, H = 16;
        NativeImage out = new NativeImage(W, H, false);
        int[][] px = new int[W][H];
        boolean[][] body = new boolean[W][H];
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) {
                if (((getP(maskImg, x, y) >> 24) & 0xFF) != 0 && y < edge[x].length) body[x][y] = true;
            }

        // The border layer is cached after its first read; null when it cannot be loaded, in which
        // case the whole rim is rainbow.
        int[] border = seedLayer(rm, "universal_crop_seed_border");

        int base = essenceBase(toArgb(modeColor(s)));
        int sw = Math.max(1, s.w()), sh = Math.max(1, s.h());
        int[] bounds = opaqueBounds(s);
        double side = Math.max(bounds[2], bounds[3]);
        double ox = bounds[0] - (side - bounds[2]) / 2.0;
        double oy = bounds[1] - (side - bounds[3]) / 2.0;

        // The bounding box of body pixels that are not rim decides where the icon grid goes and
        // how big it is.
        int ix0 = W, iy0 = H, ix1 = -1, iy1 = -1; ///// interior bounding box (non-rim body)
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++)
                if (body[x][y] && !edge[x][y]) {
                    ix0 = Math.min(ix0, x); iy0 = Math.min(iy0, y);
                    ix1 = Math.max(ix1, x); iy1 = Math.max(iy1, y);
                }
        int N = 9, OX = 4, OY = 4;
        if (ix1 >= ix0) {
            int bw = ix1 - ix0 + 1, bh = iy1 - iy0 + 1;
            // The grid is the largest square that fits the interior, capped at 10 and centred in
            // it. Example: an interior 12 wide and 10 high at (2, 3) gives N = 10, OX = 2 +
            // (12-10)/2 = 3 and OY = 3.
            N = Math.max(1, Math.min(10, Math.min(bw, bh)));
            OX = Math.max(0, Math.min(W - N, ix0 + (bw - N) / 2));
            OY = Math.max(0, Math.min(H - N, iy0 + (bh - N) / 2));
        }

        int[][] cells = new int[N][N];
        int lumCount = 0;
        // Cells are computed once and reused by both the backdrop test and the drawing pass;
        // lumCount counts the non-transparent ones.
        for (int cy = 0; cy < N; cy++)
            for (int cx = 0; cx < N; cx++) {
                int c = cellColor(s, ox, oy, side, sw, sh, cx, cy, N);
                cells[cx][cy] = c;
                if (c != 0) lumCount++;
            }

        // For each drawn cell, compares its luminance with the fill it would sit on under the dark
        // ramp (40-65%) and the light ramp (5-15%), using the cell's canvas row for t. A cell
        // within 28 luminance of a ramp would blend into that backdrop.
        int lowDark = 0, lowLight = 0; ///// cells close to the dark ramp / the light ramp
        for (int cy = 0; cy < N; cy++)
            for (int cx = 0; cx < N; cx++) {
                int c = cells[cx][cy]; if (c == 0) continue;
                float t = ((OY + cy) - 1) / 14f;
                int l = lumOf(c);
                if (Math.abs(l - lumOf(shade(base, -(0.40f + 0.25f * t)))) < 28) lowDark++;
                if (Math.abs(l - lumOf(shade(base, -(0.05f + 0.10f * t)))) < 28) lowLight++;
            }
        // The light backdrop is chosen when fewer cells blend into it than into the dark one.
        // Example: a mostly dark icon matches the dark ramp often, so lowDark > lowLight and the
        // fill goes light. A blank grid keeps the dark backdrop.
        boolean lightBackdrop = lumCount > 0 && lowLight < lowDark;

        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) {
                if (!body[x][y]) continue;
                if (edge[x][y]) { //// rainbow rim unless border has a REAL colour (channel spread)
                    // The border layer is a row-major 16-wide array, so y * 16 + x picks the same
                    // pixel; shorter arrays read as 0 and fall back to rainbow.
                    int i = y * W + x;
                    int c = (border != null && i < border.length) ? border[i] : 0;
                    int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                    // A border pixel counts as colourful when it is not transparent and its
                    // largest and smallest channels differ by at least 45. Example: (120,120,130)
                    // has a spread of 10 and falls back to rainbow.
                    boolean colorful = (((c >>> 24) & 0xFF) != 0)
                                    && (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) >= 45);
                    px[x][y] = colorful ? toArgb(c) : rainbowFor(x, y); //// border layer colour
                } else {
                    float t = (y - 1) / 14f;
                    // Same row ramp as the essence fill, but much lighter when the light backdrop
                    // was chosen.
                    float dark = lightBackdrop ? (0.05f + 0.10f * t) : (0.40f + 0.25f * t);
                    int c = shade(base, -dark);
                    if (x + y < W - 4) c = shade(c, 0.12f); //// lighter upper-left corner
                    px[x][y] = c;
                }
            }

        boolean[][] item = new boolean[W][H];
        for (int cy = 0; cy < N; cy++)
            for (int cx = 0; cx < N; cx++) {
                int tx = OX + cx, ty = OY + cy;
                if (tx < 0 || ty < 0 || tx >= W || ty >= H || !body[tx][ty] || edge[tx][ty]) continue;
                int c = cells[cx][cy];
                if (c != 0) { px[tx][ty] = c; item[tx][ty] = true; } //// raw = crisp for pixel art
            }

        for (int x = 0; x < W; x++) //// outline keyed to where the item sits
            for (int y = 0; y < H; y++) {
                if (!body[x][y] || item[x][y] || edge[x][y]) continue;
                boolean touches = (x > 0 && item[x - 1][y]) || (x < W - 1 && item[x + 1][y])
                              || (y > 0 && item[x][y - 1]) || (y < H - 1 && item[x][y + 1]);
                // The outline contrasts with the backdrop: on the light fill it is pulled 75%
                // toward a fixed dark colour, and on the dark fill it is pulled 35% toward white.
                if (touches) px[x][y] = lightBackdrop ? mix(px[x][y], 0xFF14112A, 0.75f)
                                                      : mix(px[x][y], 0xFFFFFFFF, 0.35f);
            }

        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) setP(out, x, y, body[x][y] ? fromArgb(px[x][y]) : 0);

        return out;
    }

    ///// seed carrier layers at a UNIFORM 16x16 (the shared normalize16 step).
    private static final Map<String, int[]> SEED_LAYERS = new ConcurrentHashMap<>();

    /**
     * Nearest-neighbour resample to 16x16 that picks source pixel x*w/16 in each axis. Example:
     * 32x32 keeps pixels 0, 2, ..., 30, and 8x8 repeats each pixel twice. When a new image is made
     * the input is closed, so the caller must use only the returned image; a 16x16 input comes
     * back as the same instance.
     */
    private static NativeImage normalize16(NativeImage img) {
        if (img == null) return null;
        try {
            int w = img.m_84982_(), h = img.m_85084_();
            if (w == 16 && h == 16) return img; ///// already pixel-art sized, untouched
            NativeImage out = new NativeImage(16, 16, true);
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++)
                    out.m_84988_(x, y, img.m_84985_(Math.min(w - 1, x * w / 16), Math.min(h - 1, y * h / 16)));
            img.close();
            return out;
        } catch (Throwable t) { return img; }
    }

    ///// read a seed carrier layer ONCE into a normalized 256-ABGR array.
    private static int[] seedLayer(ResourceManager rm, String name) {
        int[] cached = SEED_LAYERS.get(name);
        if (cached != null) return cached;
        try {
            ResourceLocation rl = new ResourceLocation("jalrodex", "textures/item/" + name + ".png");
            Optional<Resource> opt = rm.m_213713_(rl);
            if (!opt.isPresent()) return null;
            try (InputStream in = opt.get().m_215507_()) {
                NativeImage img = NativeImage.m_85058_(in);
                try {
                    int w = img.m_84982_(), h = img.m_85084_();
                    int[] data = new int[256];
                    for (int y = 0; y < Math.min(16, h); y++)
                        for (int x = 0; x < 16; x++)
                            data[y * 16 + x] = img.m_84985_(Math.min(w - 1, x * w / 16), Math.min(h - 1, y * h / 16));
                    SEED_LAYERS.put(name, data);
                    return data;
                } finally { img.close(); }
            }
        } catch (Exception e) { return null; }
    }

    /**
     * Integer luminance with 0.299/0.587/0.114 weights on an ARGB value. Example: white gives 255
     * and pure red (255,0,0) gives 76.
     */
    private static int lumOf(int c) {
        return (int) ((((c >> 16) & 0xFF) * 299L + ((c >> 8) & 0xFF) * 587L + (c & 0xFF) * 114L) / 1000L);
    }

    /**
     * Returns {x, y, width, height} of pixels with alpha at least 90, in sampler coordinates.
     * Example: opaque pixels in columns 3..12 give x 3 and width 10. With nothing opaque the whole
     * sampler area is used, so the grid never divides by zero.
     */
    private static int[] opaqueBounds(Sampler s) {
        int sw = Math.max(1, s.w()), sh = Math.max(1, s.h());
        int x0 = sw, y0 = sh, x1 = -1, y1 = -1;
        for (int y = 0; y < sh; y++)
            for (int x = 0; x < sw; x++) {
                if (((s.pixel(x, y) >>> 24) & 0xFF) >= 90) {
                    if (x < x0) x0 = x; if (y < y0) y0 = y;
                    if (x > x1) x1 = x; if (y > y1) y1 = y;
                }
            }
        if (x1 < 0) return new int[] { 0, 0, sw, sh }; ///// nothing opaque: map the whole image
        return new int[] { x0, y0, x1 - x0 + 1, y1 - y0 + 1 };
    }

    /**
     * Maps grid cell (cx, cy) of an n x n grid onto the square at (ox, oy) of size side. Pixels
     * whose centres fall inside the cell are averaged, alpha-weighted for RGB. Transparent pixels
     * still count toward the alpha mean. Example: four pixels, two opaque and two clear, give a
     * mean alpha of 127 at least 90, so the cell is kept with colour taken only from the opaque
     * two.
     */
    private static int cellColor(Sampler s, double ox, double oy, double side,
                                  int sw, int sh, int cx, int cy, int n) {
        // Example: side 10 and n 9 give cells about 1.11 wide. With ox 3, cell 0 spans 3..4.11, so
        // pixel 3 (centre 3.5) is included and pixel 4 (centre 4.5) is not.
        double x0 = ox + cx * side / n, x1 = ox + (cx + 1) * side / n;
        double y0 = oy + cy * side / n, y1 = oy + (cy + 1) * side / n;
        long a = 0, r = 0, g = 0, b = 0; int count = 0;
        for (int y = Math.max(0, (int) Math.floor(y0)); y < Math.min(sh, (int) Math.ceil(y1)); y++)
            for (int x = Math.max(0, (int) Math.floor(x0)); x < Math.min(sw, (int) Math.ceil(x1)); x++) {
                double mx = x + 0.5, my = y + 0.5; 
                if (mx < x0 || mx >= x1 || my < y0 || my >= y1) continue;
                int p = toArgb(s.pixel(x, y));
                int pa = (p >>> 24) & 0xFF;
                count++; a += pa; r += ((p >> 16) & 0xFF) * pa; g += ((p >> 8) & 0xFF) * pa; b += (p & 0xFF) * pa;
            }
        // When the square is smaller than the grid, a cell can contain no pixel centre. It then
        // takes the single pixel under its midpoint, made fully opaque if that pixel's alpha is at
        // least 90, else transparent.
        if (count == 0) {
            double mx = (x0 + x1) / 2, my = (y0 + y1) / 2;
            if (mx < 0 || my < 0 || mx >= sw || my >= sh) return 0;
            int p = toArgb(s.pixel((int) mx, (int) my));
            return ((p >>> 24) & 0xFF) < 90 ? 0 : (p | 0xFF000000);
        }
        if (a == 0 || (a / count) < 90) return 0;
        return 0xFF000000 | (int)(r / a) << 16 | (int)(g / a) << 8 | (int)(b / a);
    }

    /**
     * Brightens a colour so its strongest channel reaches at least 150 while keeping its hue
     * ratios. Example: (50,100,20) scales by 1.5 to (75,150,30). A colour whose strongest channel
     * is below 40 is too dark to scale meaningfully and gets a fixed grey instead.
     */
    private static int essenceBase(int argb) {
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        int mx = Math.max(r, Math.max(g, b));
        if (mx < 40) return 0xFF666675;
        if (mx < 150) {
            float k = 150f / mx;
            r = Math.min(255, (int)(r * k)); g = Math.min(255, (int)(g * k)); b = Math.min(255, (int)(b * k));
        }
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /**
     * A positive f moves each channel that fraction of the way to 255; a negative f multiplies
     * each channel by 1 + f. Example: (100,200,50) with 0.5 gives (177,227,152), and with -0.4
     * gives (60,120,30). The result is always fully opaque.
     */
    private static int shade(int argb, float f) {
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        if (f >= 0f) { r += (int)((255 - r) * f); g += (int)((255 - g) * f); b += (int)((255 - b) * f); }
        else { float k = 1f + f; r = (int)(r * k); g = (int)(g * k); b = (int)(b * k); }
        return 0xFF000000 | Math.min(255, r) << 16 | Math.min(255, g) << 8 | Math.min(255, b);
    }

    /**
     * Linear per-channel blend from c1 (t = 0) to c2 (t = 1); alpha is forced opaque. Example: red
     * channel 200 mixed with 0x0A at t = 0.6 gives 200*0.4 + 10*0.6 = 86.
     */
    private static int mix(int c1, int c2, float t) {
        int r = (int)((((c1 >> 16) & 0xFF) * (1 - t) + ((c2 >> 16) & 0xFF) * t));
        int g = (int)((((c1 >> 8) & 0xFF) * (1 - t) + ((c2 >> 8) & 0xFF) * t));
        int b = (int)(((c1 & 0xFF) * (1 - t) + (c2 & 0xFF) * t));
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    ///// target id reduced to ONE solid ARGB colour (cached).
    private static final Map<String, Integer> AVG_CACHE = new ConcurrentHashMap<>();
    /**
     * Holds "s"- and "e"-prefixed cache keys of failed seed and essence builds; trimmed only by
     * markFailed and cleared by clearAll.
     */
    private static final Set<String> FAILED = ConcurrentHashMap.newKeySet();

    /**
     * Tries the target's loaded image first, then the atlas sprite of a default stack of the
     * target item, and takes the modal colour of whichever is found. modeColor returns a colour
     * with alpha 0xFF, so color stays 0 only when no sampler was found or an exception occurred.
     * Results, including the colorFor fallback, are cached per id string.
     */
    public static int averageColor(String targetId) {
        if (targetId == null || targetId.isEmpty()) return 0;
        Integer cached = AVG_CACHE.get(targetId);
        if (cached != null) return cached;
        int color = 0; //// 0 = couldn't resolve; decided after we close any open image
        try {
            ItemStack defStack = new ItemStack(TargetHelper.getTargetItem(targetId));
            Sampler sampler = null; NativeImage png = null;
            ResourceLocation target = new ResourceLocation(targetId);
            png = loadTarget(Minecraft.m_91087_().m_91098_(), target);
            if (png != null) sampler = new ImageSampler(png);
            if (sampler == null) sampler = spriteSampler(defStack);
            if (sampler != null) color = modeColor(sampler); //// modal colour, not blurred mean
            if (png != null) png.close();
        } catch (Exception ignored) {}
        int argb; ///// keep tinted blocks (grass, leaves) from coming out grey
        if (color == 0) argb = TargetHelper.colorFor(targetId); //// unresolvable: deterministic hue
        else argb = abgrToArgb(fixBiomeTint(targetId, color));
        cap(AVG_CACHE, 2048); ///// bound growth
        AVG_CACHE.put(targetId, argb);
        return argb;
    }

    //// input is ABGR (what modeColor returns)
    private static int abgrToArgb(int abgr) {
        return (abgr & 0xFF000000) | ((abgr & 0xFF) << 16) | (abgr & 0x00FF00) | ((abgr >> 16) & 0xFF);
    }

    /**
     * A colour whose channels are within 12 of each other is treated as untinted grey. Example:
     * (120,125,118) has a spread of 7. Only then, and only for block items whose block is grass,
     * leaves or a vine, is a fixed ABGR green substituted; anything else passes through.
     */
    private static int fixBiomeTint(String targetId, int abgr) {
        try {
            int b = (abgr >> 16) & 0xFF, g = (abgr >> 8) & 0xFF, r = abgr & 0xFF;
            int mx = Math.max(r, Math.max(g, b)), mn = Math.min(r, Math.min(g, b));
            if (mx - mn >= 12) return abgr; //// already real colour, trust it
            Item item = TargetHelper.getTargetItem(targetId);
            if (!(item instanceof BlockItem bi)) return abgr;
            Block block = bi.m_40614_();
            if (block instanceof GrassBlock) return 0xFF59BD91;  //// grass green, ABGR
            if (block instanceof LeavesBlock
                    || block instanceof VineBlock) return 0xFF18B548; //// foliage green, ABGR
            return abgr;
        } catch (Exception e) { return abgr; }
    }

    /**
     * When the potion colour is nonzero, finds the first texture reference in the item's model,
     * loads that image as an overlay, and wraps base in a sampler that paints overlay pixels in
     * the potion colour with the overlay's own alpha. A missing model, reference or image, or any
     * error, returns base unchanged.
     */
    private static Sampler potionSampler(ResourceManager rm, Sampler base, ResourceLocation target, int color) {
        if (base == null || color == 0) return base;

        // Tipped arrows get their base from tipped_arrow_base in loadTarget, and for them the
        // tinted overlay is painted over opaque base pixels instead of being hidden behind them.
        boolean arrow = target.m_135815_().equals("tipped_arrow");
        NativeImage overlay = null;
        try {
            String ref = findTextureInModel(rm, target.m_135827_(), "item/" + target.m_135815_(), 0);
            if (ref == null) return base;
            overlay = loadPng(rm, texRefToPng(ref));
            if (overlay == null) return base;

            final int ow = overlay.m_84982_(), oh = overlay.m_85084_();
            // The overlay is copied out before it is closed in the finally block, because the
            // returned sampler reads it lazily.
            final int[] data = new int[ow * oh];
            for (int y = 0; y < oh; y++)
                for (int x = 0; x < ow; x++) data[y * ow + x] = getP(overlay, x, y);

            // The potion colour is split as ARGB bytes and reassembled through fromArgb, so the
            // overlay output matches the ABGR layout of the other samplers.
            final int tr = (color >> 16) & 0xFF, tg = (color >> 8) & 0xFF, tb = color & 0xFF;
            return new Sampler() {
                // The wrapped sampler spans the larger of the two sizes, and reads beyond base's
                // extent treat base as transparent.
                public int w() { return Math.max(base.w(), ow); }
                public int h() { return Math.max(base.h(), oh); }
                public int pixel(int x, int y) {
                    int bp = (x < base.w() && y < base.h()) ? base.pixel(x, y) : 0;
                    if (!arrow && (bp >>> 24 & 0xFF) > 0) return bp; ///// base pixels win, except for arrows
                    if (x < ow && y < oh) {
                        int oa = (data[y * ow + x] >>> 24) & 0xFF;
                        // Each overlay pixel keeps its own alpha and takes the potion RGB; the base
                        // shows where the overlay is clear.
                        return oa == 0 ? bp : fromArgb((oa << 24) | (tr << 16) | (tg << 8) | tb);
                    }
                    return bp;
                }
            };
        } catch (Exception e) {
            return base;
        } finally {
            if (overlay != null) try { overlay.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Pairs a fluid's still texture id with its tint, which buildFrame applies through
     * TintedSampler.
     */
    private static final class FluidTexture {
        private final ResourceLocation still; private final int tint;
        FluidTexture(ResourceLocation still, int tint) { this.still = still; this.tint = tint; }
    }

    /**
     * Multiplies the wrapped pixel's colour channels by the tint's channels over 255 and keeps the
     * pixel's own alpha; the tint's alpha is ignored. The tint is read as ARGB and the pixel as
     * ABGR, and the result stays ABGR. Example: red 200 under tint red 128 gives 200*128/255 =
     * 100.
     */
    private static final class TintedSampler implements Sampler {
        private final Sampler inner; private final int tint;
        TintedSampler(Sampler inner, int tint) { this.inner = inner; this.tint = tint; }
        public int w() { return inner.w(); }
        public int h() { return inner.h(); }
        public int pixel(int x, int y) {
            int p = inner.pixel(x, y);
            int a = (p >>> 24) & 0xFF;
            if (a == 0 || tint == 0xFFFFFFFF) return p; ///// transparent, or already untinted
            ///// NativeImage is ABGR: tint per channel (0xFFFFFFFF tint = identity, skipped above).
            int tr = (tint >> 16) & 0xFF, tg = (tint >> 8) & 0xFF, tb = tint & 0xFF;
            int rr = ((p) & 0xFF) * tr / 255;
            int gg = ((p >> 8) & 0xFF) * tg / 255;
            int bb = ((p >> 16) & 0xFF) * tb / 255;
            return (a << 24) | (bb << 16) | (gg << 8) | rr;
        }
    }

    /**
     * Reads one animation frame straight from an atlas sprite through getPixelRGBA, whose values
     * come back in NativeImage's ABGR layout. The height is one square frame. Reads that throw,
     * such as coordinates outside the sprite, return 0, meaning transparent.
     */
    private static final class SpriteSampler implements Sampler {
        private final TextureAtlasSprite sprite; private final int w, frameH, frame;
        SpriteSampler(TextureAtlasSprite sprite, int frame) {
            this.sprite = sprite; this.frame = frame;
            this.w = Math.max(1, sprite.m_245424_().m_246492_());
            int h = Math.max(1, sprite.m_245424_().m_245330_());
            this.frameH = Math.max(1, Math.min(w, h)); ///// one square frame
        }
        public int w() { return w; }
        public int h() { return frameH; }
        public int pixel(int x, int y) {
            try { return sprite.getPixelRGBA(frame, x, y); } ///// ABGR
            catch (Exception e) { return 0; }
        }
    }

    /**
     * Treats the image as square frames stacked vertically and offsets reads by frame * frameH.
     * Example: on a 16x64 strip, frame 2 reads rows 32..47. Reads that throw give 0. The image is
     * not owned; the code that created it closes it after compositing.
     */
    private static final class ImageSampler implements Sampler {
        private final NativeImage img; private final int frameH, frame;
        ImageSampler(NativeImage img) { this(img, 0); }
        ImageSampler(NativeImage img, int frame) {
            this.img = img; this.frame = frame;
            int h = img.m_85084_();
            this.frameH = Math.max(1, Math.min(img.m_84982_(), h));
        }
        public int w() { return img.m_84982_(); }
        public int h() { return frameH; }
        public int pixel(int x, int y) {
            try { return img.m_84985_(x, y + frame * frameH); }
            catch (Exception e) { return 0; }
        }
    }

    /**
     * Frame 0 by default. Returns null for an empty stack, a missing sprite or the placeholder
     * pattern, so callers can move on to their next source.
     */
    private static Sampler spriteSampler(ItemStack render){ return spriteSampler(render, 0); }
    private static Sampler spriteSampler(ItemStack render, int frame) {
        try {
            if (render == null || render.m_41619_()) return null;
            TextureAtlasSprite sprite = findSprite(render);
            if (sprite == null || isMissingno(sprite)) return null;
            return new SpriteSampler(sprite, frame);
        } catch (Exception e) { return null; }
    }

    /**
     * Samples every second pixel in each direction and skips those with alpha 32 or less. It
     * buckets colours by the top 5 bits of each channel, picks the most populated bucket and
     * returns that bucket's average, fully opaque, in ABGR. Example: red 200 falls in bucket row
     * 200 >> 3 = 25. Ties keep the bucket met first in HashMap order. With nothing opaque, a fixed
     * light grey is returned.
     */
    private static int modeColor(Sampler s) {
        HashMap<Integer, int[]> hist = new HashMap<>();
        for (int y = 0; y < s.h(); y += 2)
            for (int x = 0; x < s.w(); x += 2) {
                int p = s.pixel(x, y);
                if (((p >> 24) & 0xFF) <= 32) continue;
                int b = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, r = p & 0xFF;
                int key = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
                int[] bucket = hist.get(key);
                if (bucket == null) { bucket = new int[4]; hist.put(key, bucket); }
                bucket[0]++; bucket[1] += r; bucket[2] += g; bucket[3] += b; ///// per-bucket R/G/B sums (ABGR)
            }
        if (hist.isEmpty()) return toAbgr(0xFFDCDCDC); //// nothing opaque found
        int[] best = null;
        for (int[] bucket : hist.values()) if (best == null || bucket[0] > best[0]) best = bucket;
        int r = best[1] / best[0], g = best[2] / best[0], b = best[3] / best[0];
        return 0xFF000000 | b << 16 | g << 8 | r; ///// average the WINNING bucket -> pure, not beige
    }

    /**
     * The id lives in this mod's namespace as kind/namespace_path_variant, with slashes in the
     * target path flattened. Example: kind seed_generated, target ns:dir/foo and variant 0_f2 give
     * jalrodex:seed_generated/ns_dir_foo_0_f2. The returned id is what Frames stores and what
     * releaseIds later frees.
     */
    private static ResourceLocation upload(String kind, ResourceLocation target, String variant, NativeImage out) {
        String safePath = kind + "/" + target.m_135827_() + "_"
            + target.m_135815_().replace('/', '_') + "_" + variant;
        ResourceLocation id = new ResourceLocation("jalrodex", safePath);
        Minecraft.m_91087_().m_91097_().m_118495_(id, new DynamicTexture(out)); //// owns out
        return id;
    }

    /**
     * An edge pixel is an opaque pixel with a transparent or off-image 4-neighbour. The size is
     * fixed at 16, so the mask must already be 16x16; loadSeedMask guarantees this.
     */
    private static boolean[][] computeEdge(NativeImage seedImg) {
        int W = 16, H = 16;
        boolean[][] edge = new boolean[W][H];
        for (int x = 0; x < W; x++) {
            for (int y = 0; y < H; y++) {
                int a = (seedImg.m_84985_(x, y) >> 24) & 0xFF;
                if (a == 0) continue;
                boolean isEdge = false;
                int[][] dirs = {{1,0},{-1,0},{0,1},{0,-1}};
                for (int[] d : dirs) {
                    int nx = x + d[0], ny = y + d[1];
                    int na = (nx < 0 || ny < 0 || nx >= W || ny >= H) ? 0 :
                            ((seedImg.m_84985_(nx, ny) >> 24) & 0xFF);
                    if (na == 0) { isEdge = true; break; }
                }
                edge[x][y] = isEdge;
            }
        }
        return edge;
    }

    /**
     * Public entry to the same sprite lookup used for building textures.
     */
    public static TextureAtlasSprite findSpritePublic(ItemStack render) { return findSprite(render); }

    /**
     * Tries, in order, the particle icon for a facade's hosted block state, then the particle icon
     * for a block item's default state, then the particle icon of the stack's item model. A
     * placeholder from the first two moves on to the next step, and a placeholder from the item
     * model yields null.
     */
    private static TextureAtlasSprite findSprite(ItemStack render) {
        BlockState hosted = facadeHost(render);
        if (hosted != null) {
            try { //// particle icon of the block the facade shows
                TextureAtlasSprite s = Minecraft.m_91087_().m_91289_()
                        .m_110910_(hosted).getParticleIcon(ModelData.EMPTY);
                if (!isMissingno(s)) return s;
            } catch (Exception ignored) {}
        }
        ModelData data = ModelData.EMPTY;
        try {
            if (render == null || render.m_41619_()) return null;
            Minecraft mc = Minecraft.m_91087_();
            if (render.m_41720_() instanceof BlockItem bi) {
                try {
                    BlockState s = bi.m_40614_().m_49966_();
                    TextureAtlasSprite sprite = mc.m_91289_().m_110910_(s)
                        .getParticleIcon(data);
                    if (!isMissingno(sprite)) return sprite;
                } catch (Exception ignored) {}
            }
            try {
                net.minecraft.client.resources.model.BakedModel model = mc.m_91291_().m_115103_().m_109406_(render);
                TextureAtlasSprite sprite = model.getParticleIcon(data);
                if (isMissingno(sprite)) return null;
                return sprite;
            } catch (Exception e) {}
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Remembers the placeholder verdict per sprite so its pixels are scanned once; trimmed to 512
     * by cap.
     */
    private static final Map<TextureAtlasSprite, Boolean> MISSING_CACHE =
        new ConcurrentHashMap<>();

    /**
     * Null counts as missing. An exception counts as present, so the caller keeps the sprite
     * rather than discarding it.
     */
    public static boolean isMissingno(TextureAtlasSprite sprite) {
        try {
            if (sprite == null) return true;
            Boolean cached = MISSING_CACHE.get(sprite);
            if (cached != null) return cached;
            boolean missing = checkMissingno(sprite);
            cap(MISSING_CACHE, 512);
            MISSING_CACHE.put(sprite, missing);
            return missing;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Scans every second pixel of frame 0, ignoring those with alpha 32 or less. Each pixel is
     * classed as magenta-like (red and blue above 200, green below 80), dark (all channels below
     * 80) or other. The sprite is the placeholder pattern only when no "other" pixel appears and
     * both magenta and dark do. If every read throws, the sprite is treated as missing.
     */
    private static boolean checkMissingno(TextureAtlasSprite sprite) {
        try {
            int w = Math.max(1, sprite.m_245424_().m_246492_());
            int h = Math.max(1, sprite.m_245424_().m_245330_());
            int fh = Math.max(1, Math.min(w, h));
            int mag = 0, blk = 0, other = 0, n = 0;
            for (int y = 0; y < fh; y += 2)
                for (int x = 0; x < w; x += 2) {
                    int p;
                    try { p = sprite.getPixelRGBA(0, x, y); }
                    catch (Exception e) { continue; }
                    n++; int a = (p >> 24) & 0xFF;
                    if (a <= 32) continue;
                    int b = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, r = p & 0xFF;
                    if (r > 200 && g < 80 && b > 200) mag++;
                    else if (r < 80 && g < 80 && b < 80) blk++;
                    else other++;
                }
            if (n == 0) return true; //// unreadable -> treat as missing
            return other == 0 && mag > 0 && blk > 0; //// only magenta + black => missingno pattern
        } catch (Exception e) {
            return false;
        }
    }

    
    /**
     * The facade interface is looked up once by name via reflection; it stays null when that class
     * is absent. Both fields are volatile so the double-checked init in facadeHost publishes them
     * to other threads.
     */
    private static volatile Class<?> facadeIface;
    private static volatile boolean facadeChecked;

    /**
     * When the stack's item implements the facade interface, reflectively calls its
     * getTextureBlockState(ItemStack) and returns that state. A non-BlockState result, a state
     * rejected by the final check, or any error gives null, and findSprite then uses the stack's
     * own model.
     */
    public static BlockState facadeHost(ItemStack stack) {
        try {
            if (stack == null || stack.m_41619_()) return null;
            if (!facadeChecked) {
                synchronized (SeedTextureCache.class) {
                    if (!facadeChecked) {
                        try { facadeIface = Class.forName("appeng.api.implementations.items.IFacadeItem"); }
                        catch (Throwable t) { facadeIface = null; }
                        facadeChecked = true;
                    }
                }
            }
            if (facadeIface == null || !facadeIface.isInstance(stack.m_41720_())) return null;
            Object out = facadeIface.getMethod("getTextureBlockState", ItemStack.class)
                                    .invoke(stack.m_41720_(), stack);
            if (!(out instanceof BlockState bs) || bs.m_60795_()) return null;
            return bs;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Searches for the target's picture in this order: the tipped-arrow base, direct item, items
     * and block PNGs, a multi-layer model blend, a texture reference from the item definition or
     * the item or block model, the block's own texture, and a synthetic coloured square. The
     * caller owns and must close the returned image; images read through loadPng come back
     * resampled to 16x16.
     */
    private static NativeImage loadTarget(ResourceManager rm, ResourceLocation target) {
        if (target.m_135815_().equals("tipped_arrow")) {
            NativeImage arrowBase = loadPng(rm, target.m_135827_() + ":textures/item/tipped_arrow_base.png");
            if (arrowBase != null) return arrowBase;
        }

        // Example: target ns:foo probes ns:textures/item/foo.png, then ns:textures/items/foo.png,
        // then ns:textures/block/foo.png.
        String[] direct = {
            target.m_135827_() + ":textures/item/" + target.m_135815_() + ".png",
            target.m_135827_() + ":textures/items/" + target.m_135815_() + ".png",
            target.m_135827_() + ":textures/block/" + target.m_135815_() + ".png"
        };
        for (String s : direct) {
            NativeImage img = loadPng(rm, s);
            if (img != null) return img;
        }

        NativeImage layered = layeredTarget(rm, target);
        if (layered != null) return layered;

        String texRef = findTextureInItemDef(rm, target);
        if (texRef == null) texRef = findTextureInModel(rm, target.m_135827_(), "item/" + target.m_135815_(), 0);
        if (texRef == null) texRef = findTextureInModel(rm, target.m_135827_(), "block/" + target.m_135815_(), 0);
        // The reference is turned into a PNG path and checked to lie under textures/ before
        // loading.
        if (texRef != null && isUsableTexture(texRefToPng(texRef))) {
            NativeImage img = loadPng(rm, texRefToPng(texRef));
            if (img != null) return img;
        }

        return fallbackTarget(rm, target);
    }

    /**
     * Reads the item definition JSON at items/<path>.json and takes the model reference from
     * "model"."model", one level deeper when that is itself an object. The reference is then
     * resolved through findTextureInModel. Example: {"model":{"model":"ns:item/foo"}} searches
     * model ns:item/foo.
     */
    private static String findTextureInItemDef(ResourceManager rm, ResourceLocation target) {
        try {
            ResourceLocation def = new ResourceLocation(target.m_135827_(),
                    "items/" + target.m_135815_() + ".json");
            Optional<Resource> opt = rm.m_213713_(def);
            if (opt.isEmpty()) return null;
            String json;
            try (InputStream in = opt.get().m_215507_()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonElement root = JsonParser.parseString(json);
            if (root == null || !root.isJsonObject()) return null;
            JsonElement model = root.getAsJsonObject().get("model");
            if (model == null || !model.isJsonObject()) return null;
            JsonElement inner = model.getAsJsonObject().get("model");
            if (inner != null && inner.isJsonObject()) inner = inner.getAsJsonObject().get("model");
            if (inner == null || !inner.isJsonPrimitive()) return null;
            String ref = inner.getAsString();
            if (ref == null || ref.isEmpty()) return null;
            int colon = ref.indexOf(':');
            // A reference without a namespace falls into the minecraft namespace.
            if (colon < 0) {
                ref = "minecraft:" + ref;
                colon = ref.indexOf(':');
            }
            return findTextureInModel(rm, ref.substring(0, colon), ref.substring(colon + 1), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Walks the item model and up to four parents, collecting layerN texture references. It blends
     * the images of two or more layers in the order they were first collected, each over the
     * running result. Potion-type items are skipped because potionSampler and the tipped-arrow
     * base handle them. Single-layer models return null so loadTarget's plain lookups are used.
     */
    private static NativeImage layeredTarget(ResourceManager rm, ResourceLocation target) {
        try {
            String itemPath = target.m_135815_();
            if (itemPath.equals("potion")
                    || itemPath.equals("splash_potion")
                    || itemPath.equals("lingering_potion")
                    || itemPath.equals("tipped_arrow")) {
                return null;
            }

            LinkedHashMap<String, String> layers = new LinkedHashMap<>();
            String ns = target.m_135827_();
            String path = "item/" + target.m_135815_();
            for (int depth = 0; depth < 5; depth++) {
                ResourceLocation ml = new ResourceLocation(ns, "models/" + path + ".json");
                Optional<Resource> opt = rm.m_213713_(ml);
                if (opt.isEmpty()) break;
                String json;
                try (InputStream in = opt.get().m_215507_()) {
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JsonObject obj = JsonParser.parseString(json).getAsJsonObject();

                if (obj.has("textures") && obj.get("textures").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry
                            : obj.getAsJsonObject("textures").entrySet()) {
                        String key = entry.getKey();
                        if (!key.matches("layer[0-9]+")) continue;
                        String ref = textureRef(entry.getValue());
                        if (ref == null) continue;
                        // Children can override parent layers with the same name. Keep the
                        // most specific definition, but allow that definition to resolve
                        // a variable against ancestors.
                        if (ref.startsWith("#")) {
                            String resolved = layers.get(ref.substring(1));
                            // putIfAbsent keeps a layer already taken from a model further down
                            // the chain, so the item's own definition outranks its parents'.
                            if (resolved != null) layers.putIfAbsent(key, resolved);
                        } else {
                            layers.putIfAbsent(key, ref);
                        }
                    }
                }

                if (!obj.has("parent")) break;
                String parent = obj.get("parent").getAsString();
                if (parent == null || parent.isEmpty()) break;
                int colon = parent.indexOf(':');
                if (colon >= 0) {
                    ns = parent.substring(0, colon);
                    path = parent.substring(colon + 1);
                } else {
                    path = parent;
                }
                // A parent written with a "models/" prefix is stripped so the next path is not
                // doubled.
                if (path.startsWith("models/")) path = path.substring("models/".length());
            }
            if (layers.size() < 2) return null;

            NativeImage out = null;
            for (String ref : layers.values()) {
                NativeImage part = loadPng(rm, texRefToPng(ref));
                if (part == null) continue;
                if (out == null) {
                    out = part;
                } else {
                    // Each merge produces a fresh image, so both inputs are closed and the merged
                    // image becomes the running result.
                    NativeImage merged = blend(out, part);
                    out.close();
                    part.close();
                    out = merged;
                }
            }
            if (out == null) return null;

            // A blended result with fewer than 8 opaque pixels is dropped.
            int opaque = 0;
            for (int y = 0; y < out.m_85084_(); y++)
                for (int x = 0; x < out.m_84982_(); x++)
                    if ((rawGet(out, x, y) >>> 24 & 0xFF) > 0) opaque++;
            // A blend with fewer than 8 non-transparent pixels is closed and discarded, so later
            // lookups get a chance.
            if (opaque < 8) { out.close(); return null; }
            return out;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Resamples over to base's size by nearest neighbour and composites it with the standard over
     * rule: clear over pixels keep base, opaque ones replace it, and partial ones blend. Example:
     * over red 100 at alpha 128 on opaque base red 200 gives (12800 + 25400) / 255 = 149 and alpha
     * 128 + 127 = 255.
     */
    private static NativeImage blend(NativeImage base, NativeImage over) {
        int w = base.m_84982_(), h = base.m_85084_();
        // Composite into a fresh image; the inputs stay untouched.
        NativeImage out = new NativeImage(w, h, true);
        int ow = over.m_84982_(), oh = over.m_85084_();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int basePx = rawGet(base, x, y);
                int overPx = rawGet(over, Math.min(ow - 1, x * ow / w), Math.min(oh - 1, y * oh / h));
                int oa = (overPx >>> 24) & 0xFF;
                if (oa == 0) {
                    rawSet(out, x, y, basePx);
                    continue;
                }
                if (oa == 255) {
                    rawSet(out, x, y, overPx);
                    continue;
                }
                int ba = (basePx >>> 24) & 0xFF;
                int r = (((overPx >> 16) & 0xFF) * oa + (((basePx >> 16) & 0xFF) * ba * (255 - oa) / 255)) / 255;
                int g = (((overPx >> 8) & 0xFF) * oa + (((basePx >> 8) & 0xFF) * ba * (255 - oa) / 255)) / 255;
                int blue = ((overPx & 0xFF) * oa + ((basePx & 0xFF) * ba * (255 - oa) / 255)) / 255;
                int al = oa + (ba * (255 - oa) / 255);
                rawSet(out, x, y, (al << 24) | (r << 16) | (g << 8) | blue);
            }
        }
        return out;
    }

    private static int rawGet(NativeImage img, int x, int y) {
        return img.m_84985_(x, y);
    }

    private static void rawSet(NativeImage img, int x, int y, int value) {
        img.m_84988_(x, y, value);
    }

    /**
     * For block items, tries the block's own PNG under textures/block/. Otherwise it draws a 12x12
     * square of TargetHelper.colorFor's colour at 2..13 with a 55% darker one-pixel border and a
     * transparent 2-pixel margin. Example: (200,100,50) gets a (110,55,27) border. The square
     * makes loadTarget return something for almost any target.
     */
    private static NativeImage fallbackTarget(ResourceManager rm, ResourceLocation target) {
        try {
            Item item = TargetHelper.getTargetItem(target.toString());
            if (item instanceof BlockItem bi) {
                String blockId = BuiltInRegistries.f_256975_
                    .m_7981_(bi.m_40614_()).toString();
                int colon = blockId.indexOf(':');
                NativeImage img = loadPng(rm, blockId.substring(0, colon) + ":textures/block/"
                    + blockId.substring(colon + 1) + ".png");
                if (img != null) return img;
            }
        } catch (Exception ignored) {}

        try {
            NativeImage img = new NativeImage(16, 16, true);
            int argb = TargetHelper.colorFor(target.toString());
            int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
            for (int y = 2; y < 14; y++) {
                for (int x = 2; x < 14; x++) {
                    float f = (x == 2 || y == 2 || x == 13 || y == 13) ? 0.55f : 1.0f;
                    setP(img, x, y, fromArgb(0xFF000000
                        | Math.min(255, (int) (r * f)) << 16
                        | Math.min(255, (int) (g * f)) << 8
                        | Math.min(255, (int) (b * f))));
                }
            }
            return img;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts a location whose path starts with textures/; anything that fails to parse falls into
     * the catch and is rejected.
     */
    private static boolean isUsableTexture(String loc) {
        try {
            ResourceLocation rl = new ResourceLocation(loc);
            return rl.m_135815_().startsWith("textures/");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Loads a PNG and resamples it to 16x16. Returns null when the resource is absent or
     * unreadable; the caller owns the result.
     */
    private static NativeImage loadPng(ResourceManager rm, String loc) {
        try {
            ResourceLocation rl = new ResourceLocation(loc);
            Optional<Resource> opt = rm.m_213713_(rl);
            if (!opt.isPresent()) return null;
            try (InputStream in = opt.get().m_215507_()) { return normalize16(NativeImage.m_85058_(in)); }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps a model texture reference to its PNG path. Example: "ns:block/stone" becomes
     * "ns:textures/block/stone.png". A reference without a namespace is parsed by ResourceLocation
     * into the minecraft namespace. Returns null when the reference cannot be parsed.
     */
    private static String texRefToPng(String ref) {
        try {
            ResourceLocation rl = new ResourceLocation(ref);
            return rl.m_135827_() + ":textures/" + rl.m_135815_() + ".png";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts either a plain string or an object carrying a "sprite" or "texture" string; anything
     * else yields null so callers skip the entry.
     */
    private static String textureRef(JsonElement element) {
        try {
            if (element == null) return null;
            if (element.isJsonPrimitive()) return element.getAsString();
            if (!element.isJsonObject()) return null;
            JsonObject obj = element.getAsJsonObject();
            if (obj.has("sprite") && obj.get("sprite").isJsonPrimitive())
                return obj.get("sprite").getAsString();
            if (obj.has("texture") && obj.get("texture").isJsonPrimitive())
                return obj.get("texture").getAsString();
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first usable texture reference for a model, at most three parents deep. It tries
     * the preferred keys in order, resolving "#" variables through the parent chain; then any
     * literal value under any key; then any variable; and finally recurses into the parent model.
     * A parent given as a variable is not followed.
     */
    private static String findTextureInModel(ResourceManager rm, String ns, String modelPath, int depth) {
        if (depth > 3) return null;
        try {
            ResourceLocation ml = new ResourceLocation(ns, "models/" + modelPath + ".json");
            Optional<Resource> opt = rm.m_213713_(ml);
            if (opt.isEmpty()) return null;
            String json;
            try (InputStream in = opt.get().m_215507_()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            String parent = null;
            if (obj.has("parent")) parent = obj.get("parent").getAsString();
            if (obj.has("textures") && obj.get("textures").isJsonObject()) {
                JsonObject tex = obj.getAsJsonObject("textures");
                for (String k : new String[] { "particle", "layer0", "texture", "all", "top", "side" }) {
                    String v = textureRef(tex.get(k));
                    if (v == null) continue;
                    if (!v.startsWith("#")) return v;
                    // A variable points into the parent chain, so resolution starts from this
                    // model's parent, not from this model.
                    String resolved = resolveVariable(rm, ns, modelPath, parent, v.substring(1), depth);
                    if (resolved != null) return resolved;
                }
                for (String k : tex.keySet()) {
                    String v = textureRef(tex.get(k));
                    if (v != null && !v.startsWith("#")) return v;
                }
                for (String k : tex.keySet()) {
                    String v = textureRef(tex.get(k));
                    if (v == null || !v.startsWith("#")) continue;
                    String resolved = resolveVariable(rm, ns, modelPath, parent, v.substring(1), depth);
                    if (resolved != null) return resolved;
                }
            }
            if (parent != null && !parent.startsWith("#")) {
                try {
                    ResourceLocation prl = new ResourceLocation(parent);
                    String found = findTextureInModel(rm, prl.m_135827_(),
                        prl.m_135815_().replaceFirst("^models/", ""), depth + 1);
                    // If the parsed parent finds nothing, the raw parent string is retried with
                    // any namespace, "models/" prefix and ".json" suffix stripped, keeping the
                    // parsed namespace.
                    if (found == null) { //// retry the raw parent as a path/namespace
                        String p = parent.contains(":") ? parent.split(":", 2)[1] : parent;
                        if (p.startsWith("models/")) p = p.substring("models/".length());
                        if (p.endsWith(".json")) p = p.substring(0, p.length() - ".json".length());
                        found = findTextureInModel(rm, prl.m_135827_(), p, depth + 1);
                    }
                    if (found != null) return found;
                } catch (Exception ignored) {}
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up varName in the given parent model. A literal is returned. Another variable is
     * chased into that model's own parent under its new name. A missing or unreadable entry climbs
     * one more parent. The depth limit of 8 stops the climb on parent loops. Example: layer0
     * "#base" with a parent defining base "ns:item/x" resolves to "ns:item/x".
     */
    private static String resolveVariable(ResourceManager rm, String ns, String modelPath,
                                           String parent, String varName, int depth) {
        if (depth > 8) return null;
        if (parent == null) return null;
        try {
            ResourceLocation prl = new ResourceLocation(parent);
            String p = prl.m_135815_();
            if (p.startsWith("models/")) p = p.substring("models/".length());
            ResourceLocation ml = new ResourceLocation(prl.m_135827_(), "models/" + p + ".json");
            Optional<Resource> opt = rm.m_213713_(ml);
            if (opt.isEmpty()) return null;
            String json;
            try (InputStream in = opt.get().m_215507_()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            if (obj.has("textures") && obj.getAsJsonObject("textures").has(varName)) {
                String v = textureRef(obj.getAsJsonObject("textures").get(varName));
                if (v == null) {
                    return obj.has("parent")
                        ? resolveVariable(rm, prl.m_135827_(), p,
                            obj.get("parent").getAsString(), varName, depth + 1)
                        : null;
                }
                if (v.startsWith("#")) {
                    String grandParent = obj.has("parent") ? obj.get("parent").getAsString() : null;
                    return resolveVariable(rm, prl.m_135827_(), p, grandParent, v.substring(1), depth + 1);
                }
                return v;
            }
            return obj.has("parent")
                ? resolveVariable(rm, prl.m_135827_(), p, obj.get("parent").getAsString(), varName, depth + 1)
                : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the seed carrier mask resampled to 16x16, the size computeEdge and compositeSeed index
     * by. A missing mask returns null, which fails every seed build.
     */
    private static NativeImage loadSeedMask(ResourceManager rm) {
        try {
            ResourceLocation rl = new ResourceLocation("jalrodex", "textures/item/universal_seed_mask.png");
            Optional<Resource> opt = rm.m_213713_(rl);
            if (!opt.isPresent()) return null;
            try (InputStream in = opt.get().m_215507_()) {
                return normalize16(NativeImage.m_85058_(in));
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Swaps the red and blue bytes. Example: 0xFF332211 becomes 0xFF112233. Applied to an ABGR
     * value it gives ARGB back, since the swap undoes itself.
     */
    private static int toAbgr(int argb) {
        int a = (argb >> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
