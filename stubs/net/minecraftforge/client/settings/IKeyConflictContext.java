// Stand-in for Forge 1.20.1 (net.minecraftforge.client.settings.IKeyConflictContext): not Forge's code.
package net.minecraftforge.client.settings;

/** Where a key binding is meant to work (the stand-in checks no conflicts between bindings). */
public interface IKeyConflictContext {
}
