// Stand-in for Minecraft 1.20.1 (net.minecraft.core.Direction): not the game's code.
package net.minecraft.core;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

/** The six directions, with their unit steps. */
public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, -1, Axis.Y), UP(0, 1, 0, -1, Axis.Y), NORTH(0, 0, -1, 2, Axis.Z), SOUTH(0, 0, 1, 0, Axis.Z), WEST(-1, 0, 0, 1, Axis.X),
    EAST(1, 0, 0, 3, Axis.X);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final int data2d;
    private final Axis axis;

    Direction(int stepX, int stepY, int stepZ, int data2d, Axis axis) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
        this.axis = axis;
    }

    /** get3DDataValue */
    public int m_122411_() {
        return ordinal();
    }

    /** get2DDataValue: S=0, W=1, N=2, E=3, -1 vertical */
    public int m_122416_() {
        return data2d;
    }

    /** getStepX */
    public int m_122429_() {
        return stepX;
    }

    /** getStepY */
    public int m_122430_() {
        return stepY;
    }

    /** getStepZ */
    public int m_122431_() {
        return stepZ;
    }

    /** getAxis */
    public Axis m_122434_() {
        return axis;
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** getClockWise (around Y) */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise (around Y) */
    public Direction m_122428_() {
        return m_122427_().m_122424_();
    }

    /** getName */
    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String m_7912_() {
        return m_122433_();
    }

    /** byName */
    @Nullable
    public static Direction m_122402_(@Nullable String name) {
        for (Direction d : values()) if (d.m_122433_().equals(name)) return d;
        return null;
    }

    /** from3DDataValue */
    public static Direction m_122376_(int i) {
        return values()[Math.abs(i % 6)];
    }

    /** from2DDataValue */
    public static Direction m_122407_(int i) {
        int v = Math.abs(i % 4);
        for (Direction d : values()) if (d.data2d == v) return d;
        throw new IllegalStateException();
    }

    @Override
    public String toString() {
        return m_122433_();
    }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        /** getName */
        public String m_122477_() {
            return name().toLowerCase(Locale.ROOT);
        }

        @Override
        public String m_7912_() {
            return m_122477_();
        }
    }
}
