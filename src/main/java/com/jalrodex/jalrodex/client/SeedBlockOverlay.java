/*
 * After a container screen renders, draws a red X over its crafting result slot and, when the
 * cursor is near, a wrapped box listing why a seed recipe is blocked. find describes the layout as
 * an int array: entry 0 is the result slot's menu index, entries 1 to 9 the grid slots row by row.
 * It tries CraftingMenu, then slot class names through findByName, then slot positions.
 * isCraftingResult confirms the result slot, reasons turns the grid contents into text keys, and
 * overItem cancels all drawing while the cursor is on a slot passing m_6657_.
 */
package com.jalrodex.jalrodex.client;

import com.jalrodex.jalrodex.util.TargetHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jalrodex", value = Dist.CLIENT)
public class SeedBlockOverlay {

    private static final int RED = 0xFFD03030; // #D03030

    @SubscribeEvent
    public static void onRender(ScreenEvent.Render.Post event) {
        // Catching Throwable means any failure while reading slots or drawing just skips the
        // overlay for this frame.
        try {
            if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;
            int[] found = find(screen.m_6262_());
            if (found == null) return;
            if (!isCraftingResult(screen.m_6262_(), found)) return;

            List<String> reasons = reasons(screen.m_6262_(), found);

            if (reasons.isEmpty()) return;

            int mx = event.getMouseX(), my = event.getMouseY();
            if (overItem(screen, mx, my)) return;
            Slot result = screen.m_6262_().m_38853_(found[0]);
            // The X is drawn only while the result slot's stack passes m_41619_.
            if (!result.m_7993_().m_41619_()) return;

            int x = screen.getGuiLeft() + result.f_40220_;
            int y = screen.getGuiTop() + result.f_40221_;
            // Each pass fills two 2×2 squares, one on each diagonal, so the X covers 17 pixels,
            // from x,y to x+17,y+17, over the 16-pixel slot.
            for (int i = 0; i < 16; i++) {
                event.getGuiGraphics().m_280509_(x + i, y + i, x + i + 2, y + i + 2, RED);
                event.getGuiGraphics().m_280509_(x + 15 - i, y + i, x + 17 - i, y + i + 2, RED);
            }
            // The box appears only inside the slot plus a 6-pixel margin: x-6 through x+21, a
            // 28-pixel square.
            if (mx < x - 6 || mx >= x + 22 || my < y - 6 || my >= y + 22) return;

            Font font = Minecraft.m_91087_().f_91062_;
            // A screen 200 wide gives 176; a screen 70 wide gives 46, raised to the floor of 60;
            // wide screens cap at 320.
            int maxWidth = Math.max(60, Math.min(screen.f_96543_ - 24, 320));
            List<String> lines = new ArrayList<>();
            for (String key : reasons) {
                // Each key goes through m_264568_ with TargetHelper.fallbackText(key) as its
                // second argument.
                String text = Component.m_264568_(key, TargetHelper.fallbackText(key)).getString();
                StringBuilder line = new StringBuilder();
                // Greedy wrap on single spaces: a word joins the line unless that would pass
                // maxWidth, and a word wider than maxWidth still gets a line to itself, since
                // words are never split.
                for (String word : text.split(" ")) {
                    String test = line.length() == 0 ? word : line + " " + word;
                    if (font.m_92895_(test) > maxWidth && line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                        line.append(word);
                    } else {
                        line.setLength(0);
                        line.append(test);
                    }
                }
                if (line.length() > 0) lines.add(line.toString());
            }
            int w = 0;
            for (String line : lines) w = Math.max(w, font.m_92895_(line));
            // Each line takes 10 pixels plus 8 of padding, so two lines give h=28.
            int h = 8 + lines.size() * 10;
            // The box is w+10 wide; clamping keeps its right and bottom edges at least 4 pixels
            // inside the screen and its left and top edges at least 2 pixels in.
            int bx = Math.max(2, Math.min(mx + 8, screen.f_96543_ - w - 14));
            int by = Math.max(2, Math.min(my - 10, screen.f_96544_ - h - 4));
            event.getGuiGraphics().m_280509_(bx, by, bx + w + 10, by + h, 0xF0100010);
            event.getGuiGraphics().m_280509_(bx, by, bx + w + 10, by + 1, 0xFF5000FF);
            event.getGuiGraphics().m_280509_(bx, by + h - 1, bx + w + 10, by + h, 0xFF28007F);
            for (int i = 0; i < lines.size(); i++)
                event.getGuiGraphics().m_280614_(font, Component.m_237113_(lines.get(i)),
                        bx + 5, by + 5 + i * 10, 0xFFFFFFFF, true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * CraftingMenu passes outright; otherwise the class name of slot found[0] must contain result
     * or craftingterm, and any failure in that lookup counts as no.
     */
    public static boolean isCraftingResult(AbstractContainerMenu menu, int[] found) {
        if (menu instanceof CraftingMenu) return true;

        try {
            Slot result = menu.m_38853_(found[0]);
            String name = result.getClass().getSimpleName().toLowerCase(Locale.ROOT);
            return name.contains("result") || name.contains("craftingterm");
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static int[] find(AbstractContainerMenu menu) {
        if (menu == null) return null;
        // The vanilla crafting layout is fixed: result at 0, grid at 1 through 9.
        if (menu instanceof CraftingMenu) {
            int[] out = new int[10];
            for (int i = 0; i < 9; i++) out[i + 1] = i + 1;
            return out;
        }
        List<Slot> slots = menu.f_38839_;
        // Names are tried before positions; that path orders the grid by each slot's own slot
        // index.
        int[] byName = findByName(slots);
        if (byName != null) return byName;
        // Fallback: look for a 3x3 slot grid with a result slot to its right.
        for (int o = 0; o < slots.size(); o++) {
            // Each slot is tried in list order as the grid's top-left corner, and the first that
            // passes every test wins.
            Slot anchor = slots.get(o);
            int[] grid = new int[9];
            boolean ok = true;
            for (int row = 0; row < 3 && ok; row++) {
                for (int col = 0; col < 3; col++) {
                    // All nine cells must sit exactly on 18-pixel steps from the anchor.
                    int idx = slotIndexAt(slots, anchor.f_40220_ + col * 18, anchor.f_40221_ + row * 18);
                    if (idx < 0) {
                        ok = false;
                        break;
                    }
                    grid[row * 3 + col] = idx;
                }
            }
            if (!ok) continue;
            // A slot in a fourth column's middle row means the grid is wider than three, so this
            // anchor is dropped.
            if (slotIndexAt(slots, anchor.f_40220_ + 54, anchor.f_40221_ + 18) >= 0) continue;
            boolean leftSlot = false;
            // A slot one column left in any of the three rows means the anchor is not the grid's
            // left edge.
            for (int r = 0; r < 3; r++)
                if (slotIndexAt(slots, anchor.f_40220_ - 18, anchor.f_40221_ + r * 18) >= 0) leftSlot = true;
            if (leftSlot) continue;
            // With an anchor at 30,17: maxX is 66, so a result must lie at x 75 to 162 and y 11 to
            // 61; a slot at 124,35 qualifies.
            int maxX = anchor.f_40220_ + 36;
            int res = -1;
            for (int i = 0; i < slots.size(); i++) {
                if (contains(grid, i)) continue;
                Slot s = slots.get(i);
                if (s.f_40220_ <= maxX + 8 || s.f_40220_ > maxX + 96) continue;
                if (s.f_40221_ < anchor.f_40221_ - 6 || s.f_40221_ > anchor.f_40221_ + 44) continue;
                // Among several candidates the leftmost wins.
                if (res < 0 || s.f_40220_ < slots.get(res).f_40220_) res = i;
            }
            if (res >= 0) {
                int[] out = new int[10];
                out[0] = res;
                System.arraycopy(grid, 0, out, 1, 9);
                return out;
            }
        }
        return null;
    }

    /** Crafting grid found by slot class names: nine slots containing {@code craftingmatrix} plus a result slot. */
    private static int[] findByName(List<Slot> slots) {
        List<Slot> grid = new ArrayList<>();
        int res = -1;
        for (int i = 0; i < slots.size(); i++) {
            Slot s = slots.get(i);
            String n = s.getClass().getSimpleName().toLowerCase(Locale.ROOT);
            if (n.contains("craftingmatrix")) grid.add(s);
            else if (res < 0 && (n.contains("craftingterm") || n.contains("result"))) res = i;
        }
        // Any count other than nine craftingmatrix slots, or no result-named slot, rejects the
        // name match; only the first result-named slot is kept.
        if (grid.size() != 9 || res < 0) return null;
        grid.sort(Comparator.comparingInt(Slot::getSlotIndex));
        int[] out = new int[10];
        out[0] = res;
        // Sorted slots map back to menu positions with indexOf, the form the other methods read.
        for (int k = 0; k < 9; k++) out[k + 1] = slots.indexOf(grid.get(k));
        return out;
    }

    /**
     * Needs an exact x and y match, returns the first in list order, and -1 when nothing sits
     * there.
     */
    private static int slotIndexAt(List<Slot> slots, int x, int y) {
        for (int i = 0; i < slots.size(); i++) {
            Slot s = slots.get(i);
            if (s.f_40220_ == x && s.f_40221_ == y) return i;
        }
        return -1;
    }

    private static boolean contains(int[] grid, int idx) {
        for (int g : grid) if (g == idx) return true;
        return false;
    }

    private static boolean overItem(AbstractContainerScreen<?> screen, int mx, int my) {
        try {
            for (Slot s : screen.m_6262_().f_38839_) {
                if (!s.m_6657_()) continue;
                int sx = screen.getGuiLeft() + s.f_40220_;
                int sy = screen.getGuiTop() + s.f_40221_;
                // Each slot counts as an 18×18 area from its origin; a failure while reading slots
                // yields false.
                if (mx >= sx && mx < sx + 18 && my >= sy && my < sy + 18) return true;
            }
        } catch (Throwable ignored) {
            return false;
        }
        return false;
    }

    private static List<String> reasons(AbstractContainerMenu menu, int[] found) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        // found[5] is grid cell 4, the center; the loops below skip k==4 so only the eight outer
        // cells are compared.
        ItemStack center = menu.m_38853_(found[5]).m_7993_();
        if (center.m_41619_()) return List.of();
        if (!TargetHelper.isAnySeed(center)) return List.of();
        ItemStack first = ItemStack.f_41583_;
        boolean mixed = false, diffComponents = false;
        int filled = 0;
        for (int k = 0; k < 9; k++) {
            if (k == 4) continue;
            ItemStack slot = menu.m_38853_(found[k + 1]).m_7993_();
            if (slot.m_41619_()) continue;
            filled++;
            // first takes the first outer stack that fails m_41619_; later stacks are compared
            // with it by m_41656_, then m_150942_, and either mismatch adds the same mixed key.
            if (first.m_41619_()) first = slot;
            else if (!ItemStack.m_41656_(first, slot)) mixed = true;
            else if (!ItemStack.m_150942_(first, slot)) diffComponents = true;
        }
        // All eight outer cells must fail m_41619_; with fewer, no reasons are shown.
        if (filled < 8) return List.of();
        if (mixed || diffComponents) out.add("jalrodex.blocked.mixed");
        for (int k = 0; k < 9; k++) {
            if (k == 4) continue;
            ItemStack slot = menu.m_38853_(found[k + 1]).m_7993_();
            if (slot.m_41619_()) continue;
            String blocked = TargetHelper.blockReason(slot);
            if (blocked != null) out.add(blocked);
        }
        // The center already passed isAnySeed, so the else branch covers every seed that is not
        // blank; a blank seed is flagged only with a non-empty target id.
        if (TargetHelper.isBlankSeed(center)) {
            String target = TargetHelper.getTargetId(center);
            if (target != null && !target.isEmpty()) out.add("jalrodex.blocked.center");
        } else if (TargetHelper.isAnySeed(center)) {
            out.add("jalrodex.blocked.center");
        }
        // LinkedHashSet keeps insertion order and drops repeats, so the mixed key comes first,
        // each block reason once, and the center key last.
        return List.copyOf(out);
    }
}
