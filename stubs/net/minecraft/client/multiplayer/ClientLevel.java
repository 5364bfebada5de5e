// Stand-in for Minecraft 1.20.1 (net.minecraft.client.multiplayer.ClientLevel): not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/** The client's copy of the world: isClientSide is true. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true, RandomSource.m_216327_());
    }
}
