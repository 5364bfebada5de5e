/*
 * Registers with JEI under the jalrodex:jei id and passes the runtime to JeiCompat while it is
 * available. Once the runtime is ready, it hides the universal crop seed and universal essence
 * items from JEI's ingredient list.
 */
package com.jalrodex.jalrodex.client.compat;

import com.jalrodex.jalrodex.registry.ModItems;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class JalrodexJeiPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("jalrodex", "jei");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        JeiCompat.setRuntime(runtime);
        // The runtime is stored first and failures here are swallowed, so JeiCompat keeps its
        // runtime even if the removal throws.
        try {
            runtime.getIngredientManager()
                .removeIngredientsAtRuntime(
                    VanillaTypes.ITEM_STACK,
                    List.of(
                        new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get()),
                        new ItemStack(ModItems.UNIVERSAL_ESSENCE.get())));
        } catch (Throwable ignored) {}
    }

    @Override
    public void onRuntimeUnavailable() {
        JeiCompat.setRuntime(null);
    }

}
