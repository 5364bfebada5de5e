/*
 * Registers the mod's client-side hooks on the mod event bus. A static block adds the config
 * screen. The handlers add a tint, a slot decorator, a key mapping, a block entity renderer and a
 * reload listener, and at client setup they add item predicates and a render layer. The essence
 * and seed tint reads colors from SeedTextureCache, and the reload listener clears that same
 * cache.
 */
package com.jalrodex.jalrodex.event;

import com.jalrodex.jalrodex.client.EssenceItemDecorator;
import com.jalrodex.jalrodex.client.JalrodexConfigScreen;
import com.jalrodex.jalrodex.client.JalrodexItemRenderer;
import com.jalrodex.jalrodex.client.QuickSeedFill;
import com.jalrodex.jalrodex.client.SeedTextureCache;
import com.jalrodex.jalrodex.client.UniversalCropRenderer;
import com.jalrodex.jalrodex.registry.ModBlockEntities;
import com.jalrodex.jalrodex.registry.ModBlocks;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Limiting the subscriber to Dist.CLIENT keeps this class and its static registration off
 * dedicated servers.
 */
@Mod.EventBusSubscriber(modid = "jalrodex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    static {
        // Register the in-game config screen.
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new JalrodexConfigScreen(parent))
        );
    }

    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // Returns an ARGB color that is multiplied into the layer; opaque white 0xFFFFFFFF leaves
        // the texture as drawn.
        ItemColor tintFromTarget = (stack, tintIndex) -> {
            if (tintIndex != 0) return 0xFFFFFFFF; // only layer 0 is tinted
            String id = TargetHelper.getTargetId(stack);
            if (id == null || id.isEmpty()) {
                // No target yet: leave the item untinted.
                return 0xFFFFFFFF;
            }
            // If the cache lookup throws for this id, TargetHelper.colorFor supplies the tint
            // instead.
            try {
                // Use the texture cache average color where available
                return SeedTextureCache.averageColor(id);
            } catch (Exception e) {
                return TargetHelper.colorFor(id);
            }
        };
        // One function serves both items, so a seed and an essence with the same target id get the
        // same tint.
        event.register(tintFromTarget,
                ModItems.UNIVERSAL_ESSENCE.get(),
                ModItems.UNIVERSAL_CROP_SEED.get());
    }

    @SubscribeEvent
    public static void onRegisterDecorators(RegisterItemDecorationsEvent event) {
        // Essences show their target's generated texture in slots.
        event.register(ModItems.UNIVERSAL_ESSENCE.get(), new EssenceItemDecorator());
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(QuickSeedFill.KEY);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.UNIVERSAL_CROP_BE.get(), UniversalCropRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterReload(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new SimplePreparableReloadListener<Void>() {
            @Override
            protected Void m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
                return null;
            }

            @Override
            protected void m_5787_(Void nothing, ResourceManager resourceManager, ProfilerFiller profiler) {
                // Drops every cached entry so nothing built from the previous resources is reused;
                // a failure is swallowed so the reload carries on.
                try {
                    SeedTextureCache.clearAll();
                } catch (Exception ignored) {
                }
            }
        });
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers this block to the main thread, since client setup handlers can run in
        // parallel with other mods.
        event.enqueueWork(() -> {
            // Item predicate: "typed" says whether the item carries a target.
            ResourceLocation typedPredicate = new ResourceLocation("jalrodex", "typed");
            // Yields 1.0 for a stack with a target and 0.0 otherwise, so models can pick an
            // override keyed on jalrodex:typed.
            ItemProperties.m_174570_(ModItems.UNIVERSAL_CROP_SEED.get(), typedPredicate,
                    (stack, level, entity, seed) -> JalrodexItemRenderer.isTyped(stack) ? 1.0F : 0.0F);
            ItemProperties.m_174570_(ModItems.UNIVERSAL_ESSENCE.get(), typedPredicate,
                    (stack, level, entity, seed) -> JalrodexItemRenderer.isTyped(stack) ? 1.0F : 0.0F);

            // Register crop block render types to CUTOUT so vanilla-like cutout textures render properly
            try {
                // A failure here is swallowed, leaving the crop block's render layer unchanged
                // while setup continues.
                ItemBlockRenderTypes.setRenderLayer(
                        ModBlocks.UNIVERSAL_CROP.get(), ChunkRenderTypeSet.of(RenderType.m_110463_()));
            } catch (Exception ignored) {
            }
        });
    }
}
