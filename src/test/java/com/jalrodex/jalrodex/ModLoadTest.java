/*
 * Boots the mod once through the test loader and checks that it registers exactly the expected
 * entries in each registry, with nothing missing and nothing extra under its namespace. It also
 * checks that the config spec is loaded, that the "jalrodex" command root exists, and that the
 * quick-fill key mapping was added once and not more.
 */
package com.jalrodex.jalrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.jalrodex.jalrodex.client.QuickSeedFill;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.fml.loading.StandInLoader;

/** J1: the mod loads through the loader. */
class ModLoadTest {
    private static List<String> ids(Registry<?> registry) {
        // Keeps only keys whose namespace is the mod id and returns their paths sorted, so each
        // expected list below is written in alphabetical order whatever order registration used.
        return registry.m_6566_().stream().filter(id -> id.m_135827_().equals(Jalrodex.MODID)).map(id -> id.m_135815_()).sorted().toList();
    }

    @Test
    void bootRegistersEverythingOnce() {
        TestGame.boot();
        assertEquals(List.of("universal_crop"), ids(BuiltInRegistries.f_256975_));
        assertEquals(List.of("universal_crop"), ids(BuiltInRegistries.f_257049_));
        assertEquals(List.of("rainbow_essence", "universal_crop_seed", "universal_essence", "universal_seed"), ids(BuiltInRegistries.f_257033_));
        assertEquals(List.of("essence_crafting", "seed_formation"), ids(BuiltInRegistries.f_256769_));
        assertEquals(List.of("main"), ids(BuiltInRegistries.f_279662_));
        assertTrue(Config.SPEC.isLoaded());
        // The command tree is taken from the test loader after boot, so a missing root means
        // command registration never ran.
        assertNotNull(StandInLoader.commands().m_82094_().getRoot().getChild("jalrodex"));
        // ClientEvents (a MOD-bus subscriber) ran once: its key mapping is registered once.
        assertEquals(1, Collections.frequency(StandInLoader.KEY_MAPPINGS, QuickSeedFill.KEY));
    }
}
