// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.ItemModelShaper): not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Item -> model, read from the packs' models/item/<path>.json. */
public class ItemModelShaper {
    public BakedModel m_109406_(ItemStack stack) {
        if (stack.m_41619_()) return ModelBakery.missingModel();
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id == null ? ModelBakery.missingModel() : ModelBakery.itemModel(id);
    }
}
