// Stand-in for Minecraft 1.20.1 (net.minecraft.world.phys.HitResult): not the game's code.
package net.minecraft.world.phys;

/** Where a ray hit. */
public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return f_82445_;
    }
}
