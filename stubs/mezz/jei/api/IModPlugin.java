// Stand-in for the JEI API (mezz.jei.api.IModPlugin): not JEI's code.
package mezz.jei.api;

import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;

/** A plugin JEI finds by its @JeiPlugin annotation. */
public interface IModPlugin {
    ResourceLocation getPluginUid();

    /** Called once JEI's runtime is ready (joining a world). */
    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }

    /** Called when the runtime goes away (leaving the world). */
    default void onRuntimeUnavailable() {
    }
}
