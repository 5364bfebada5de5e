// Stand-in for Minecraft 1.20.1 (net.minecraft.util.StringRepresentable): not the game's code.
package net.minecraft.util;

/** A value with a lower-case serialized name (block state property values). */
public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();
}
