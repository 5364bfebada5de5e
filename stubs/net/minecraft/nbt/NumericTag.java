// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt.NumericTag): not the game's code.
package net.minecraft.nbt;

/** A number tag; the getters convert like Java's casts. */
public abstract class NumericTag implements Tag {
    /** getAsNumber */
    public abstract Number m_8103_();

    /** getAsInt */
    public int m_7047_() {
        return m_8103_().intValue();
    }

    /** getAsByte */
    public byte m_7063_() {
        return (byte) (m_8103_().longValue() & 0xFF);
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
