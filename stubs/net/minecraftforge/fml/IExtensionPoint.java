// Stand-in for Forge 1.20.1 (net.minecraftforge.fml.IExtensionPoint): not Forge's code.
package net.minecraftforge.fml;

/** Something a mod offers the game through its container (e.g. a config screen factory). */
public interface IExtensionPoint<T extends IExtensionPoint<T>> {
}
