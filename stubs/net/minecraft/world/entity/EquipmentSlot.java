// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.EquipmentSlot): not the game's code.
package net.minecraft.world.entity;

/** An equipment slot (the stand-in names none: nothing asks for one). */
public enum EquipmentSlot {
}
