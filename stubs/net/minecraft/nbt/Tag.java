// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt.Tag): not the game's code.
package net.minecraft.nbt;

/** An NBT value. toString() gives the SNBT text. */
public interface Tag {
    int TAG_BYTE = 1;
    int TAG_SHORT = 2;
    int TAG_DOUBLE = 6;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_ANY_NUMERIC = 99;

    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();
}
