package com.jalrodex.jalrodex.util;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TippedArrowItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * The target of a seed or essence lives in the stack's NBT: "TargetId" (registry id) and, for a
 * crafted seed, "TargetStack" (a count-1 copy of the ring item, NBT kept). Recipes prefer the
 * stack and fall back to the id. Also the one seed veto rule shared by recipes and overlay.
 */
public final class TargetHelper {
    private static final String ID_KEY = "TargetId";
    private static final String STACK_KEY = "TargetStack";
    private static final String BLACKLIST = "jalrodex.blocked.blacklist";
    private static final String CONTAINER = "jalrodex.blocked.container";
    private static final String LIQUID = "jalrodex.blocked.liquid";
    private static final String ENTITY = "jalrodex.blocked.entity";

    private TargetHelper() {}

    /** Stored target id, "" when none. */
    public static String getTargetId(ItemStack stack) {
        if (stack == null || !stack.m_41782_()) return "";
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(ID_KEY) ? tag.m_128461_(ID_KEY) : "";
    }

    public static void setTargetId(ItemStack stack, String id) {
        stack.m_41784_().m_128359_(ID_KEY, id);
    }

    /** Stores a count-1 copy of the target, its NBT kept. */
    public static void setTargetStack(ItemStack stack, ItemStack target) {
        if (target == null || target.m_41619_()) return;
        ItemStack one = target.m_41777_();
        one.m_41764_(1);
        stack.m_41784_().m_128365_(STACK_KEY, one.m_41739_(new CompoundTag()));
    }

    /** The stored stack, else a plain stack of the id's item, else empty. */
    public static ItemStack getTargetStack(ItemStack carrier) {
        if (carrier == null || !carrier.m_41782_()) return ItemStack.f_41583_;
        CompoundTag tag = carrier.m_41783_();
        if (tag != null && tag.m_128441_(STACK_KEY)) {
            ItemStack stored = ItemStack.m_41712_(tag.m_128469_(STACK_KEY));
            if (!stored.m_41619_()) return stored;
        }
        Item item = getTargetItem(getTargetId(carrier));
        return item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item);
    }

    /** The registered item, or AIR when the id names none. */
    public static Item getTargetItem(String id) {
        String norm = normalizeId(id);
        if (norm.isEmpty()) return Items.f_41852_;
        try {
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(norm));
            return item == null ? Items.f_41852_ : item;
        } catch (RuntimeException badId) {
            return Items.f_41852_;
        }
    }

    /** namespace:path; no namespace means minecraft. */
    public static String normalizeId(String id) {
        if (id == null) return "";
        String t = id.trim();
        if (t.isEmpty()) return "";
        return t.indexOf(':') < 0 ? "minecraft:" + t : t;
    }

    public static Component displayName(ItemStack stack, String namedKey, String plainKey) {
        if (!getTargetId(stack).isEmpty() && !getTargetStack(stack).m_41619_()) {
            return Component.m_237110_(namedKey, targetHoverName(stack));
        }
        return Component.m_237115_(plainKey);
    }

    public static Component targetHoverName(ItemStack stack) {
        ItemStack target = getTargetStack(stack);
        return target.m_41619_() ? Component.m_237113_(getTargetId(stack)) : target.m_41786_();
    }

    public static boolean targetHasFoil(ItemStack stack) {
        ItemStack target = getTargetStack(stack);
        return !target.m_41619_() && target.m_41790_();
    }

    /** What sets the target apart from the plain item beyond its name: each enchantment with its level. */
    public static List<String> detailLabels(ItemStack target) {
        List<String> out = new ArrayList<>();
        if (target == null || target.m_41619_()) return out;
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.m_44831_(target).entrySet()) {
            out.add(e.getKey().m_44700_(e.getValue()).getString());
        }
        return out;
    }

    /** Light the target's block emits, 0 for other items. */
    public static int lightLevelOf(ItemStack stack) {
        if (stack == null || !(stack.m_41720_() instanceof BlockItem bi)) return 0;
        return bi.m_40614_().m_49966_().m_60791_();
    }

    /** An opaque ARGB colour from the id alone: a hue from its hash. */
    public static int colorFor(String id) {
        float h = Math.floorMod(normalizeId(id).hashCode(), 360) / 60f;
        float s = 0.6f, v = 0.9f;
        float c = v * s, x = c * (1 - Math.abs(h % 2 - 1)), m = v - c;
        float[] rgb = switch ((int) h) {
            case 0 -> new float[]{c, x, 0};
            case 1 -> new float[]{x, c, 0};
            case 2 -> new float[]{0, c, x};
            case 3 -> new float[]{0, x, c};
            case 4 -> new float[]{x, 0, c};
            default -> new float[]{c, 0, x};
        };
        int r = Math.round((rgb[0] + m) * 255), g = Math.round((rgb[1] + m) * 255), b = Math.round((rgb[2] + m) * 255);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /** Potions (drinkable, splash, lingering) and tipped arrows. */
    public static boolean isPotion(ItemStack stack) {
        return stack != null && (stack.m_41720_() instanceof PotionItem || stack.m_41720_() instanceof TippedArrowItem);
    }

    /** RGB colour of a potion-like item, 0 for any other. */
    public static int potionColor(ItemStack stack) {
        return isPotion(stack) ? PotionUtils.m_43575_(stack) & 0xFFFFFF : 0;
    }

    public static boolean isOwnItem(Item item) {
        if (item == null) return false;
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(item);
        return key != null && "jalrodex".equals(key.m_135827_());
    }

    public static boolean isBlankSeed(ItemStack stack) {
        return stack != null && stack.m_150930_(ModItems.UNIVERSAL_SEED.get());
    }

    public static boolean isAnySeed(ItemStack stack) {
        return isBlankSeed(stack) || (stack != null && stack.m_150930_(ModItems.UNIVERSAL_CROP_SEED.get()));
    }

    public static boolean isStorageLike(ItemStack stack) {
        return blockReason(stack) != null;
    }

    /**
     * Translation key of the first veto on this stack as a seed target, null when allowed. The
     * whitelist wins over everything; the blacklist ("mod:item", "mod:*") applies always; the
     * container, liquid and entity vetoes only while blockStorageItems is on.
     */
    public static String blockReason(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return null;
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        String id = key == null ? "" : key.toString();
        if (listed(Config.WHITELIST.get(), id)) return null;
        if (listed(Config.BLACKLIST.get(), id)) return BLACKLIST;
        if (!Config.BLOCK_STORAGE_ITEMS.get()) return null;
        Item item = stack.m_41720_();
        CompoundTag tag = stack.m_41783_();
        if (item instanceof SpawnEggItem || item instanceof MobBucketItem || (tag != null && tag.m_128441_("EntityTag"))) return ENTITY;
        if (item instanceof BundleItem || (item instanceof BlockItem bi && bi.m_40614_() instanceof ShulkerBoxBlock)
                || (tag != null && (tag.m_128441_("Items") || tag.m_128469_("BlockEntityTag").m_128441_("Items")))) return CONTAINER;
        // Forge fluid-handler items keep their fluid under "Fluid".
        if (item instanceof BucketItem || item instanceof MilkBucketItem || (tag != null && tag.m_128441_("Fluid"))) return LIQUID;
        return null;
    }

    private static boolean listed(List<? extends String> list, String id) {
        int colon = id.indexOf(':');
        String anyOfMod = (colon < 0 ? "minecraft" : id.substring(0, colon)) + ":*";
        for (String entry : list) {
            String e = normalizeId(entry);
            if (e.equals(id) || e.equals(anyOfMod)) return true;
        }
        return false;
    }

    /** English text for a reason key that has no translation; the key itself for an unknown one. */
    public static String fallbackText(String key) {
        return switch (key == null ? "" : key) {
            case "jalrodex.blocked.mixed" -> "The eight items around the seed must be identical";
            case "jalrodex.blocked.center" -> "The seed in the centre already has a target";
            case BLACKLIST -> "This item is on the blacklist";
            case CONTAINER -> "Items that hold other items cannot become seeds";
            case LIQUID -> "Liquids and fluid containers cannot become seeds";
            case ENTITY -> "Items that carry a creature cannot become seeds";
            default -> key;
        };
    }
}
