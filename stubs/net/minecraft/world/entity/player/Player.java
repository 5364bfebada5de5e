// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player.Player): not the game's code.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: inventory, abilities, the open menu. */
public class Player extends LivingEntity {
    /** inventory */
    private final Inventory f_36093_;
    private final Abilities abilities = new Abilities();
    /** containerMenu: the open menu (null until one is opened; the game starts with the inventory menu) */
    public AbstractContainerMenu f_36096_;

    /** The game's takes a position, a yaw and a GameProfile too. */
    public Player(Level level) {
        super(level);
        this.f_36093_ = new Inventory(this);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return f_36093_;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** drop: the stack thrown out as an item entity (the stand-in keeps no entities in the level); null for an empty stack */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        return new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
    }
}
