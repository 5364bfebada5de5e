/*
 * Fills the eight ring slots around a blank seed in a crafting grid with one item each, using a
 * GUI keybind. The item comes from the hovered slot or from the JEI entry under the mouse. onKey
 * checks the screen, grid and target, then either spreads matching stacks from the menu with
 * simulated pickup clicks, clears non-matching seeds out first, or asks AE2 for batches. Work that
 * spans ticks lives in two static records, pending for AE2 batches and replacePending for old-seed
 * removal. onClientTick advances them, and drops one whenever the screen, menu or grid layout
 * changes.
 */
package com.jalrodex.jalrodex.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the client-side Forge bus, so its static handlers receive both key presses and client
 * ticks; all state is static and shared between them.
 */
@Mod.EventBusSubscriber(modid = "jalrodex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class QuickSeedFill {

    /** Quick-fill keybind. Default: V. Only fires in GUIs. */
    public static final KeyMapping KEY = new KeyMapping("key.jalrodex.quick_fill",
            KeyConflictContext.GUI, InputConstants.Type.KEYSYM,
            86, "key.categories.jalrodex");

    /**
     * tickReplace also uses this value, as the wait before an old seed still held after an AE2
     * return goes to the inventory or the floor.
     */
    private static final int AE2_GRACE = 15;  /* ticks before an unexpected cursor stack aborts */
    /**
     * Counted from the latest request, since requestNextBatch resets age; at this age tick ends
     * the cycle, first putting the old seed back if it is still on the cursor.
     */
    private static final int AE2_TIMEOUT = 60; /* give up and restore old */

    /**
     * Non-null blocks new key presses and new AE2 starts; tick clears it on any mismatch.
     */
    private static Pending pending;            /* active AE2 cycle, multi-batch */
    /**
     * Set only by startReplace; finishReplace clears it before refilling, so the refill can then
     * start an AE2 cycle.
     */
    private static ReplacePending replacePending; /* removing old seed(s) before a refill */

    /**
     * Cancels the key press only when items moved or a request or removal began; every early
     * return leaves the event to other handlers, and any throwable is swallowed so a failing
     * compat call cannot break the screen.
     */
    @SubscribeEvent
    public static void onKey(ScreenEvent.KeyPressed.Pre event) {
        try {
            // Only one multi-step operation runs at a time, since clicks from a second would
            // interleave with the first.
            if (pending != null || replacePending != null) return;
            if (!KEY.m_90832_(event.getKeyCode(), event.getScanCode())) return;
            if (KEY.getKeyModifier() != KeyModifier.NONE && !KEY.getKeyModifier().isActive(KeyConflictContext.GUI)) return;
            if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;
            // Text fields, any focused widget whose class name contains "text", and a focused JEI
            // search box all keep the key for typing.
            if (screen.m_7222_() instanceof EditBox) return;
            if (screen.m_7222_() != null
                    && screen.m_7222_().getClass().getSimpleName().toLowerCase(Locale.ROOT).contains("text")) return;
            if (jeiHasKeyboardFocus()) return;

            AbstractContainerMenu menu = screen.m_6262_();
            // found holds menu slot indices: [0] the result, [5] the centre seed, and [1..9]
            // without 5 the eight ring slots; every method below relies on this layout.
            int[] found = SeedBlockOverlay.find(menu);
            if (found == null) return;
            if (!SeedBlockOverlay.isCraftingResult(menu, found)) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91072_ == null) return;

            Slot result = menu.m_38853_(found[0]);
            // A result slot backed by the player inventory means the match is not a real crafting
            // grid.
            if (result.f_40218_ instanceof Inventory) return;
            ItemStack resultStack = result.m_7993_();
            // The result must be empty or already a universal crop seed, so a fill never changes
            // some other recipe's output.
            if (!resultStack.m_41619_() && resultStack.m_41720_() != ModItems.UNIVERSAL_CROP_SEED.get()) return;

            Slot hovered = screen.getSlotUnderMouse();
            boolean repo = hovered != null && Ae2Compat.isRepoSlot(hovered);
            ItemStack target;
            // A non-empty hovered slot supplies the target, and an AE2 repository slot must be an
            // item entry; otherwise the JEI item is used and hovered is set to null, so later
            // steps treat this as a pure JEI press.
            if (hovered != null && !hovered.m_7993_().m_41619_()) {
                if (repo && !Ae2Compat.isItemEntry(hovered)) return;
                target = hovered.m_7993_().m_255036_(1);
            } else {
                hovered = null;
                target = jeiItemUnderMouse().m_255036_(1);
            }
            if (target.m_41619_()) return;

            Slot center = menu.m_38853_(found[5]);
            // The centre must be a blank seed with no target id yet; a seed that already carries a
            // target is left alone.
            if (!TargetHelper.isBlankSeed(center.m_7993_())) return;
            String centerTarget = TargetHelper.getTargetId(center.m_7993_());
            if (centerTarget != null && !centerTarget.isEmpty()) return;

            /* classify grid */
            int filled = 0, nonEmpty = 0;
            // Counts occupied ring slots and those matching target. Example: 3 matching and 2
            // other seeds give filled 3, nonEmpty 5, so hasOld is true.
            for (int k = 1; k <= 9; k++) {
                if (k == 5) continue;
                ItemStack s = menu.m_38853_(found[k]).m_7993_();
                if (!s.m_41619_()) { nonEmpty++; if (same(target, s)) filled++; }
            }
            boolean hasOld = nonEmpty > filled; /* at least one non-matching seed */

            // Every path drives the cursor with pickup clicks, so the cursor must start empty.
            if (!menu.m_142621_().m_41619_()) return;
            /* only ordinary hovered slots need a pickup check */
            if (!repo && hovered != null && !hovered.m_8010_(mc.f_91074_)) return;

            // A serial below 0 means no AE2 entry is known, and later branches only contact AE2
            // when it is 0 or more.
            long serial = -1;
            long stored = 0;
            // Three cases follow: an AE2 repository slot, an ordinary hovered slot, or a pure JEI
            // press.
            if (repo) {
                serial = Ae2Compat.serialOf(hovered); /* AE2 hover: stock from the hovered entry */
                stored = Ae2Compat.storedOf(hovered);
                if (serial < 0 || stored <= 0) return;
                // With any wrong seed present, old seeds are removed first and the refill happens
                // afterwards; the event is cancelled even though the work finishes on later ticks.
                if (hasOld) {
                    if (!startReplace(screen, menu, found, hovered, true, target, oldSlotsFor(menu, found, target), serial, stored)) return;
                    event.setCanceled(true); return;
                }
                if (!handleRepo(screen, menu, found, hovered, target, serial, stored)) return;
            } else if (hovered != null) {
                Ae2Compat.Entry entry = Ae2Compat.find(menu, target); /* plain hover: look up AE2 stock */
                if (entry != null) { serial = entry.serial; stored = entry.stored; }
                // Local stacks are moved first, then startAe2 tops up the rest, and it only
                // proceeds when the ring holds nothing but target.
                boolean did = fill(menu, found, hovered, target);
                boolean ae = serial >= 0 && startAe2(screen, menu, found, hovered, target, serial, stored);
                // startReplace is tried only after both plain routes failed, because fill already
                // swaps a single wrong seed on its own.
                if (!did && !ae) { if (hasOld && startReplace(screen, menu, found, hovered, false, target, oldSlotsFor(menu, found, target), serial, stored)) event.setCanceled(true); return; }
            } else {
                Ae2Compat.Entry entry = Ae2Compat.find(menu, target); /* JEI pure: AE2 fallback scan */
                if (entry != null) { serial = entry.serial; stored = entry.stored; }
                if (hasOld) {
                    if (!startReplace(screen, menu, found, null, false, target, oldSlotsFor(menu, found, target), serial, stored)) return;
                    event.setCanceled(true); return;
                }
                boolean did = fill(menu, found, null, target);
                boolean ae = serial >= 0 && startAe2(screen, menu, found, null, target, serial, stored);
                if (!did && !ae) return;
            }
            event.setCanceled(true);
        } catch (Throwable ignored) {
        }
    }

    /** AE2 hover: if the grid holds a single wrong seed, swap it; else fill. */
    private static boolean handleRepo(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, Slot hovered, ItemStack target, long serial, long stored) {
        int filled = 0, nonEmpty = 0, oldSlot = -1;
        for (int k = 1; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack s = menu.m_38853_(found[k]).m_7993_();
            if (s.m_41619_()) continue;
            nonEmpty++;
            if (same(target, s)) filled++; else if (oldSlot < 0) oldSlot = found[k];
        }
        // A mixed ring is handled only when it holds one lone wrong seed and nothing else, through
        // an AE2 return and request; any other mix gives false.
        if (nonEmpty > 0 && nonEmpty != filled) {
            if (nonEmpty == 1 && oldSlot >= 0) return startAe2Replace(screen, menu, found, hovered, target, oldSlot, serial, stored);
            return false;
        }
        // Matching local stacks go in before AE2 supplies the rest.
        boolean did = fill(menu, found, hovered, target);
        boolean ae = startAe2(screen, menu, found, hovered, target, serial, stored);
        return did || ae;
    }

    /** Normal quick-fill: top up from matching slots, or swap a single wrong seed with the hovered stack. */
    private static boolean fill(AbstractContainerMenu menu, int[] found, Slot hovered, ItemStack target) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        if (target.m_41619_()) return false;

        int filled = 0, nonEmpty = 0, oldSlot = -1;
        for (int k = 1; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack s = menu.m_38853_(found[k]).m_7993_();
            if (s.m_41619_()) continue;
            nonEmpty++;
            if (same(target, s)) filled++; else if (oldSlot < 0) oldSlot = found[k];
        }

        if (nonEmpty > 0 && nonEmpty != filled) {
            if (nonEmpty == 1 && oldSlot >= 0) {
                // The swap needs a real hovered slot outside the grid; a JEI-only target or a
                // hovered ring slot gives false.
                if (hovered != null && !isGridSlot(found, hovered.f_40219_)) return replace(menu, found, hovered, target, oldSlot);
                return false;
            }
            return false;
        }

        // Eight ring slots minus matching ones; for example 3 filled leaves 5 to place.
        int needed = 8 - filled;
        if (needed <= 0) return false;
        // Each entry is {slot, count}, and the counts are summed to make sure anything is
        // available.
        List<int[]> sources = sources(menu, found, target, -1, -1);
        if (sources.isEmpty()) return false;
        int available = 0;
        for (int[] source : sources) available += source[1];
        if (available <= 0) return false;

        // cursor is how many items are believed held, and sourceSlot is where they were picked up
        // from.
        int src = 0, cursor = 0, sourceSlot = -1, placed = 0;
        for (int k = 1; k <= 9 && placed < available && placed < needed; k++) {
            if (k == 5) continue;
            Slot dest = menu.m_38853_(found[k]);
            if (!dest.m_7993_().m_41619_() || !dest.m_5857_(target)) continue;
            // When the cursor runs dry, the whole next source stack is picked up and its count set
            // to 0, so it is never picked again.
            if (cursor <= 0) {
                while (src < sources.size() && sources.get(src)[1] <= 0) src++;
                if (src >= sources.size()) break;
                sourceSlot = sources.get(src)[0];
                sources.get(src)[1] = 0;
                click(menu, sourceSlot, 0);
                // If the pickup leaves the cursor empty, that source is dropped and the loop moves
                // on.
                if (menu.m_142621_().m_41619_()) { cursor = 0; sourceSlot = -1; continue; }
                cursor = menu.m_142621_().m_41613_();
            }
            // Button 1 places one item, so each ring slot gets exactly one; placing stops if the
            // slot then does not hold target.
            click(menu, found[k], 1);
            if (!same(target, dest.m_7993_())) break;
            cursor = Math.max(0, cursor - 1);
            placed++;
        }
        // Leftover items go back onto the slot they came from, leaving the cursor empty. Example:
        // a source of 20 with 5 needed places 5 and puts back 15.
        if (cursor > 0 && sourceSlot >= 0) click(menu, sourceSlot, 0);
        return placed > 0;
    }

    /** Single wrong seed: swap it with the hovered stack, then spread the new seeds over the grid. */
    private static boolean replace(AbstractContainerMenu menu, int[] found, Slot hovered, ItemStack target, int oldSlot) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        Slot old = menu.m_38853_(oldSlot);
        ItemStack oldStack = old.m_7993_();
        if (oldStack.m_41619_() || !old.m_8010_(mc.f_91074_)) return false;
        if (!hovered.m_5857_(oldStack)) return false;

        // count is the hovered stack size; above 8 the ring cannot take it all, so an empty player
        // slot is reserved for the surplus first, or the swap is refused.
        int count = hovered.m_7993_().m_41613_();
        int leftoverSlot = -1;
        if (count > 8) {
            leftoverSlot = emptyPlayerSlot(menu, target);
            if (leftoverSlot < 0) return false;
        }

        // Sources are gathered before any click, leaving out the old and hovered slots whose
        // contents are about to change.
        List<int[]> sources = sources(menu, found, target, oldSlot, hovered.f_40219_);
        List<Integer> ring = new ArrayList<>();
        for (int k = 1; k <= 9; k++) if (k != 5) ring.add(found[k]);

        /* swap the hovered stack with the old seed, leaving the new stack on the cursor */
        click(menu, hovered.f_40219_, 0);
        click(menu, oldSlot, 0);
        click(menu, hovered.f_40219_, 0);
        click(menu, oldSlot, 0);
        // The old seed was the only ring occupant, so after the swap all eight ring slots are
        // empty and count items go one per slot in ring order.
        int cursor = count, next = 0, placed = 0;
        while (cursor > 0 && next < ring.size()) { click(menu, ring.get(next), 1); next++; cursor--; placed++; }
        // Any surplus goes to the reserved player slot.
        if (cursor > 0 && leftoverSlot >= 0) { click(menu, leftoverSlot, 0); cursor = 0; }

        // Ring slots still empty are filled from the other matching stacks, and each partly used
        // stack is put back on its slot.
        for (int[] source : sources) {
            int remaining = source[1];
            click(menu, source[0], 0);
            while (remaining > 0 && next < ring.size()) { click(menu, ring.get(next), 1); next++; remaining--; placed++; }
            if (remaining > 0) click(menu, source[0], 0);
        }
        return placed > 0;
    }

    /** AE2 top-up: request one batch from the grid. */
    private static boolean startAe2(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, Slot hovered, ItemStack target, long serial, long stored) {
        if (pending != null || screen == null) return false;
        if (serial < 0 || stored <= 0) return false;
        if (!menu.m_142621_().m_41619_()) return false;

        int filled = 0, nonEmpty = 0;
        for (int k = 1; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack s = menu.m_38853_(found[k]).m_7993_();
            if (s.m_41619_()) continue;
            nonEmpty++;
            if (same(target, s)) filled++;
        }
        // Tops up only a ring that holds no foreign seeds.
        if (nonEmpty != filled) return false;
        int needed = 8 - filled;
        if (needed <= 0) return false;
        // The request is capped by need, the item's stack size and AE2 stock: needed 5, stack size
        // 64, stored 3 gives 3.
        int max = Math.max(1, target.m_41741_());
        int request = (int) Math.min(needed, Math.min(max, stored));
        if (request <= 0) return false;

        if (!Ae2Compat.requestSingle(menu, serial, request)) return false;
        // Success only means a request was sent; tick waits for the stack to arrive on the cursor.
        pending = new Pending(screen, menu, found.clone(), hovered, target.m_255036_(1), serial, null, -1);
        return true;
    }

    /** AE2 single-wrong replace: return old to AE2, then fill grid. */
    private static boolean startAe2Replace(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, Slot hovered, ItemStack target, int oldSlot, long serial, long stored) {
        if (pending != null || screen == null) return false;
        if (serial < 0 || stored <= 0) return false;
        if (!menu.m_142621_().m_41619_()) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        Slot old = menu.m_38853_(oldSlot);
        ItemStack oldStack = old.m_7993_();
        if (oldStack.m_41619_() || !old.m_8010_(mc.f_91074_)) return false;
        int max = Math.max(1, target.m_41741_());
        // Up to 8 are asked for, because the ring is empty once the single old seed is gone.
        int request = (int) Math.min(8, Math.min(max, stored));
        if (request <= 0) return false;

        /* pick up old, return it to AE2, then request new seeds */
        click(menu, oldSlot, 0);
        Ae2Compat.returnCarried(menu);
        Ae2Compat.requestSingle(menu, serial, request);
        // The old stack copy and its slot let tick put the seed back if the requested stack never
        // arrives.
        pending = new Pending(screen, menu, found.clone(), hovered, target.m_255036_(1), serial, oldStack.m_41777_(), oldSlot);
        return true;
    }

    /** JEI pure + single-wrong: clear old to empty inventory, then fill or use AE2. */
    private static boolean startJeiReplace(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, ItemStack target, int oldSlot, long serial, long stored) {
        if (pending != null || screen == null) return false;
        if (!menu.m_142621_().m_41619_()) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        Slot old = menu.m_38853_(oldSlot);
        ItemStack oldStack = old.m_7993_();
        if (oldStack.m_41619_() || !old.m_8010_(mc.f_91074_)) return false;
        /* prefer AE2 replace if we already found a serial */
        if (serial >= 0 && stored > 0) return startAe2Replace(screen, menu, found, null, target, oldSlot, serial, stored);

        int empty = emptyPlayerSlot(menu, oldStack);
        if (empty < 0) return false;
        /* verify there's something to replace with */
        int available = 0;
        List<int[]> sources = sources(menu, found, target, oldSlot, -1);
        for (int[] source : sources) available += source[1];
        if (available <= 0) return false;

        click(menu, oldSlot, 0);
        click(menu, empty, 0);
        return fill(menu, found, null, target);
    }

    /**
     * Two passes over the ring, one to size the array and one to fill it, give the slot indices of
     * occupied ring slots that differ from target, in ring order.
     */
    private static int[] oldSlotsFor(AbstractContainerMenu menu, int[] found, ItemStack target) {
        int count = 0;
        for (int k = 1; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack stack = menu.m_38853_(found[k]).m_7993_();
            if (!stack.m_41619_() && !same(target, stack)) count++;
        }
        int[] out = new int[count];
        for (int k = 1, index = 0; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack stack = menu.m_38853_(found[k]).m_7993_();
            if (!stack.m_41619_() && !same(target, stack)) out[index++] = found[k];
        }
        return out;
    }

    /**
     * Starts clearing every listed old seed before a refill, and needs either a local matching
     * stack or known AE2 stock. An ordinary hovered source outside the grid is first moved whole
     * into an empty player slot so its own slot can take an old seed; tempSlot records that move
     * and stays -1 if it did not happen.
     */
    private static boolean startReplace(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, Slot hovered, boolean repo, ItemStack target, int[] oldSlots, long serial, long stored) {
        if (screen == null || pending != null || replacePending != null) return false;
        if (!menu.m_142621_().m_41619_()) return false;
        if (oldSlots == null || oldSlots.length == 0) return false;
        if (sources(menu, found, target, -1, -1).isEmpty() && (serial < 0 || stored <= 0)) return false;
        int sourceSlot = -1;
        if (!repo && hovered != null) {
            if (isGridSlot(found, hovered.f_40219_)) return false;
            sourceSlot = hovered.f_40219_;
        }

        int tempSlot = -1;
        if (sourceSlot >= 0) {
            Slot source = menu.m_38853_(sourceSlot);
            ItemStack sourceStack = source.m_7993_();
            if (sourceStack.m_41619_()) return false;
            int freeIndex = emptyPlayerSlot(menu, target);
            if (freeIndex >= 0) {
                Slot freeSlot = menu.m_38853_(freeIndex);
                // If the source stack is larger than the free slot can hold, it is not moved.
                int max = Math.max(1, Math.min(freeSlot.m_6641_(), sourceStack.m_41741_()));
                if (sourceStack.m_41613_() <= max) {
                    click(menu, sourceSlot, 0);
                    click(menu, freeIndex, 0);
                    if (menu.m_142621_().m_41619_()) tempSlot = freeIndex;
                    else { click(menu, sourceSlot, 0); return false; }
                }
            }
        }

        // replacePending is set before the first removal, since removeNextOld and its helpers read
        // and clear it.
        ReplacePending p = new ReplacePending(screen, menu, found.clone(), target.m_255036_(1), oldSlots, sourceSlot, tempSlot, serial, stored);
        replacePending = p;
        return removeNextOld(p);
    }

    /**
     * Walks oldSlots from oldIndex, skipping slots that are now empty, already match target, or
     * cannot be picked up; the first removable seed is picked up and handed on, and when the list
     * runs out finishReplace does the refill.
     */
    private static boolean removeNextOld(ReplacePending p) {
        AbstractContainerMenu menu = p.menu;
        while (p.oldIndex < p.oldSlots.length) {
            int index = p.oldSlots[p.oldIndex];
            Slot slot = menu.m_38853_(index);
            ItemStack stack = slot.m_7993_().m_41777_();
            if (stack.m_41619_() || same(p.target, stack)) { p.oldIndex++; continue; }
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || !slot.m_8010_(mc.f_91074_)) { p.oldIndex++; continue; }
            click(menu, index, 0);
            ItemStack carried = menu.m_142621_();
            // Goes on only if the cursor holds what was seen in the slot; otherwise that slot is
            // skipped.
            if (!carried.m_41619_() && same(stack, carried)) {
                p.currentOld = carried.m_41777_();
                p.stage = 0;
                p.age = 0;
                return moveOldToDestination(p);
            }
            p.oldIndex++;
            p.currentOld = null;
        }
        return finishReplace(p);
    }

    /**
     * Tries, in order, the vacated source slot (only when the source was moved aside), a return to
     * AE2 in an ME menu, then the player inventory or the floor.
     */
    private static boolean moveOldToDestination(ReplacePending p) {
        AbstractContainerMenu menu = p.menu;
        ItemStack old = p.currentOld;
        if (old == null || old.m_41619_()) { p.oldIndex++; p.currentOld = null; return removeNextOld(p); }
        if (p.sourceSlot >= 0 && p.tempSlot >= 0) {
            Slot source = menu.m_38853_(p.sourceSlot);
            if (canAcceptWhole(source, old)) {
                click(menu, p.sourceSlot, 0);
                // An empty cursor means the seed merged into the source slot; otherwise whatever
                // is now carried goes to the inventory or the floor.
                if (menu.m_142621_().m_41619_()) { p.oldIndex++; p.currentOld = null; return removeNextOld(p); }
                return depositOldOrFloor(p);
            }
        }
        // Stage 1 returns true and leaves the rest to tickReplace, which watches for AE2 to take
        // the stack.
        if (Ae2Compat.isMeMenu(menu) && Ae2Compat.returnCarried(menu)) { p.stage = 1; p.age = 0; return true; }
        return depositOldOrFloor(p);
    }

    /**
     * Tries a player-inventory slot that can take the whole stack, then drops it outside the
     * window; if the cursor is still not empty the replace is abandoned and false returned.
     */
    private static boolean depositOldOrFloor(ReplacePending p) {
        AbstractContainerMenu menu = p.menu;
        ItemStack old = p.currentOld;
        if (old == null || old.m_41619_()) { p.oldIndex++; p.currentOld = null; return removeNextOld(p); }
        int inventorySlot = inventorySlotFor(menu, old);
        if (inventorySlot >= 0) {
            click(menu, inventorySlot, 0);
            if (menu.m_142621_().m_41619_()) { p.oldIndex++; p.currentOld = null; return removeNextOld(p); }
        }
        dropCarried(menu);
        if (menu.m_142621_().m_41619_()) { p.oldIndex++; p.currentOld = null; return removeNextOld(p); }
        p.currentOld = null;
        replacePending = null;
        return false;
    }

    /**
     * replacePending is cleared first so later key presses can proceed; the centre and result are
     * checked again as in onKey, because ticks may have passed since.
     */
    private static boolean finishReplace(ReplacePending p) {
        AbstractContainerMenu menu = p.menu;
        AbstractContainerScreen<?> screen = p.screen;
        int[] found = p.found;
        ItemStack target = p.target;
        long serial = p.serial;
        long stored = p.stored;
        replacePending = null;
        if (!TargetHelper.isBlankSeed(menu.m_38853_(found[5]).m_7993_())) return false;
        ItemStack resultStack = menu.m_38853_(found[0]).m_7993_();
        if (!resultStack.m_41619_() && resultStack.m_41720_() != ModItems.UNIVERSAL_CROP_SEED.get()) return false;
        boolean did = fill(menu, found, null, target);
        boolean ae = serial >= 0 && startAe2(screen, menu, found, null, target, serial, stored);
        return did || ae;
    }

    /**
     * Ends the replace if the player left the screen or menu or the grid layout moved. Outside
     * stage 1 the work is synchronous, so a non-empty cursor is unexpected and ends it. In stage 1
     * an empty cursor means AE2 took the seed and the next one is removed; the same stack still
     * held after AE2_GRACE ticks goes to the inventory or floor instead; anything else ends it.
     */
    private static void tickReplace() {
        ReplacePending p = replacePending;
        if (p == null) return;
        p.age++;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91072_ == null || mc.f_91080_ != p.screen || mc.f_91074_.f_36096_ != p.menu) {
            replacePending = null;
            return;
        }
        int[] now = SeedBlockOverlay.find(p.menu);
        if (now == null || now.length != p.found.length) { replacePending = null; return; }
        for (int i = 0; i < p.found.length; i++) {
            if (now[i] != p.found[i]) { replacePending = null; return; }
        }
        if (p.stage != 1) {
            if (!p.menu.m_142621_().m_41619_()) replacePending = null;
            return;
        }
        ItemStack carried = p.menu.m_142621_();
        if (carried.m_41619_()) { p.oldIndex++; p.currentOld = null; p.stage = 0; removeNextOld(p); return; }
        if (p.currentOld == null || !same(p.currentOld, carried)) { replacePending = null; return; }
        if (p.age >= AE2_GRACE) { p.stage = 0; depositOldOrFloor(p); }
    }

    /**
     * The whole stack must fit within the lower of the slot and item limits, in an empty slot or
     * on top of the same item. Example: limit 64, 60 present and 5 incoming gives 65, so false.
     */
    private static boolean canAcceptWhole(Slot slot, ItemStack stack) {
        if (!slot.m_5857_(stack)) return false;
        int max = Math.max(1, Math.min(slot.m_6641_(), stack.m_41741_()));
        if (stack.m_41613_() > max) return false;
        ItemStack current = slot.m_7993_();
        if (current.m_41619_()) return true;
        if (!same(current, stack)) return false;
        return current.m_41613_() + stack.m_41613_() <= max;
    }

    /**
     * Scans menu slots backed by the player inventory with a container index below 36, and returns
     * the first that is empty or can merge the whole stack, or -1.
     */
    private static int inventorySlotFor(AbstractContainerMenu menu, ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return -1;
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.m_38853_(i);
            if (!(slot.f_40218_ instanceof Inventory) || slot.m_150661_() >= 36 || !slot.m_5857_(stack)) continue;
            int max = Math.max(1, Math.min(slot.m_6641_(), stack.m_41741_()));
            if (stack.m_41613_() > max) continue;
            ItemStack current = slot.m_7993_();
            if (current.m_41619_() || (same(current, stack) && current.m_41613_() + stack.m_41613_() <= max)) return i;
        }
        return -1;
    }

    private static void dropCarried(AbstractContainerMenu menu) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91072_ == null || mc.f_91074_ == null) return;
        /* slot -999 clicks outside the window and drops the cursor stack */
        mc.f_91072_.m_171799_(menu.f_38840_, -999, 0, ClickType.PICKUP, mc.f_91074_);
    }

    /**
     * Advances both multi-tick operations once per tick in the end phase; each is a no-op when
     * nothing is pending.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) { tick(); tickReplace(); }
    }

    /**
     * A cursor stack matching target is the AE2 delivery and is placed. Otherwise at AE2_TIMEOUT
     * the cycle ends, restoring the old seed first if it is held; after AE2_GRACE any non-empty
     * cursor ends it, restoring the old seed if that is what is held; before then it keeps
     * waiting.
     */
    private static void tick() {
        Pending p = pending;
        if (p == null) return;
        p.age++;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91072_ == null || mc.f_91080_ != p.screen || mc.f_91074_.f_36096_ != p.menu) { pending = null; return; }
        int[] now = SeedBlockOverlay.find(p.menu);
        if (now == null || now.length != p.found.length) { pending = null; return; }
        for (int i = 0; i < p.found.length; i++) if (now[i] != p.found[i]) { pending = null; return; }
        ItemStack carried = p.menu.m_142621_();
        if (!carried.m_41619_() && same(p.target, carried)) { placeBatch(p, carried.m_41613_()); return; }
        if (p.age >= AE2_TIMEOUT) {
            if (!carried.m_41619_() && p.oldStack != null && same(p.oldStack, carried)) { restoreOld(p); }
            pending = null; return;
        }
        if (p.age < AE2_GRACE || carried.m_41619_()) return;
        if (p.oldStack != null && same(p.oldStack, carried)) { restoreOld(p); pending = null; return; }
        pending = null;
    }

    /** Place the received stack into the grid, then top up again. */
    private static void placeBatch(Pending p, int count) {
        AbstractContainerMenu menu = p.menu;
        ItemStack resultStack = menu.m_38853_(p.found[0]).m_7993_();
        // If the centre or result changed, or a foreign seed appeared, the delivered stack goes
        // back to AE2 and the cycle ends.
        if (!TargetHelper.isBlankSeed(menu.m_38853_(p.found[5]).m_7993_())) { Ae2Compat.returnCarried(menu); pending = null; return; }
        if (!resultStack.m_41619_() && resultStack.m_41720_() != ModItems.UNIVERSAL_CROP_SEED.get()) { Ae2Compat.returnCarried(menu); pending = null; return; }
        int nonEmpty = 0, filled = 0;
        for (int k = 1; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack s = menu.m_38853_(p.found[k]).m_7993_();
            if (s.m_41619_()) continue;
            nonEmpty++;
            if (same(p.target, s)) filled++;
        }
        if (nonEmpty != filled) { Ae2Compat.returnCarried(menu); pending = null; return; }
        int placed = 0;
        for (int k = 1; k <= 9 && placed < count; k++) {
            if (k == 5) continue;
            Slot dest = menu.m_38853_(p.found[k]);
            if (!dest.m_7993_().m_41619_() || !dest.m_5857_(p.target)) continue;
            // One item per empty ring slot, stopping at the first slot that does not end up
            // holding target.
            click(menu, p.found[k], 1);
            if (same(p.target, dest.m_7993_())) placed++; else break;
        }
        // Any surplus goes back to AE2 and ends the cycle, so fill and the next request always
        // start with an empty cursor.
        if (!menu.m_142621_().m_41619_()) { Ae2Compat.returnCarried(menu); pending = null; return; }
        fill(menu, p.found, p.hovered, p.target);
        if (!requestNextBatch(p)) pending = null;
    }

    /** If empty slots remain and AE2 still holds the item, request another batch. */
    private static boolean requestNextBatch(Pending p) {
        // batches starts at 1, so a cycle sends at most 9 requests, the first included.
        if (p.batches >= 9) return false;
        AbstractContainerMenu menu = p.menu;
        int nonEmpty = 0, filled = 0;
        for (int k = 1; k <= 9; k++) {
            if (k == 5) continue;
            ItemStack s = menu.m_38853_(p.found[k]).m_7993_();
            if (s.m_41619_()) continue;
            nonEmpty++;
            if (same(p.target, s)) filled++;
        }
        if (nonEmpty != filled) return false;
        int needed = 8 - filled;
        if (needed <= 0) return false;
        if (!menu.m_142621_().m_41619_()) return false;

        // Stock is read fresh from AE2 rather than reused, and the entry's serial replaces the
        // stored one.
        Ae2Compat.Entry entry = Ae2Compat.find(menu, p.target);
        if (entry == null || entry.stored <= 0) return false;
        int max = Math.max(1, p.target.m_41741_());
        int request = (int) Math.min(needed, Math.min(max, entry.stored));
        if (request <= 0) return false;
        if (!Ae2Compat.requestSingle(menu, entry.serial, request)) return false;
        p.serial = entry.serial;
        // Resetting age gives the new request a full grace period and timeout.
        p.age = 0;
        p.batches++;
        return true;
    }

    /** Restore a removed seed after a failed refill — but only if the slot is still empty. */
    private static void restoreOld(Pending p) {
        if (p.oldStack == null || p.oldSlot < 0) return;
        AbstractContainerMenu menu = p.menu;
        Slot old = menu.m_38853_(p.oldSlot);
        if (!old.m_7993_().m_41619_()) return;
        ItemStack carried = menu.m_142621_();
        if (carried.m_41619_() || !same(p.oldStack, carried)) return; /* only put back the stack we took out */
        click(menu, p.oldSlot, 0);
    }

    /** Matching, pickable stacks outside the result and grid slots, as {slot, count}. */
    private static List<int[]> sources(AbstractContainerMenu menu, int[] found, ItemStack target, int excludeA, int excludeB) {
        List<int[]> out = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            // The result, the grid and the two excluded slots are skipped; -1 excludes nothing
            // extra.
            if (i == found[0] || i == excludeA || i == excludeB) continue;
            if (isGridSlot(found, i)) continue;
            Slot slot = menu.m_38853_(i);
            ItemStack s = slot.m_7993_();
            if (s.m_41619_() || !same(target, s)) continue;
            // Without a player, matching stacks are listed without the pickup check.
            if (mc.f_91074_ == null || slot.m_8010_(mc.f_91074_)) out.add(new int[]{i, s.m_41613_()});
        }
        return out;
    }

    /**
     * Returns the first empty player-inventory slot with a container index below 36 that accepts
     * target, or -1.
     */
    private static int emptyPlayerSlot(AbstractContainerMenu menu, ItemStack target) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return -1;
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.m_38853_(i);
            if ((slot.f_40218_ instanceof Inventory) && slot.m_150661_() < 36 && slot.m_7993_().m_41619_() && slot.m_5857_(target)) return i;
        }
        return -1;
    }

    /**
     * Checks found[1..9], so the centre counts as a grid slot too.
     */
    private static boolean isGridSlot(int[] found, int index) {
        for (int k = 1; k <= 9; k++) if (found[k] == index) return true;
        return false;
    }

    private static boolean same(ItemStack a, ItemStack b) { return ItemStack.m_150942_(a, b); }

    /**
     * Sends a pickup click with the menu's container id through the game mode; button 1 puts a
     * single item into a slot, which fill, replace and placeBatch rely on. Nothing happens without
     * a game mode or player.
     */
    private static void click(AbstractContainerMenu menu, int slot, int button) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91072_ != null && mc.f_91074_ != null)
            mc.f_91072_.m_171799_(menu.f_38840_, slot, button, ClickType.PICKUP, mc.f_91074_);
    }

    /**
     * Cleared after any reflection failure, after which both JEI helpers return their defaults for
     * as long as the class stays loaded.
     */
    private static boolean jeiOk = true;
    private static Method jeiItemMethod;
    private static Method jeiFocusMethod;

    /**
     * Looks both methods up by reflection once, so this class loads without JEI present; a missing
     * class or method turns JEI support off.
     */
    private static void initJei() {
        if (!jeiOk || jeiItemMethod != null) return;
        try {
            Class<?> c = Class.forName("com.jalrodex.jalrodex.client.compat.JeiCompat");
            jeiItemMethod = c.getMethod("itemUnderMouse");
            jeiFocusMethod = c.getMethod("hasKeyboardFocus");
        } catch (Throwable t) { jeiOk = false; jeiItemMethod = null; jeiFocusMethod = null; }
    }

    private static boolean jeiHasKeyboardFocus() {
        if (!jeiOk) return false;
        initJei();
        if (!jeiOk || jeiFocusMethod == null) return false;
        // Only a Boolean true counts as focus.
        try { Object o = jeiFocusMethod.invoke(null); return o instanceof Boolean b && b; }
        catch (Throwable t) { jeiOk = false; return false; }
    }

    private static ItemStack jeiItemUnderMouse() {
        if (!jeiOk) return ItemStack.f_41583_;
        initJei();
        if (!jeiOk || jeiItemMethod == null) return ItemStack.f_41583_;
        // Any result that is not an ItemStack gives the empty stack.
        try { Object o = jeiItemMethod.invoke(null); return o instanceof ItemStack s ? s : ItemStack.f_41583_; }
        catch (Throwable t) { jeiOk = false; return ItemStack.f_41583_; }
    }

    /**
     * State of one AE2 fill cycle, made by startAe2 or startAe2Replace; oldStack and oldSlot are
     * set only by the replace variant, otherwise null and -1. age counts ticks since the latest
     * request and batches counts requests sent.
     */
    private static final class Pending {
        final AbstractContainerScreen<?> screen;
        final AbstractContainerMenu menu;
        final int[] found;
        final Slot hovered;
        final ItemStack target;
        final ItemStack oldStack;
        final int oldSlot;
        long serial;
        int age;
        int batches = 1;

        Pending(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, Slot hovered, ItemStack target, long serial, ItemStack oldStack, int oldSlot) {
            this.screen = screen; this.menu = menu; this.found = found; this.hovered = hovered; this.target = target;
            this.serial = serial; this.oldStack = oldStack; this.oldSlot = oldSlot;
        }
    }

    /**
     * State of one multi-tick old-seed removal: oldIndex points into oldSlots, stage 1 means the
     * current seed went to AE2 and tickReplace is waiting, and currentOld is a copy of the stack
     * being moved. serial and stored pass through to the refill in finishReplace.
     */
    private static final class ReplacePending {
        final AbstractContainerScreen<?> screen;
        final AbstractContainerMenu menu;
        final int[] found;
        final ItemStack target;
        final int[] oldSlots;
        final int sourceSlot;
        final int tempSlot;
        final long serial;
        final long stored;
        int oldIndex;
        int age;
        int stage;
        ItemStack currentOld;

        ReplacePending(AbstractContainerScreen<?> screen, AbstractContainerMenu menu, int[] found, ItemStack target, int[] oldSlots, int sourceSlot, int tempSlot, long serial, long stored) {
            this.screen = screen; this.menu = menu; this.found = found; this.target = target; this.oldSlots = oldSlots;
            this.sourceSlot = sourceSlot; this.tempSlot = tempSlot; this.serial = serial; this.stored = stored;
        }
    }
}
