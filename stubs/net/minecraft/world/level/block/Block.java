// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.Block): not the game's code.
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class Block extends BlockBehaviour implements ItemLike {
    private final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        stateDefinition = builder.create(BlockState::new);
        m_49959_(stateDefinition.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { // createBlockStateDefinition
    }

    protected final void m_49959_(BlockState state) { // registerDefaultState
        defaultState = state;
    }

    public final BlockState m_49966_() { // defaultBlockState
        return defaultState;
    }

    public StateDefinition<Block, BlockState> m_49965_() { // getStateDefinition
        return stateDefinition;
    }

    @Override
    public Item m_5456_() { // asItem
        return Item.m_41439_(this);
    }

    /** getDescriptionId: block.<namespace>.<path> */
    public String m_7705_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        // Unlike the game, this stub leaves any '/' in the path as it is, where the game turns it
        // into '.'.
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) { // getStateForPlacement
        return m_49966_();
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) { // setPlacedBy
    }

    /** Forge IForgeBlock: light emitted at a position; base = the state's own emission. */
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60791_();
    }

    /** getDrops: what breaking the block at pos gives (the stand-in's loot context: state, block entity, no tool). */
    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity be) {
        // The game's builder also sets the origin parameter at the block's centre; this stub sets
        // none.
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81461_, state)
                .m_287286_(LootContextParams.f_81463_, ItemStack.f_41583_)
                .m_287289_(LootContextParams.f_81462_, be);
        return state.getDrops(builder);
    }

    /** dropResources: on the server, every drop is popped into the level. */
    public static void m_49892_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity be) {
        if (level instanceof ServerLevel server) {
            // In the game, spawnAfterBreak follows the drops, which can add things such as
            // experience; nothing follows here.
            for (ItemStack drop : m_49869_(state, server, pos, be)) m_49840_(level, pos, drop);
        }
    }

    /** popResource: the stand-in keeps the dropped stack in level.drops instead of spawning an item entity. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // The game also needs the doTileDrops game rule to be on; this stub checks no rule, so
        // each non-empty stack on the server side is recorded.
        if (!level.m_5776_() && !stack.m_41619_()) level.drops.add(stack);
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}";
    }
}
