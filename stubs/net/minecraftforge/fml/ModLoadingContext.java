// Stand-in for Forge 1.20.1 (net.minecraftforge.fml.ModLoadingContext): not Forge's code.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Answers for the mod whose constructor or event is running on this thread (set by the loader). */
public class ModLoadingContext {
    private static final ThreadLocal<ModLoadingContext> CONTEXT = ThreadLocal.withInitial(ModLoadingContext::new);
    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return CONTEXT.get();
    }

    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }

    public ModContainer getActiveContainer() {
        if (activeContainer == null) throw new IllegalStateException("No mod is loading on this thread");
        return activeContainer;
    }

    public <T extends IExtensionPoint<T>> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        getActiveContainer().registerExtensionPoint(point, extension);
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModContainer container = getActiveContainer();
        container.addConfig(new ModConfig(type, spec, container));
    }
}
