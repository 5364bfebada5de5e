// Stand-in for Minecraft 1.20.1 (net.minecraft.network.protocol.game.ClientGamePacketListener): not the game's code.
package net.minecraft.network.protocol.game;

/** The client's handler of play packets (a type marker in the stand-in). */
public interface ClientGamePacketListener {
}
