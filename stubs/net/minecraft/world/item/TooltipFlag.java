// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.TooltipFlag): not the game's code.
package net.minecraft.world.item;

/** Whether tooltips show advanced details (F3+H); nothing here asks, so the flag holds none. */
public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag.Default f_256752_ = new TooltipFlag.Default();

    record Default() implements TooltipFlag {
    }
}
