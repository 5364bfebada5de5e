package com.jalrodex.jalrodex;

import com.mojang.logging.LogUtils;
import com.jalrodex.jalrodex.event.ClientEvents;
import com.jalrodex.jalrodex.registry.ModBlockEntities;
import com.jalrodex.jalrodex.registry.ModBlocks;
import com.jalrodex.jalrodex.registry.ModCreativeTabs;
import com.jalrodex.jalrodex.registry.ModDataComponents;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.registry.ModRecipes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(Jalrodex.MODID)
public class Jalrodex {
    public static final String MODID = "jalrodex";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Jalrodex(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);

        if (FMLEnvironment.dist == Dist.CLIENT) {
        modEventBus.addListener(ClientEvents::onRegisterItemColors);
        modEventBus.addListener(ClientEvents::onRegisterDecorators);
    modEventBus.addListener(ClientEvents::onRegisterRenderers);
    modEventBus.addListener(ClientEvents::onClientSetup);
    modEventBus.addListener(ClientEvents::onClientReload);
        }

        LOGGER.info("Jalrodex inicializado: Esencia Arcoiris -> Semilla Universal -> Semilla de cualquier item");
    }
}
