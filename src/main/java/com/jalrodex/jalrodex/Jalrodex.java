/*
 * Mod entry point: the constructor attaches each deferred register to the mod event bus, registers
 * the common config spec, subscribes the common event handlers to the global Forge bus and logs
 * the startup. The registers are attached during construction so they can take part in the
 * registry events that follow.
 */
package com.jalrodex.jalrodex;

import com.mojang.logging.LogUtils;
import com.jalrodex.jalrodex.event.CommonEvents;
import com.jalrodex.jalrodex.registry.ModBlockEntities;
import com.jalrodex.jalrodex.registry.ModBlocks;
import com.jalrodex.jalrodex.registry.ModCreativeTabs;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.registry.ModRecipes;

import net.minecraftforge.common.MinecraftForge;
import net.neoforged.bus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Jalrodex.MODID)
public class Jalrodex {
    public static final String MODID = "jalrodex";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Jalrodex() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Passing the class instead of an instance makes Forge pick up only its static event
        // handlers.
        MinecraftForge.EVENT_BUS.register(CommonEvents.class);

        LOGGER.info("Jalrodex inicializado: Esencia Arcoiris -> Semilla Universal -> Semilla de cualquier item");
    }
}
