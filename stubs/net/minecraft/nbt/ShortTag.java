// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt.ShortTag): not the game's code.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) {
        this.data = data;
    }

    /** valueOf */
    public static ShortTag m_129258_(short data) {
        return new ShortTag(data);
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_SHORT;
    }

    @Override
    public ShortTag m_6426_() {
        return this;
    }

    @Override
    protected String suffix() {
        return "s";
    }
}
