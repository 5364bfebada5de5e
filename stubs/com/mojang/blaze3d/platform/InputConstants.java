// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d.platform.InputConstants): not the game's code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

/** Key types and keys. */
public class InputConstants {
    /** GLFW_KEY_UNKNOWN. */
    public static final int UNKNOWN = -1;

    public enum Type {
        /**
         * The game's Type also has MOUSE; this stub has only these two.
         */
        KEYSYM, SCANCODE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate. */
        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type m_84868_() {
            return type;
        }

        public int m_84873_() {
            return value;
        }
    }
}
