// Stand-in for Minecraft 1.20.1 (net.minecraft.network.protocol.Packet): not the game's code.
package net.minecraft.network.protocol;

/** A packet for a listener of type T; the stand-in hands packets over in memory, nothing is encoded. */
public interface Packet<T> {
}
