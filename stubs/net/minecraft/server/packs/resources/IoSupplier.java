// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.IoSupplier): not the game's code.
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;
}
