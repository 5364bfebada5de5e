// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.Items): not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The game's items that the stand-in registers at start (AIR is the ITEM registry's default). */
public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** POTION */
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /** SPLASH_POTION */
    public static final Item f_42736_ = register("splash_potion", new SplashPotionItem(new Item.Properties().m_41487_(1)));
    /** LINGERING_POTION */
    public static final Item f_42739_ = register("lingering_potion", new LingeringPotionItem(new Item.Properties().m_41487_(1)));
    /** TIPPED_ARROW */
    public static final Item f_42738_ = register("tipped_arrow", new TippedArrowItem(new Item.Properties()));
    /** ENCHANTED_BOOK */
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
    /** BUNDLE */
    public static final Item f_151058_ = register("bundle", new BundleItem(new Item.Properties().m_41487_(1)));
    /** MILK_BUCKET */
    public static final Item f_42455_ = register("milk_bucket", new MilkBucketItem(new Item.Properties().m_41487_(1)));

    private static Item register(String id, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation(id), item);
    }
}
