// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.alchemy.Potion): not the game's code.
package net.minecraft.world.item.alchemy;

/** A brew, known by its id in the POTION registry (the stand-in's potions carry no effects). */
public class Potion {
}
