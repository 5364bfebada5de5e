// Stand-in for Minecraft 1.20.1 (net.minecraft.client.Minecraft): not the game's code.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

/** The client: one instance, made by the loader through boot. */
public class Minecraft {
    private static Minecraft instance;
    /** GUI-scaled window size (854x480 at GUI scale 2). */
    private static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    public final Font f_91062_;
    public final GameRenderer f_91063_;
    @Nullable public MultiPlayerGameMode f_91072_;
    @Nullable public ClientLevel f_91073_;
    @Nullable public LocalPlayer f_91074_;
    @Nullable public Screen f_91080_;
    /** True once the loader has started the integrated server. */
    public boolean integratedServer;

    public final ReloadableResourceManager f_91036_;
    public final TextureManager f_90987_;
    private final ItemColors itemColors = new ItemColors();
    private final EntityModelSet entityModels;
    private final BlockRenderDispatcher blockRenderer;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final ItemRenderer itemRenderer;

    private Minecraft() {
        instance = this;
        this.f_91062_ = new Font();
        this.f_91036_ = new ReloadableResourceManager();
        this.f_90987_ = new TextureManager(f_91036_);
        this.entityModels = new EntityModelSet();
        this.blockRenderer = new BlockRenderDispatcher();
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
        this.itemRenderer = new ItemRenderer();
        this.f_91063_ = new GameRenderer();
    }

    /** Makes the client on the first call (the loader's boot); later calls return it. Resource packs
     *  come from the resource manager's pack folders, not from gameDir. */
    public static synchronized Minecraft boot(Path gameDir) {
        return instance != null ? instance : new Minecraft();
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public boolean m_91091_() {
        return integratedServer;
    }

    /** Closes the open screen and opens the new one, sized to the window. */
    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public TextureManager m_91097_() {
        return f_90987_;
    }

    public ResourceManager m_91098_() {
        return f_91036_;
    }

    /** reloadResourcePacks: runs every reload listener. */
    public CompletableFuture<Void> m_91391_() {
        return f_91036_.reload();
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
