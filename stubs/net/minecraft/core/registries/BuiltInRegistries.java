// Stand-in for Minecraft 1.20.1 (net.minecraft.core.registries.BuiltInRegistries): not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The game's registries; REGISTRY holds each one under its id (minecraft:block, minecraft:item, ...). */
public final class BuiltInRegistries {
    /** REGISTRY */
    public static final WritableRegistry<Registry<?>> f_257047_ = new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("root")));
    /** BLOCK */
    public static final DefaultedRegistry<Block> f_256975_ = add(new DefaultedMappedRegistry<>("air", Registries.f_256747_));
    /** ITEM */
    public static final DefaultedRegistry<Item> f_257033_ = add(new DefaultedMappedRegistry<>("air", Registries.f_256913_));
    /** BLOCK_ENTITY_TYPE */
    public static final Registry<BlockEntityType<?>> f_257049_ = add(new MappedRegistry<>(Registries.f_256922_));
    /** RECIPE_TYPE */
    public static final Registry<RecipeType<?>> f_256990_ = add(new MappedRegistry<>(Registries.f_256954_));
    /** RECIPE_SERIALIZER */
    public static final Registry<RecipeSerializer<?>> f_256769_ = add(new MappedRegistry<>(Registries.f_256764_));
    /** CREATIVE_MODE_TAB */
    public static final Registry<CreativeModeTab> f_279662_ = add(new MappedRegistry<>(Registries.f_279569_));
    /** ENCHANTMENT */
    public static final Registry<Enchantment> f_256876_ = add(new MappedRegistry<>(Registries.f_256762_));
    /** POTION */
    public static final DefaultedRegistry<Potion> f_256980_ = add(new DefaultedMappedRegistry<>("empty", Registries.f_256973_));

    static {
        // Bootstrap: the game's own entries (AIR first, the registries' defaults).
        for (String name : new String[] {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.item.crafting.RecipeType",
                "net.minecraft.world.item.crafting.RecipeSerializer"}) {
            // A class that cannot be found is skipped silently, which may leave its registry
            // empty; the game bootstraps its content directly, then freezes every registry and
            // checks that each defaulted one holds its default entry.
            try {
                Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    private BuiltInRegistries() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R extends Registry<?>> R add(R registry) {
        Registry.m_194579_((Registry) f_257047_, ResourceKey.m_135785_((ResourceKey) f_257047_.m_123023_(), registry.m_123023_().m_135782_()), registry);
        return registry;
    }
}
