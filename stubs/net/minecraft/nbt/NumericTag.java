// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt.NumericTag): not the game's code.
package net.minecraft.nbt;

/** A number tag; the getters convert like Java's casts. */
public abstract class NumericTag implements Tag {
    /** getAsNumber */
    public abstract Number m_8103_();

    /** getAsLong */
    public long m_7046_() {
        return m_8103_().longValue();
    }

    /** getAsInt */
    public int m_7047_() {
        return m_8103_().intValue();
    }

    /** getAsShort */
    public short m_7053_() {
        return (short) (m_8103_().longValue() & 0xFFFF);
    }

    /** getAsByte */
    public byte m_7063_() {
        return (byte) (m_8103_().longValue() & 0xFF);
    }

    /** getAsDouble */
    public double m_7061_() {
        return m_8103_().doubleValue();
    }

    /** getAsFloat */
    public float m_7057_() {
        return m_8103_().floatValue();
    }

    protected abstract String suffix();

    @Override
    public String toString() {
        return m_8103_() + suffix();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && o.getClass() == getClass() && m_8103_().equals(((NumericTag) o).m_8103_()));
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }
}
