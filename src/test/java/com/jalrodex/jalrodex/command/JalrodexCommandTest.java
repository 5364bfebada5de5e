/*
 * Runs /jalrodex lines through StandInLoader's command dispatcher from a source that collects each
 * reply as a string. The tests check the replies, the values in Config and the values saved in the
 * TOML file. Every config value is reset to its default and saved before and after each test, so
 * no test sees another's edits. notLoadedAndPermission detaches the spec from its config and
 * reloads it from the file in a finally block, so a failing assertion still restores it.
 */
package com.jalrodex.jalrodex.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.TestGame;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInLoader;

/** J11: /jalrodex from a console, saved to config/jalrodex-common.toml; then the command's rule cases. */
class JalrodexCommandTest {
    /**
     * Cleared at the start of each run, so it holds only the replies to the latest command.
     */
    private final List<String> replies = new ArrayList<>();

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    private int run(int permission, String line) {
        replies.clear();
        // The lambda collects each message's text and permission sets the source's level; the
        // dispatcher's int result is returned, 0 when level 1 was refused in the last test.
        return StandInLoader.commands().m_230957_(new CommandSourceStack(m -> replies.add(m.getString()), permission), line);
    }

    private String reply(String line) {
        // Level 4 keeps permission checks out of these cases; a reply of several messages is
        // joined with newlines.
        run(4, line);
        return String.join("\n", replies);
    }

    private static <T> T inFile(String path) {
        // Reads the file on disk, not the value in memory, so a test can tell an edit was saved;
        // try-with-resources closes the file config.
        try (CommentedFileConfig file = CommentedFileConfig.of(StandInLoader.config().getFullPath(), TomlFormat.instance())) {
            file.load();
            return file.get(path);
        }
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        // set alone changes only the value in memory; defaults saves once after resetting all
        // nine.
        value.set(value.getDefault());
    }

    @BeforeEach
    @AfterEach
    void defaults() {
        for (ForgeConfigSpec.ConfigValue<?> v : List.of(Config.GROWTH_MULTIPLIER, Config.LIGHT_NEEDED, Config.CROPS_EMIT_LIGHT, Config.DROP_SEED,
                Config.DROP_ESSENCE, Config.ALLOW_BONE_MEAL, Config.BLOCK_STORAGE_ITEMS, Config.BLACKLIST, Config.WHITELIST)) reset(v);
        Config.SPEC.save();
    }

    @Test
    void editsAreSavedAndSurviveAReload() {
        assertTrue(reply("jalrodex").startsWith("Jalrodex: /jalrodex list"));
        assertEquals("jalrodex: lightNeeded = 9", reply("jalrodex get lightNeeded"));
        assertEquals("jalrodex: growthMultiplier = 100", reply("jalrodex set growthMultiplier 100"));
        // set echoes the typed 100, but get shows the stored 50.0, so the reply to set is the
        // input, not the clamped value.
        assertEquals("jalrodex: growthMultiplier = 50.0", reply("jalrodex get growthMultiplier"));
        assertEquals(50.0, this.<Number>inFile("crops.growthMultiplier").doubleValue());
        assertEquals("jalrodex: blacklist -> minecraft:dirt", reply("jalrodex add blacklist minecraft:dirt"));
        assertEquals("jalrodex: blacklist -> minecraft:dirt,mod:*", reply("jalrodex add blacklist mod:*"));
        assertEquals("jalrodex: blacklist -> mod:*", reply("jalrodex remove blacklist minecraft:dirt"));
        assertEquals(List.of("mod:*"), inFile("seeds.blacklist"));
        ModConfig config = StandInLoader.config();
        config.load(config.getFullPath()); // what a restart does to the config
        // The list output starts with growthMultiplier and ends with the two lists, as read back
        // from the file after the reload.
        assertTrue(reply("jalrodex list").startsWith("growthMultiplier=50.0 lightNeeded=9 cropsEmitLight=true"), replies::toString);
        assertTrue(reply("jalrodex list").endsWith("blacklist=mod:* whitelist="), replies::toString);
        assertEquals("Unknown key: nope", reply("jalrodex set nope 1"));
        assertEquals("Unknown key: nope", reply("jalrodex get nope"));
        assertEquals("Unknown list: greylist", reply("jalrodex add greylist x"));
    }

    @Test
    void valuesAreClampedOrRefused() {
        // As with growthMultiplier, set echoes -3 while the stored value is clamped to 0.
        assertEquals("jalrodex: lightNeeded = -3", reply("jalrodex set lightNeeded -3"));
        assertEquals("jalrodex: lightNeeded = 0", reply("jalrodex get lightNeeded"));
        // 0 is raised to 0.05; NaN and 7.5 for an integer key are refused and leave the earlier
        // value, as the second check of 0.05 shows.
        reply("jalrodex set growthMultiplier 0");
        assertEquals(0.05, Config.GROWTH_MULTIPLIER.get());
        assertEquals("Invalid value for growthMultiplier: NaN", reply("jalrodex set growthMultiplier NaN"));
        assertEquals("Invalid value for lightNeeded: 7.5", reply("jalrodex set lightNeeded 7.5"));
        assertEquals(0.05, Config.GROWTH_MULTIPLIER.get());
        // Boolean words are read without regard to case: Yes gives true and off gives false, while
        // maybe is refused.
        assertEquals("jalrodex: allowBoneMeal = Yes", reply("jalrodex set allowBoneMeal Yes"));
        assertTrue(Config.ALLOW_BONE_MEAL.get());
        reply("jalrodex set dropSeed off");
        assertEquals(false, Config.DROP_SEED.get());
        assertEquals("Invalid value for dropSeed: maybe", reply("jalrodex set dropSeed maybe"));
    }

    @Test
    void listsSplitAndAddOnce() {
        // The reply echoes the raw text, but splitting on commas drops the blank and empty items,
        // leaving [a, b].
        assertEquals("jalrodex: blacklist = a, ,b,", reply("jalrodex set blacklist a, ,b,"));
        assertEquals(List.of("a", "b"), Config.BLACKLIST.get());
        reply("jalrodex add whitelist x");
        // Adding x a second time still replies with the list, which holds x only once.
        assertEquals("jalrodex: whitelist -> x", reply("jalrodex add whitelist x"));
    }

    @Test
    void notLoadedAndPermission() {
        ModConfig config = StandInLoader.config();
        Path file = config.getFullPath();
        // acceptConfig(null) leaves the spec with no config, which the command reports as not
        // loaded.
        Config.SPEC.acceptConfig(null);
        try {
            assertEquals("Jalrodex config is not loaded", reply("jalrodex get lightNeeded"));
            assertEquals("Jalrodex config is not loaded", reply("jalrodex list"));
        } finally {
            config.load(file);
        }
        // Level 1 gets 0 and level 2 gets 1, so list needs level 2 at least.
        assertEquals(0, run(1, "jalrodex list"));
        assertEquals(1, run(2, "jalrodex list"));
    }
}
