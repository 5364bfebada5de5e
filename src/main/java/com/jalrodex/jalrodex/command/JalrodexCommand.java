/*
 * Builds the /jalrodex command tree, which reads and edits the mod's Config values while the game
 * runs and saves them through Config.SPEC. Each subcommand parses its arguments and then clamps or
 * validates them. It then calls persist, which sets the value, saves the spec and reads the value
 * back to confirm it. Handlers return 1 on success and 0 on any failure, reporting the error
 * through m_81352_ instead of throwing. Keys and list names are matched exactly and
 * case-sensitively.
 */
package com.jalrodex.jalrodex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.jalrodex.jalrodex.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public final class JalrodexCommand {

    /**
     * These are only tab-completion suggestions for get and set. The switch statements in those
     * methods decide which keys are actually accepted, so the two must be kept in step.
     */
    private static final String[] KEYS = { "growthMultiplier", "lightNeeded", "cropsEmitLight", "dropSeed",
            "dropEssence", "allowBoneMeal", "blockStorageItems", "blacklist", "whitelist" };

    /**
     * Suggestions for add and remove; editList itself accepts only these two names.
     */
    private static final String[] LISTS = { "blacklist", "whitelist" };

    private JalrodexCommand() {}

    /**
     * With no subcommand, the root prints a usage line and returns 1. The key and list arguments
     * use word() and stop at the first space. The value and entry arguments use greedyString() and
     * take the rest of the input, so list values may contain spaces.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Every subcommand hangs off this root node, so the m_6761_(2) requirement applies to all
        // of them.
        dispatcher.register(
            Commands.m_82127_("jalrodex")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ctx.getSource()
                        .m_288197_(
                            () -> Component.m_237113_(
                                "Jalrodex: /jalrodex list | /jalrodex get <key> | /jalrodex set <key> <value> | /jalrodex add|remove <list> <entry>"),
                            false);
                    return 1;
                })
                .then(Commands.m_82127_("list")
                    .executes(ctx -> list(ctx.getSource())))
                .then(
                    Commands.m_82127_("get")
                        .then(
                            Commands.m_82129_("key", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(KEYS, builder))
                                .executes(
                                    ctx -> get(ctx.getSource(), StringArgumentType.getString(ctx, "key")))))
                .then(
                    Commands.m_82127_("set")
                        .then(
                            Commands.m_82129_("key", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(KEYS, builder))
                                .then(
                                    Commands.m_82129_("value", StringArgumentType.greedyString())
                                        .executes(
                                            ctx -> set(
                                                ctx.getSource(),
                                                StringArgumentType.getString(ctx, "key"),
                                                StringArgumentType.getString(ctx, "value"))))))
                .then(
                    Commands.m_82127_("add")
                        .then(
                            Commands.m_82129_("list", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(LISTS, builder))
                                .then(
                                    Commands.m_82129_("entry", StringArgumentType.greedyString())
                                        .executes(
                                            ctx -> editList(
                                                ctx.getSource(),
                                                true,
                                                StringArgumentType.getString(ctx, "list"),
                                                StringArgumentType.getString(ctx, "entry"))))))
                .then(
                    Commands.m_82127_("remove")
                        .then(
                            Commands.m_82129_("list", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(LISTS, builder))
                                .then(
                                    Commands.m_82129_("entry", StringArgumentType.greedyString())
                                        .executes(
                                            ctx -> editList(
                                                ctx.getSource(),
                                                false,
                                                StringArgumentType.getString(ctx, "list"),
                                                StringArgumentType.getString(ctx, "entry")))))));
    }

    private static int list(CommandSourceStack source) {
        // Any exception while reading values is reported as the config not being loaded, whatever
        // its actual cause.
        try {
            // Lists are joined with commas and no spaces, so an empty list prints as blacklist=
            // with nothing after it.
            String text = "growthMultiplier="
                + Config.GROWTH_MULTIPLIER.get()
                + " lightNeeded="
                + Config.LIGHT_NEEDED.get()
                + " cropsEmitLight="
                + Config.CROPS_EMIT_LIGHT.get()
                + " dropSeed="
                + Config.DROP_SEED.get()
                + " dropEssence="
                + Config.DROP_ESSENCE.get()
                + " allowBoneMeal="
                + Config.ALLOW_BONE_MEAL.get()
                + " blockStorageItems="
                + Config.BLOCK_STORAGE_ITEMS.get()
                + " blacklist="
                + String.join(",", Config.BLACKLIST.get())
                + " whitelist="
                + String.join(",", Config.WHITELIST.get());
            source.m_288197_(() -> Component.m_237113_(text), false);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Jalrodex config is not loaded"));
            return 0;
        }
    }

    private static int get(CommandSourceStack source, String key) {
        try {
            // Unknown keys map to null instead of throwing, so they get their own error rather
            // than the config-not-loaded one.
            String value = switch (key) {
                case "growthMultiplier" -> String.valueOf(Config.GROWTH_MULTIPLIER.get());
                case "lightNeeded" -> String.valueOf(Config.LIGHT_NEEDED.get());
                case "cropsEmitLight" -> String.valueOf(Config.CROPS_EMIT_LIGHT.get());
                case "dropSeed" -> String.valueOf(Config.DROP_SEED.get());
                case "dropEssence" -> String.valueOf(Config.DROP_ESSENCE.get());
                case "allowBoneMeal" -> String.valueOf(Config.ALLOW_BONE_MEAL.get());
                case "blockStorageItems" -> String.valueOf(Config.BLOCK_STORAGE_ITEMS.get());
                case "blacklist" -> String.join(",", Config.BLACKLIST.get());
                case "whitelist" -> String.join(",", Config.WHITELIST.get());
                default -> null;
            };
            if (value == null) {
                source.m_81352_(Component.m_237113_("Unknown key: " + key));
                return 0;
            }
            source.m_288197_(() -> Component.m_237113_("jalrodex: " + key + " = " + value), false);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Jalrodex config is not loaded"));
            return 0;
        }
    }

    private static int set(CommandSourceStack source, String key, String raw) {
        try {
            // The trimmed text is echoed on success, while the untrimmed raw text is echoed in the
            // invalid-value error.
            String value = raw.trim();
            boolean ok;
            switch (key) {
                case "growthMultiplier" -> {
                    double v = Double.parseDouble(value);
                    // parseDouble accepts NaN and Infinity, so those are rejected here and
                    // reported by the catch block as invalid values.
                    if (!Double.isFinite(v)) {
                        throw new NumberFormatException();
                    }
                    // Out-of-range values are clamped to [0.05, 50], not rejected: 100 stores 50.0
                    // and 0 stores 0.05. The reply still echoes the typed text, for example
                    // growthMultiplier = 100.
                    ok = persist(Config.GROWTH_MULTIPLIER, Math.max(0.05D, Math.min(50.0D, v)));
                }
                case "lightNeeded" -> {
                    int v = Integer.parseInt(value);
                    // Clamped to 0..15, so 20 stores 15 and -3 stores 0. Non-integers such as 7.5
                    // make parseInt throw and end up in the catch.
                    ok = persist(Config.LIGHT_NEEDED, Math.max(0, Math.min(15, v)));
                }
                // parseBool throws on unrecognised words, which the catch reports as an invalid
                // value rather than a save failure.
                case "cropsEmitLight" -> ok = persist(Config.CROPS_EMIT_LIGHT, parseBool(value));
                case "dropSeed" -> ok = persist(Config.DROP_SEED, parseBool(value));
                case "dropEssence" -> ok = persist(Config.DROP_ESSENCE, parseBool(value));
                case "allowBoneMeal" -> ok = persist(Config.ALLOW_BONE_MEAL, parseBool(value));
                case "blockStorageItems" -> ok = persist(Config.BLOCK_STORAGE_ITEMS, parseBool(value));
                // Setting a list replaces it wholesale with the comma-separated entries. A value
                // made only of commas and spaces, such as " , ", stores an empty list.
                case "blacklist" -> ok = persist(Config.BLACKLIST, split(value));
                case "whitelist" -> ok = persist(Config.WHITELIST, split(value));
                // Returns at once, so an unknown key is reported as unknown and nothing is written
                // to the config.
                default -> {
                    source.m_81352_(Component.m_237113_("Unknown key: " + key));
                    return 0;
                }
            }
            // persist returns false both when saving failed and when the value read back differs
            // from what was set.
            if (!ok) {
                source.m_81352_(Component.m_237113_("Could not save " + key));
                return 0;
            }
            source.m_288197_(() -> Component.m_237113_("jalrodex: " + key + " = " + value), true);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Invalid value for " + key + ": " + raw));
            return 0;
        }
    }

    // Stores the value, saves the spec and checks that the saved value took effect
    private static <T> boolean persist(ForgeConfigSpec.ConfigValue<T> value, T target) {
        // The value is set before saving and is not rolled back. It therefore stays changed in
        // memory even when save() fails and persist returns false.
        value.set(target);
        // clearCache is called on both sides of save(), so the read-back comparison below runs
        // right after a clear.
        Config.clearCache();
        boolean saved = save();
        Config.clearCache();
        // For the lists, equality under the List contract depends on order as well as on the
        // entries themselves.
        return saved && Objects.equals(value.get(), target);
    }

    private static int editList(CommandSourceStack source, boolean add, String listName, String entry) {
        try {
            // Only the exact names blacklist and whitelist pass. Anything else, including
            // Blacklist, is rejected before the config is touched.
            boolean black = listName.equals("blacklist");
            if (!black && !listName.equals("whitelist")) {
                source.m_81352_(Component.m_237113_("Unknown list: " + listName));
                return 0;
            }
            // The edit is made on a fresh ArrayList copy, which is what gets persisted, so the
            // list returned by get() is never modified.
            List<String> list = new ArrayList<>();
            for (String s : black ? Config.BLACKLIST.get() : Config.WHITELIST.get()) list.add(s);
            if (add) {
                // Adding an entry that is already present leaves the list unchanged, but it still
                // saves and reports success.
                if (!list.contains(entry)) {
                    list.add(entry);
                }
            } else {
                // Drops every exact, case-sensitive match. Removing an absent entry is not an
                // error and still saves the unchanged list.
                list.removeIf(entry::equals);
            }
            if (!persist(black ? Config.BLACKLIST : Config.WHITELIST, list)) {
                source.m_81352_(Component.m_237113_("Could not update " + listName));
                return 0;
            }
            source.m_288197_(() -> Component.m_237113_("jalrodex: " + listName + " -> " + String.join(",", list)), true);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Could not update " + listName));
            return 0;
        }
    }

    /**
     * After trimming, accepts true/on/1/yes and false/off/0/no in any case, so " YES " gives true.
     * Anything else throws.
     */
    private static boolean parseBool(String value) {
        String v = value.trim()
            .toLowerCase(Locale.ROOT);
        if (v.equals("true") || v.equals("on") || v.equals("1") || v.equals("yes")) {
            return true;
        }
        if (v.equals("false") || v.equals("off") || v.equals("0") || v.equals("no")) {
            return false;
        }
        throw new IllegalArgumentException("not a boolean");
    }

    /**
     * Splits on commas, trims each piece and drops blank ones, so "a, ,b," becomes [a, b].
     * Duplicates are kept.
     */
    private static List<String> split(String value) {
        List<String> out = new ArrayList<>();
        for (String part : value.split(",")) {
            String s = part.trim();
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /**
     * Turns any exception from SPEC.save() into false. persist then fails, and set reports "Could
     * not save" instead of its invalid-value message.
     */
    private static boolean save() {
        try {
            Config.SPEC.save();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
