// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.IKeyConflictContext): not Forge's code.
package net.minecraftforge.client.settings;

/** When a key binding is active, and which contexts it conflicts with. */
public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
