// Stand-in for Forge 1.20.1 (net.minecraftforge.event.entity.player.BonemealEvent): not Forge's code.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on MinecraftForge.EVENT_BUS before bone meal grows a block; cancelled = the bone meal does nothing. */
public class BonemealEvent extends Event implements ICancellableEvent {
    private final BlockState block;
    private final ItemStack stack;

    public BonemealEvent(@Nullable Player player, Level level, BlockPos pos, BlockState block, ItemStack stack) {
        this.block = block;
        this.stack = stack;
    }

    public BlockState getBlock() {
        return block;
    }

    public ItemStack getStack() {
        return stack;
    }
}
