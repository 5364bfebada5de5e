/*
 * Supplies one shared JalrodexItemRenderer as the custom item renderer, created on the first
 * getCustomRenderer call and reused afterwards through INSTANCE.
 */
package com.jalrodex.jalrodex.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class JalrodexClientItemExtensions implements IClientItemExtensions {
    public static final JalrodexClientItemExtensions INSTANCE = new JalrodexClientItemExtensions();

    private JalrodexItemRenderer renderer;

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        if (renderer == null) renderer = new JalrodexItemRenderer();
        return renderer;
    }
}
