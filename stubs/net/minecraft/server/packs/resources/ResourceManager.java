// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.ResourceManager): not the game's code.
package net.minecraft.server.packs.resources;

public interface ResourceManager extends ResourceProvider {
}
