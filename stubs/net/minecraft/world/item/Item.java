// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.world.item.Item): not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** An item type. Its id comes from the ITEM registry. */
public class Item implements ItemLike {
    /** BY_BLOCK: block -> its block item (each BlockItem adds itself) */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize;
    @Nullable
    private String descriptionId;
    private Object renderProperties;
    private boolean clientInitialized;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    /** byBlock: the block's item, AIR if none */
    public static Item m_41439_(Block block) {
        return f_41373_.getOrDefault(block, Items.f_41852_);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getOrCreateDescriptionId: item.<namespace>.<path> */
    protected String m_41467_() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
            descriptionId = "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescriptionId */
    public String m_5524_() {
        return m_41467_();
    }

    /** getDescriptionId(ItemStack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName: the stack's display name */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** isFoil: glint; enchanted stacks glint */
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /** appendHoverText: extra tooltip lines; none by default */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Forge: gives the client extensions (renderer etc.) of this item; none by default. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** Forge: the client extensions set by initializeClient, or null (asked once, on first use). */
    public Object getRenderPropertiesInternal() {
        if (!clientInitialized) {
            clientInitialized = true;
            initializeClient(props -> {
                if (props == this) throw new IllegalStateException("Don't extend IClientItemExtensions in your item, use an anonymous class instead.");
                this.renderProperties = props;
            });
        }
        return renderProperties;
    }

    /** The registry path, as the game prints an item. */
    @Override
    public String toString() {
        return BuiltInRegistries.f_257033_.m_7981_(this).m_135815_();
    }

    /** Item settings; the setters return this. */
    public static class Properties {
        int maxStackSize = 64;

        public Properties() {
        }

        /** stacksTo */
        public Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }
    }
}
