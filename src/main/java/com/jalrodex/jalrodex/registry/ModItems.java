/*
 * Registers the mod's four items in the jalrodex namespace, each stacking to 64. The recipes tie
 * them together: essence crafting consumes nine Universal Essence items, and seed formation turns
 * a Universal Seed into a Universal Crop Seed that records its target.
 */
package com.jalrodex.jalrodex.registry;

import com.jalrodex.jalrodex.item.RainbowEssenceItem;
import com.jalrodex.jalrodex.item.TypedEssenceItem;
import com.jalrodex.jalrodex.item.TypedSeedItem;
import com.jalrodex.jalrodex.item.UniversalSeedItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "jalrodex");

    public static final RegistryObject<RainbowEssenceItem> RAINBOW_ESSENCE =
            ITEMS.register("rainbow_essence", () -> new RainbowEssenceItem(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<UniversalSeedItem> UNIVERSAL_SEED =
            ITEMS.register("universal_seed", () -> new UniversalSeedItem(new Item.Properties().m_41487_(64)));

    /**
     * The crop block is fetched inside the supplier, so blocks must be registered before items.
     * This seed places that block.
     */
    public static final RegistryObject<TypedSeedItem> UNIVERSAL_CROP_SEED =
        ITEMS.register("universal_crop_seed", () -> new TypedSeedItem(ModBlocks.UNIVERSAL_CROP.get(), new Item.Properties().m_41487_(64)));

    public static final RegistryObject<TypedEssenceItem> UNIVERSAL_ESSENCE =
        ITEMS.register("universal_essence", () -> new TypedEssenceItem(new Item.Properties().m_41487_(64)));

}
