/*
 * Declares the mod's tuning values as a Forge config spec in three sections (crops, harvest and
 * seeds), each with a default and, for numbers, an allowed range. The static block defines every
 * value on one shared builder and builds SPEC last, so SPEC covers all of them. Values are read
 * through the static handles, and clearCache forces each handle to re-read the file on its next
 * access.
 */
package com.jalrodex.jalrodex;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All Jalrodex tuning values. clearCache() makes every buffered value be
 * re-read on its next access.
 */
public final class Config {

    public static final ForgeConfigSpec SPEC;

    /**
     * Range 0.05 to 50.0 with a default of 1.0; a value outside the range fails validation instead
     * of being used.
     */
    public static final ForgeConfigSpec.DoubleValue GROWTH_MULTIPLIER;
    /**
     * Range 0 to 15 with a default of 9, matching the light levels a block can have.
     */
    public static final ForgeConfigSpec.IntValue LIGHT_NEEDED;
    public static final ForgeConfigSpec.BooleanValue CROPS_EMIT_LIGHT;
    public static final ForgeConfigSpec.BooleanValue DROP_SEED;   // crops drop their seed when harvested
    public static final ForgeConfigSpec.BooleanValue DROP_ESSENCE;  // mature crops drop an essence
    /**
     * Defaults to false, so bone meal is off unless the file enables it.
     */
    public static final ForgeConfigSpec.BooleanValue ALLOW_BONE_MEAL;
    public static final ForgeConfigSpec.BooleanValue BLOCK_STORAGE_ITEMS;  // master switch for every automatic seed veto
    /**
     * The validator only checks that each element is a String, so entry syntax such as mod:item or
     * mod:* is not checked here. Both lists default to empty.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WHITELIST;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Each push must be matched by a pop before the next section starts, or later keys would
        // nest inside this one; here growthMultiplier is stored as crops.growthMultiplier.
        b.push("crops");
        GROWTH_MULTIPLIER = b.translation("jalrodex.configuration.crops.growthMultiplier")
                .comment("How fast crops grow. 1 = normal, 2 = twice as fast.")
                .defineInRange("growthMultiplier", 1.0, 0.05, 50.0);
        LIGHT_NEEDED = b.translation("jalrodex.configuration.crops.lightNeeded")
                .comment("Light level the crop needs to keep growing.")
                .defineInRange("lightNeeded", 9, 0, 15);
        CROPS_EMIT_LIGHT = b.translation("jalrodex.configuration.crops.cropsEmitLight")
                .comment("Crops glow with the light of the item they grow.")
                .define("cropsEmitLight", true);
        b.pop();

        b.push("harvest");
        DROP_SEED = b.translation("jalrodex.configuration.harvest.dropSeed")
                .comment("Crops drop their seed when harvested. Off means you need a new seed each time.")
                .define("dropSeed", true);
        DROP_ESSENCE = b.translation("jalrodex.configuration.harvest.dropEssence")
                .comment("Mature crops drop an essence.")
                .define("dropEssence", true);
        b.pop();

        b.push("seeds");
        ALLOW_BONE_MEAL = b.translation("jalrodex.configuration.seeds.allowBoneMeal")
                .comment("Let bone meal work on the crops.")
                .define("allowBoneMeal", false);
        BLOCK_STORAGE_ITEMS = b.translation("jalrodex.configuration.seeds.blockStorageItems")
                .comment("Master switch for every automatic seed veto (containers, liquids, entities). "
                        + "Off allows all of them; the blacklist still applies.")
                .define("blockStorageItems", true);
        BLACKLIST = b.translation("jalrodex.configuration.seeds.blacklist")
                .comment("Never allow these as seeds. Supports mod:item and mod:*")
                .defineList("blacklist", List.of(), o -> o instanceof String);
        WHITELIST = b.translation("jalrodex.configuration.seeds.whitelist")
                .comment("Always allow these as seeds, even if something else blocks them.")
                .defineList("whitelist", List.of(), o -> o instanceof String);
        b.pop();

        // Must run after every define call, because a value defined after build would not be part
        // of SPEC.
        SPEC = b.build();
    }

    /** Drops the value cache so the next read pulls the fresh file contents. */
    public static void clearCache() {
        // A new value added above must also be cleared here, or it keeps returning its cached
        // result after the file changes.
        GROWTH_MULTIPLIER.clearCache();
        LIGHT_NEEDED.clearCache();
        CROPS_EMIT_LIGHT.clearCache();
        DROP_SEED.clearCache();
        DROP_ESSENCE.clearCache();
        ALLOW_BONE_MEAL.clearCache();
        BLOCK_STORAGE_ITEMS.clearCache();
        BLACKLIST.clearCache();
        WHITELIST.clearCache();
    }

    private Config() {}
}
