// Stand-in for Forge 1.20.1 (net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext): not Forge's code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.fml.ModLoadingContext;
import net.neoforged.bus.api.IEventBus;

/** The loading context of the mod whose constructor is running on this thread. */
public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext(ModLoadingContext.get().getActiveContainer().getEventBus());
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
