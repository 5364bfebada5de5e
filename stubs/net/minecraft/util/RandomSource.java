// Stand-in for Minecraft 1.20.1 (net.minecraft.util.RandomSource): not the game's code.
package net.minecraft.util;

import java.util.Random;

/** A random number source; the same seed gives the same numbers. */
public interface RandomSource {
    /** create: a fresh seed */
    static RandomSource m_216327_() {
        return new Legacy(new Random().nextLong());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        return new Legacy(seed);
    }

    /** nextInt(bound): 0 inclusive to bound exclusive */
    int m_188503_(int bound);

    /** nextInt(from, to): from inclusive to to exclusive */
    default int m_216339_(int from, int to) {
        if (from >= to) throw new IllegalArgumentException("bound - origin is non positive");
        return from + m_188503_(to - from);
    }

    /** The game's LegacyRandomSource is the same linear congruential generator as java.util.Random. */
    final class Legacy implements RandomSource {
        private final Random random;

        Legacy(long seed) {
            this.random = new Random(seed);
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }
    }
}
