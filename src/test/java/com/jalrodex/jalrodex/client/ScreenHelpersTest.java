/*
 * Drives a crafting-style screen through the Forge event bus to test the seed overlay, the
 * quick-fill key and the JEI and AE2 hooks. Each test gets a fresh LocalPlayer and game mode on
 * the shared Minecraft instance, builds a menu, opens it as a screen, draws it with a mouse
 * position, then posts a key-press event. The key event carries no mouse position, so pressOver
 * always draws at the hovered slot before pressing. The other helpers fill the grid and count or
 * check what ends up in its slots.
 */
package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.client.compat.JeiCompat;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import appeng.api.stacks.AEItemKey;
import appeng.menu.me.items.CraftingTermMenu;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.library.JeiStandIn;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J18 overlay, J19 quick-fill key (inventory, JEI, AE2), J20 JEI plugin, on a crafting screen. */
class ScreenHelpersTest {
    /**
     * Grid positions 1 to 9 in reading order without 5, the centre; fill and assertRing subtract
     * one to get the offset from the first grid slot.
     */
    static final int[] RING = {1, 2, 3, 4, 6, 7, 8, 9};
    Minecraft mc;
    LocalPlayer player;
    Inventory inv;
    Item diamond, emerald, box;

    @BeforeEach
    void freshPlayer() {
        TestGame.boot();
        diamond = TestGame.item("minecraft:diamond");
        emerald = TestGame.item("minecraft:emerald");
        box = TestGame.item("minecraft:shulker_box",
                () -> new BlockItem(new ShulkerBoxBlock(null, BlockBehaviour.Properties.m_284310_()), new Item.Properties()));
        mc = Minecraft.m_91087_();
        player = new LocalPlayer(null);
        inv = player.m_150109_();
        // The player and game mode go on the shared Minecraft instance, so code that reads them
        // from there sees this test's player.
        mc.f_91074_ = player;
        mc.f_91072_ = new MultiPlayerGameMode();
    }

    <M extends AbstractContainerMenu> AbstractContainerScreen<M> open(M menu) {
        player.f_36096_ = menu;
        // An empty anonymous subclass is enough to get a concrete screen over the menu.
        AbstractContainerScreen<M> screen = new AbstractContainerScreen<>(menu, inv, Component.m_237113_("")) {};
        mc.m_91152_(screen);
        return screen;
    }

    /** A crafting table with the centre and then the ring filled in order (offset: first grid slot). */
    CraftingMenu table(ItemStack centre, ItemStack... ring) {
        CraftingMenu menu = new CraftingMenu(1, inv);
        fill(menu, 1, centre, ring);
        return menu;
    }

    static void fill(AbstractContainerMenu menu, int offset, ItemStack centre, ItemStack... ring) {
        // offset + 4 is the middle of the 3x3 grid; for a crafting table with offset 1 that is
        // slot 5.
        menu.m_38853_(offset + 4).m_5852_(centre);
        // Each ring stack is copied, so a stack passed several times is never shared between
        // slots. Example with offset 1: ring[0] goes to slot 1, and ring[3], position 6, goes to
        // slot 6.
        for (int i = 0; i < ring.length; i++) menu.m_38853_(offset + RING[i] - 1).m_5852_(ring[i].m_41777_());
    }

    static ItemStack seed() {
        return new ItemStack(ModItems.UNIVERSAL_SEED.get());
    }

    static GuiGraphics draw(AbstractContainerScreen<?> s, int x, int y) {
        GuiGraphics g = new GuiGraphics();
        s.m_88315_(g, x, y, 0);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(s, g, x, y, 0));
        return g;
    }

    static boolean pressV(AbstractContainerScreen<?> s) {
        // The key counts as taken when a listener cancelled the event.
        return MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(s, 86, 47, 0)).isCanceled();
    }

    /** Puts the mouse over the menu's slot, then presses the quick-fill key; true when the key was taken. */
    static boolean pressOver(AbstractContainerScreen<?> s, int slot) {
        Slot at = s.m_6262_().m_38853_(slot);
        // Adding 8 puts the mouse in the middle of the 16-pixel slot, in screen coordinates from
        // the GUI's left and top.
        draw(s, s.getGuiLeft() + at.f_40220_ + 8, s.getGuiTop() + at.f_40221_ + 8);
        return pressV(s);
    }

    static void ticks(int n) {
        // Only END-phase client ticks are posted; the AE2 tests use them to step the fill through
        // its later stages.
        for (int i = 0; i < n; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Count of item in menu slots [from, to). */
    static int count(AbstractContainerMenu m, int from, int to, Item item) {
        int n = 0;
        // Stack sizes are summed, so 3 and 10 diamonds in range count as 13.
        for (int i = from; i < to; i++) if (m.m_38853_(i).m_7993_().m_150930_(item)) n += m.m_38853_(i).m_7993_().m_41613_();
        return n;
    }

    static void assertRing(AbstractContainerMenu m, int offset, Item item, int filled) {
        int n = 0;
        for (int k : RING) {
            ItemStack s = m.m_38853_(offset + k - 1).m_7993_();
            // Empty ring slots are skipped, so filled counts only non-empty ones, and each
            // non-empty slot must hold exactly one of item.
            if (s.m_41619_()) continue;
            assertTrue(s.m_150930_(item) && s.m_41613_() == 1, "ring slot " + k + ": " + s);
            n++;
        }
        assertEquals(filled, n);
    }

    /** What the overlay draws with the mouse on the empty result slot of a table. */
    GuiGraphics overResult(ItemStack centre, ItemStack... ring) {
        AbstractContainerScreen<CraftingMenu> s = open(table(centre, ring));
        Slot result = s.m_6262_().m_38853_(0);
        return draw(s, s.getGuiLeft() + result.f_40220_ + 8, s.getGuiTop() + result.f_40221_ + 8);
    }

    /** The reason box's lines, joined. */
    String reasonsShown(ItemStack centre, ItemStack... ring) {
        // Only string draws are kept; an empty result means the overlay showed no reasons.
        return String.join(" ", overResult(centre, ring).drawn.stream().filter(d -> d.kind().equals("string")).map(GuiGraphics.Drawn::text).toList());
    }

    @Test
    void j18OverlayShowsXAndReasons() {
        ItemStack d = new ItemStack(diamond), shulker = new ItemStack(box);
        ItemStack[] shulkers = {shulker, shulker, shulker, shulker, shulker, shulker, shulker, shulker};
        assertEquals(32, overResult(seed(), shulkers).drawn.stream().filter(g -> g.kind().equals("fill") && g.color() == 0xFFD03030).count());
        assertEquals("Items that hold other items cannot become seeds", reasonsShown(seed(), shulkers));
        // With seven diamonds and one shulker box both reasons appear, the ring rule first.
        assertEquals("The eight items around the seed must be identical Items that hold other items cannot become seeds",
                reasonsShown(seed(), d, d, d, d, d, d, d, shulker));
        ItemStack typed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        TargetHelper.setTargetId(typed, "minecraft:emerald");
        assertEquals("The seed in the centre already has a target", reasonsShown(typed, d, d, d, d, d, d, d, d));
        assertEquals("", reasonsShown(seed(), shulker, shulker, shulker, shulker, shulker, shulker, shulker)); // ring not full
    }

    @Test
    void findOnOtherLayout() {
        AbstractContainerMenu m = new AbstractContainerMenu(7) {{
            for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, 9 + i, 8 + i * 18, 120));
            for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 40 + i % 3 * 18, 20 + i / 3 * 18));
            m_38897_(new Slot(inv, 30, 134, 38));
        }};
        // Slots 9 to 17 form a 3x3 grid by position and slot 18 sits right of its middle row; find
        // should return that slot first, then the grid in order, and leave out the row at y 120.
        assertArrayEquals(new int[]{18, 9, 10, 11, 12, 13, 14, 15, 16, 17}, SeedBlockOverlay.find(m));
    }

    @Test
    void j19KeyFillsRingFromHoveredStackOrSwapsOneWrongItem() {
        inv.m_6836_(9, new ItemStack(diamond, 3));
        inv.m_6836_(10, new ItemStack(diamond, 10));
        CraftingMenu m = table(seed());
        AbstractContainerScreen<CraftingMenu> s = open(m);
        s.m_7522_(new EditBox(mc.f_91062_, 0, 0, 50, 10, Component.m_237113_("")));
        assertFalse(pressOver(s, 10)); // a focused text box keeps the key
        s.m_7522_(null);
        // With the focus cleared the same press is taken and fills the ring from the hovered
        // diamonds.
        assertTrue(pressOver(s, 10));
        assertRing(m, 1, diamond, 8);
        // 3 + 10 diamonds minus the 8 placed leaves 5 across inventory slots 10 to 45.
        assertEquals(5, count(m, 10, 46, diamond));
        assertTrue(m.m_142621_().m_41619_());

        inv.m_6836_(10, new ItemStack(diamond, 10));
        m = table(seed(), new ItemStack(emerald));
        // The emerald in the ring is the one wrong item: afterwards it sits in the hovered slot 11
        // and the ring holds eight diamonds.
        assertTrue(pressOver(open(m), 11));
        assertRing(m, 1, diamond, 8);
        assertTrue(m.m_38853_(11).m_7993_().m_150930_(emerald));
        assertEquals(2, count(m, 10, 46, diamond));
    }

    /** Crafting terminal: 27 repo slots, 36 inventory slots, grid 63-71, result 72. */
    CraftingTermMenu terminal(long capacity, ItemStack stock, ItemStack old) {
        CraftingTermMenu m = new CraftingTermMenu(2, inv, capacity);
        // The stock goes into the terminal's storage; the seed goes in the grid centre at 67 and
        // old in the first ring position, slot 63.
        m.insert(AEItemKey.of(stock), stock.m_41613_());
        fill(m, 63, seed(), old);
        return m;
    }

    @Test
    void ae2OldSeedReturnedAndBatchPlacedAsItArrives() {
        ItemStack old = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        CraftingTermMenu m = terminal(1000, new ItemStack(diamond, 8), old);
        assertTrue(pressOver(open(m), 0));
        // The old seed is already back in storage right after the key. The diamonds arrive one
        // step at a time: after one tick all 8 are on the cursor with the ring still empty, and
        // after the second tick they are placed.
        assertEquals(1, Ae2Compat.find(m, old).stored);
        ticks(1);
        assertEquals(8, m.m_142621_().m_41613_());
        assertRing(m, 63, diamond, 0);
        ticks(1);
        assertRing(m, 63, diamond, 8);
        assertTrue(m.m_142621_().m_41619_());
    }

    @Test
    void ae2FullOldSeedGoesToInventoryAfterGrace() {
        ItemStack old = new ItemStack(emerald);
        CraftingTermMenu m = terminal(8, new ItemStack(diamond, 8), old);
        assertTrue(pressOver(open(m), 0));
        // With capacity 8 and 8 diamonds inserted, the emerald from the ring is on the cursor
        // after 14 ticks, in player inventory slots 27 to 62 one tick later, and the ring fills on
        // the tick after that.
        ticks(14);
        assertTrue(m.m_142621_().m_150930_(emerald));
        ticks(1);
        assertEquals(1, count(m, 27, 63, emerald));
        ticks(1);
        assertRing(m, 63, diamond, 8);
    }

    @Test
    void j20JeiHidesTypedItemsAndReportsHover() {
        // Stopping before starting means each run begins with a fresh runtime, whatever an earlier
        // test left running.
        JeiStandIn.stop();
        JeiStandIn.Runtime rt = JeiStandIn.start();
        var list = rt.getIngredientManager().getAllIngredients(VanillaTypes.ITEM_STACK);
        assertTrue(list.stream().anyMatch(x -> x.m_150930_(ModItems.UNIVERSAL_SEED.get())));
        // hidden by the plugin, found by its annotation
        assertTrue(list.stream().noneMatch(x -> x.m_150930_(ModItems.UNIVERSAL_CROP_SEED.get()) || x.m_150930_(ModItems.UNIVERSAL_ESSENCE.get())));

        inv.m_6836_(9, new ItemStack(diamond, 8));
        CraftingMenu m = table(seed());
        AbstractContainerScreen<CraftingMenu> s = open(m);
        rt.getBookmarkOverlay().hover(new ItemStack(emerald));
        // Only the bookmark overlay is hovering here, so it supplies the item under the mouse.
        assertTrue(JeiCompat.itemUnderMouse().m_150930_(emerald));
        rt.getIngredientListOverlay().hover(new ItemStack(diamond)); // the list goes before the bookmarks
        rt.getIngredientListOverlay().setSearchFocused(true);
        // A focused JEI search box keeps the key, as the focused EditBox did in j19. Once it is
        // unfocused, the key fills the ring with the hovered diamond from the 8 diamonds in
        // inventory slot 9.
        assertFalse(pressV(s));
        rt.getIngredientListOverlay().setSearchFocused(false);
        assertTrue(pressV(s));
        assertRing(m, 1, diamond, 8);

        JeiStandIn.stop();
        // With JEI stopped the hover lookup gives an empty stack, not null.
        assertTrue(JeiCompat.itemUnderMouse().m_41619_());
    }
}
