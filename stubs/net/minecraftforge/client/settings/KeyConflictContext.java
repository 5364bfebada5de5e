// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.KeyConflictContext): not Forge's code.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Active while a screen is open. */
    GUI {
        public boolean isActive() {
            return Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91080_ != null;
        }

        public boolean conflicts(IKeyConflictContext other) {
            return this == other;
        }
    }
}
