// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.KeyModifier): not Forge's code.
package net.minecraftforge.client.settings;

import com.mojang.blaze3d.platform.InputConstants;

/** A modifier key (left and right GLFW codes) a binding needs held; NONE needs no modifier held. */
public enum KeyModifier {
    CONTROL(341, 345), SHIFT(340, 344), ALT(342, 346), NONE();

    private final int[] keys;

    KeyModifier(int... keys) {
        this.keys = keys;
    }

    private boolean held() {
        for (int k : keys) if (InputConstants.m_84830_(0L, k)) return true;
        return false;
    }

    public boolean isActive(IKeyConflictContext conflictContext) {
        if (this != NONE) return held();
        for (KeyModifier m : values()) if (m != NONE && m.held()) return false;
        return true;
    }
}
