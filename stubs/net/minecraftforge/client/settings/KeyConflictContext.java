// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.KeyConflictContext): not Forge's code.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Active everywhere; conflicts with everything. */
    UNIVERSAL {
        public boolean isActive() {
            return true;
        }

        public boolean conflicts(IKeyConflictContext other) {
            return true;
        }
    },
    /** Active while a screen is open. */
    GUI {
        public boolean isActive() {
            return Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91080_ != null;
        }

        public boolean conflicts(IKeyConflictContext other) {
            return this == other;
        }
    },
    /** Active in game with no screen open. */
    IN_GAME {
        public boolean isActive() {
            return !GUI.isActive();
        }

        public boolean conflicts(IKeyConflictContext other) {
            return this == other;
        }
    }
}
