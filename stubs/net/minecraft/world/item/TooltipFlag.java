// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.TooltipFlag): not the game's code.
package net.minecraft.world.item;

/** Whether tooltips show advanced details (F3+H). */
public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag.Default f_256752_ = new TooltipFlag.Default(false, false);
    /** ADVANCED */
    TooltipFlag.Default f_256730_ = new TooltipFlag.Default(true, false);

    /** isAdvanced */
    boolean m_7050_();

    /** isCreative */
    boolean m_257552_();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return advanced;
        }

        @Override
        public boolean m_257552_() {
            return creative;
        }
    }
}
