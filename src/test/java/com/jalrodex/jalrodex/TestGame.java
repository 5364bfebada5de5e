package com.jalrodex.jalrodex;

import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.StandInLoader;

/** Shared by the tests: boots the mod once through the loader stand-in, and registers game items. */
public final class TestGame {
    public static final Path GAME_DIR = Path.of("target", "test-game");

    private TestGame() {
    }

    /** Boots the mod (client and integrated server) once per JVM. */
    public static void boot() {
        StandInLoader.boot(GAME_DIR);
    }

    /** The item registered under id, registering a plain one first when the id names none. */
    public static Item item(String id) {
        return item(id, () -> new Item(new Item.Properties()));
    }

    /** The item registered under id, registering a made one first when the id names none. */
    public static Item item(String id, Supplier<Item> make) {
        boot();
        ResourceLocation key = new ResourceLocation(id);
        if (BuiltInRegistries.f_257033_.m_7804_(key)) return BuiltInRegistries.f_257033_.m_7745_(key);
        return Registry.m_122965_(BuiltInRegistries.f_257033_, key, make.get());
    }
}
