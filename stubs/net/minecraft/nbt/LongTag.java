// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt.LongTag): not the game's code.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    /** valueOf */
    public static LongTag m_128882_(long data) {
        return new LongTag(data);
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG;
    }

    @Override
    public LongTag m_6426_() {
        return this;
    }

    @Override
    protected String suffix() {
        return "L";
    }
}
