// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.metadata.MetadataSectionSerializer): not the game's code.
package net.minecraft.server.packs.metadata;

import com.google.gson.JsonObject;

/** Reads one named section of a .mcmeta file. */
public interface MetadataSectionSerializer<T> {
    /** getMetadataSectionName: the section's key in the .mcmeta object. */
    String m_7991_();

    /** fromJson: the section's value. */
    T m_6322_(JsonObject json);
}
