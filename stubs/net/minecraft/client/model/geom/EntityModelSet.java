// Stand-in for Minecraft 1.20.1 (net.minecraft.client.model.geom.EntityModelSet): not the game's code.
package net.minecraft.client.model.geom;

/** The baked entity model layers; no entity models are stood in, so it holds none. */
public class EntityModelSet {
}
