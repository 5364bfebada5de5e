// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.BedBlock): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A two-part bed of one colour, drawn by its block entity. */
public class BedBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_; // FACING (decl. HorizontalDirectionalBlock)
    public static final EnumProperty<BedPart> f_49440_ = BlockStateProperties.f_61391_; // PART
    private final DyeColor color;

    public BedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_49440_, BedPart.FOOT));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The game's bed also has an occupied property (false by default); states here carry only
        // facing and part.
        builder.m_61104_(f_54117_, f_49440_);
    }

    public DyeColor m_49554_() { // getColor
        return color;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BedBlockEntity(pos, state, color);
    }
}
