// Stand-in for Forge 1.20.1 (net.minecraftforge.event.TickEvent): not Forge's code.
package net.minecraftforge.event;

import net.neoforged.bus.api.Event;

/** Tick events, fired on MinecraftForge.EVENT_BUS at the END of a tick (the game also fires one at its start). */
public abstract class TickEvent extends Event {
    public enum Phase { END }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    /** One client tick (20 a second). */
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
