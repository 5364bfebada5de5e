// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.KeyConflictContext): not Forge's code.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    /** While a screen is open. */
    GUI
}
