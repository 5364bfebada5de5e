// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.context.BlockPlaceContext): not the game's code.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Placing a block: the position is next to the clicked face (or the clicked block when that one can be replaced). */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.relativePos = hit.m_82425_().m_121945_(hit.m_82434_());
        this.replaceClicked = level.m_8055_(hit.m_82425_()).m_60795_();
    }

    /** Stand-in: place at placePos, as if clicking the top face of the block below it, main hand. */
    public BlockPlaceContext(Level level, @Nullable Player player, ItemStack stack, BlockPos placePos) {
        this(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.m_82512_(placePos), Direction.UP, placePos.m_7495_(), false));
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    /** canPlace: the target position is free (air; the game asks the block whether it can be replaced) */
    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60795_();
    }
}
