// Stand-in for Minecraft 1.20.1 (net.minecraft.client.KeyMapping, with Forge's additions): not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

/** A key binding: its key and modifier (name, category and conflict context are not read here). */
public class KeyMapping {
    private final KeyModifier keyModifier;
    private final InputConstants.Key key;

    /** Forge: a binding made without a modifier has KeyModifier.NONE. */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.keyModifier = KeyModifier.NONE;
        this.key = type.m_84895_(keyCode);
    }

    /** A key event matches: by scancode when the keysym is unknown, else by keysym. */
    public boolean m_90832_(int keysym, int scancode) {
        if (keysym == InputConstants.UNKNOWN) return key.m_84868_() == InputConstants.Type.SCANCODE && key.m_84873_() == scancode;
        return key.m_84868_() == InputConstants.Type.KEYSYM && key.m_84873_() == keysym;
    }

    public KeyModifier getKeyModifier() {
        return keyModifier;
    }
}
