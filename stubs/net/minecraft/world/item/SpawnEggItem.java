// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.SpawnEggItem): not the game's code.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/** An egg that spawns a mob; two tint colours. */
public class SpawnEggItem extends Item {
    /** BY_ID */
    private static final Map<EntityType<? extends Mob>, SpawnEggItem> f_43201_ = new IdentityHashMap<>();
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        f_43201_.put(type, this);
    }

    /** getColor: layer 0 background, else highlight */
    public int m_43211_(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    /** byId */
    @Nullable
    public static SpawnEggItem m_43213_(@Nullable EntityType<?> type) {
        return f_43201_.get(type);
    }

    /** getType: EntityTag.id when present, else the egg's own type */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        if (tag != null && tag.m_128425_("EntityTag", Tag.TAG_COMPOUND)) {
            CompoundTag entity = tag.m_128469_("EntityTag");
            if (entity.m_128425_("id", Tag.TAG_STRING)) {
                ResourceLocation id = ResourceLocation.m_135820_(entity.m_128461_("id"));
                if (id != null && BuiltInRegistries.f_256780_.m_7804_(id)) return BuiltInRegistries.f_256780_.m_7745_(id);
            }
        }
        return defaultType;
    }
}
