// Stand-in for Forge 1.20.1 (net.minecraftforge.client.event.RegisterClientReloadListenersEvent): not Forge's code.
package net.minecraftforge.client.event;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.neoforged.bus.api.Event;

/** Reload listener registration on the mod bus; each listener runs on every resource reload of the client. */
public class RegisterClientReloadListenersEvent extends Event {
    private final ReloadableResourceManager resourceManager;

    public RegisterClientReloadListenersEvent(ReloadableResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void registerReloadListener(PreparableReloadListener reloadListener) {
        resourceManager.m_7217_(reloadListener);
    }
}
