/*
 * Carries a crop block entity's render data: its age, a target item as both id and stack, and an
 * item render state.
 */
package com.jalrodex.jalrodex.client;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

public class JalrodexCropRenderState extends BlockEntityRenderState {
    public int age;
    public String targetId = "";
    public net.minecraft.world.item.ItemStack targetStack = net.minecraft.world.item.ItemStack.EMPTY;

    /**
     * Has no initializer, so it stays null until something assigns it.
     */
    public ItemStackRenderState itemState;
}
