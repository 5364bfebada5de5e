// Stand-in for Minecraft 1.20.1 (net.minecraft.network.FriendlyByteBuf): not the game's code.
package net.minecraft.network;

/** A network byte buffer; the stand-in has no network, so it is only the type the serializers name. */
public class FriendlyByteBuf {
    private FriendlyByteBuf() {
    }
}
