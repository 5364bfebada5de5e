// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.entity.BedBlockEntity): not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Holds the colour the bed renderer draws. */
public class BedBlockEntity extends BlockEntity {
    private DyeColor color;

    /**
     * Without an override the update packet stays null; the game's bed entity returns a data
     * packet.
     */
    public BedBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BED, pos, state);
        this.color = ((BedBlock) state.m_60734_()).m_49554_();
    }

    public BedBlockEntity(BlockPos pos, BlockState state, DyeColor color) {
        super(BlockEntityType.BED, pos, state);
        this.color = color;
    }

    public DyeColor m_58731_() { // getColor
        return color;
    }

    public void m_58729_(DyeColor color) { // setColor
        this.color = color;
    }
}
