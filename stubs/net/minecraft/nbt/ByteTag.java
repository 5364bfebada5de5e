// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt.ByteTag): not the game's code.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    /** valueOf */
    public static ByteTag m_128266_(byte data) {
        // This stub always makes a new tag, while the game hands out one cached instance per byte
        // value.
        return new ByteTag(data);
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE;
    }

    @Override
    public ByteTag m_6426_() {
        return this;
    }

    @Override
    protected String suffix() {
        return "b";
    }
}
