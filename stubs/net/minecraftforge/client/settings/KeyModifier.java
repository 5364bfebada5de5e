// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.KeyModifier): not Forge's code.
package net.minecraftforge.client.settings;

/** A modifier key a binding needs held. Bindings here are made without one: NONE, which needs no key held. */
public enum KeyModifier {
    NONE;

    /** NONE needs no modifier key held, so it is active in any context. */
    public boolean isActive(IKeyConflictContext conflictContext) {
        return true;
    }
}
