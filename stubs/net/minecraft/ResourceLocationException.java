// Stand-in for Minecraft 1.20.1 (net.minecraft.ResourceLocationException): not the game's code.
package net.minecraft;

/** Thrown for an id with characters a ResourceLocation does not allow. */
public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
