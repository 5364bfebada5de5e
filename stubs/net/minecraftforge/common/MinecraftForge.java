// Stand-in for Forge 1.20.1 (net.minecraftforge.common.MinecraftForge): not Forge's code.
package net.minecraftforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** The game's event bus (game events: commands, bone meal, ticks, screens). */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
