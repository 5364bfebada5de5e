// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.state.BlockState, with BlockBehaviour.BlockStateBase and StateHolder): not the game's code.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.block.state.properties.Property;

/** One interned combination of a block's property values. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() { // getBlock
        return owner;
    }

    public boolean m_60713_(Block block) { // is
        return owner == block;
    }

    public Map<Property<?>, Comparable<?>> m_61148_() { // getValues, matched against blockstate JSON variants
        return java.util.Collections.unmodifiableMap(values);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        Comparable<?> old = values.get(property);
        if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (old.equals(value)) return this;
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return definition.lookup(next);
    }

    public boolean m_60795_() { // isAir
        // Only one block counts as air here, matched by identity; the game reads an air flag from
        // the block's properties, which more than one block sets.
        return owner == Blocks.f_50016_;
    }

    /** Full opaque cube: the stand-in takes "occludes and has collision" for it. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) { // isSolidRender
        return owner.properties().canOcclude() && owner.properties().hasCollision();
    }

    public FluidState m_60819_() { // getFluidState
        return owner.m_5888_(this);
    }

    public int m_60791_() { // getLightEmission (from Properties.lightLevel)
        return owner.properties().lightEmission().applyAsInt(this);
    }

    /** Forge IForgeBlockState: the block may decide by position (and by config). */
    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return owner.getLightEmission(this, level, pos);
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) { // canSurvive
        return owner.m_7898_(this, level, pos);
    }

    public boolean m_60823_() { // isRandomlyTicking
        return owner.m_6724_(this);
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        owner.m_213898_(this, level, pos, random);
    }

    public List<ItemStack> getDrops(LootParams.Builder builder) {
        return owner.m_49635_(this, builder);
    }

    @Override
    public String toString() {
        // Values print as a map in braces from the enum names, for example {half=LOWER}, where the
        // game writes [half=lower] using each property's serialized value names.
        return owner + (values.isEmpty() ? "" : values.toString());
    }
}
