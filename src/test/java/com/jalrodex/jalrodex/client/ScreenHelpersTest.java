package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.client.compat.JalrodexJeiPlugin;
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
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J18 overlay, J19 quick-fill key (inventory, JEI, AE2), J20 JEI plugin, on a crafting screen. */
class ScreenHelpersTest {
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
        box = shulkerBox();
        mc = Minecraft.m_91087_();
        player = new LocalPlayer(null);
        inv = player.m_150109_();
        mc.f_91074_ = player;
        mc.f_91072_ = new MultiPlayerGameMode();
    }

    /** A shulker box item (block item of a ShulkerBoxBlock), registered once. */
    static Item shulkerBox() {
        ResourceLocation id = new ResourceLocation("minecraft:shulker_box");
        if (BuiltInRegistries.f_257033_.m_7804_(id)) return BuiltInRegistries.f_257033_.m_7745_(id);
        return Registry.m_122965_(BuiltInRegistries.f_257033_, id,
                new BlockItem(new ShulkerBoxBlock(null, BlockBehaviour.Properties.m_284310_()), new Item.Properties()));
    }

    <M extends AbstractContainerMenu> AbstractContainerScreen<M> open(M menu) {
        player.f_36096_ = menu;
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
        menu.m_38853_(offset + 4).m_5852_(centre);
        for (int i = 0; i < ring.length; i++) menu.m_38853_(offset + RING[i] - 1).m_5852_(ring[i].m_41777_());
    }

    static ItemStack[] eight(ItemStack s) {
        ItemStack[] out = new ItemStack[8];
        java.util.Arrays.fill(out, s);
        return out;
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

    static GuiGraphics drawOver(AbstractContainerScreen<?> s, Slot slot) {
        return draw(s, s.getGuiLeft() + slot.f_40220_ + 8, s.getGuiTop() + slot.f_40221_ + 8);
    }

    static boolean pressV(AbstractContainerScreen<?> s) {
        return MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(s, 86, 47, 0)).isCanceled();
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Count of item in menu slots [from, to). */
    static int count(AbstractContainerMenu m, int from, int to, Item item) {
        int n = 0;
        for (int i = from; i < to; i++) if (m.m_38853_(i).m_7993_().m_150930_(item)) n += m.m_38853_(i).m_7993_().m_41613_();
        return n;
    }

    static void assertRing(AbstractContainerMenu m, int offset, Item item, int filled) {
        int n = 0;
        for (int k : RING) {
            ItemStack s = m.m_38853_(offset + k - 1).m_7993_();
            if (s.m_41619_()) continue;
            assertTrue(s.m_150930_(item) && s.m_41613_() == 1, "ring slot " + k + ": " + s);
            n++;
        }
        assertEquals(filled, n);
    }

    static String text(String key) {
        return Component.m_264568_(key, TargetHelper.fallbackText(key)).getString();
    }

    /** The reason box's lines, joined, with the mouse on the empty result slot. */
    String reasonsShown(ItemStack centre, ItemStack... ring) {
        CraftingMenu m = table(centre, ring);
        List<String> lines = new ArrayList<>();
        for (GuiGraphics.Drawn d : drawOver(open(m), m.m_38853_(0)).drawn) if (d.kind().equals("string")) lines.add(d.text());
        return String.join(" ", lines);
    }

    @Test
    void j18OverlayShowsXAndContainerReason() {
        ItemStack shulker = new ItemStack(box);
        CraftingMenu m = table(seed(), eight(shulker));
        assertTrue(m.m_38853_(0).m_7993_().m_41619_());
        GuiGraphics g = drawOver(open(m), m.m_38853_(0));
        assertEquals(32, g.drawn.stream().filter(d -> d.kind().equals("fill") && d.color() == 0xFFD03030).count());
        assertEquals(text(TargetHelper.blockReason(shulker)), reasonsShown(seed(), eight(shulker)));
    }

    @Test
    void overlayReasons() {
        ItemStack d = new ItemStack(diamond), shulker = new ItemStack(box);
        ItemStack typed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        TargetHelper.setTargetId(typed, "minecraft:emerald");
        assertEquals(text("jalrodex.blocked.mixed"), reasonsShown(seed(), d, d, d, d, d, d, d, new ItemStack(emerald)));
        assertEquals(text("jalrodex.blocked.mixed") + " " + text(TargetHelper.blockReason(shulker)),
                reasonsShown(seed(), d, d, d, d, d, d, d, shulker));
        assertEquals(text("jalrodex.blocked.center"), reasonsShown(typed, eight(d)));
        assertEquals("", reasonsShown(seed(), d, d, d, d, d, d, d)); // ring not full
    }

    @Test
    void findOnOtherLayout() {
        AbstractContainerMenu m = new AbstractContainerMenu(7) {{
            for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, 9 + i, 8 + i * 18, 120));
            for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 40 + i % 3 * 18, 20 + i / 3 * 18));
            m_38897_(new Slot(inv, 30, 134, 38));
        }};
        assertArrayEquals(new int[]{18, 9, 10, 11, 12, 13, 14, 15, 16, 17}, SeedBlockOverlay.find(m));
    }

    @Test
    void j19KeyFillsRingFromHoveredStack() {
        inv.m_6836_(0, new ItemStack(diamond, 5));
        inv.m_6836_(9, new ItemStack(diamond, 10));
        CraftingMenu m = table(seed());
        AbstractContainerScreen<CraftingMenu> s = open(m);
        drawOver(s, m.m_38853_(10));
        s.m_7522_(new EditBox(mc.f_91062_, 0, 0, 50, 10, Component.m_237113_("")));
        assertFalse(pressV(s)); // a focused text box keeps the key
        s.m_7522_(null);
        assertTrue(pressV(s));
        assertRing(m, 1, diamond, 8);
        assertEquals(7, count(m, 10, 46, diamond));
        assertEquals(1, StandInLoader.KEY_MAPPINGS.stream().filter(k -> k == QuickSeedFill.KEY).count());
        assertTrue(m.m_142621_().m_41619_());
    }

    @Test
    void fillFromTwoPartialStacks() {
        inv.m_6836_(9, new ItemStack(diamond, 3));
        inv.m_6836_(10, new ItemStack(diamond, 2));
        CraftingMenu m = table(seed());
        AbstractContainerScreen<CraftingMenu> s = open(m);
        drawOver(s, m.m_38853_(11));
        assertTrue(pressV(s));
        assertRing(m, 1, diamond, 5);
        assertEquals(0, count(m, 10, 46, diamond));
    }

    @Test
    void singleWrongItemIsSwapped() {
        inv.m_6836_(9, new ItemStack(diamond, 10));
        CraftingMenu m = table(seed(), new ItemStack(emerald));
        AbstractContainerScreen<CraftingMenu> s = open(m);
        drawOver(s, m.m_38853_(10));
        assertTrue(pressV(s));
        assertRing(m, 1, diamond, 8);
        assertTrue(m.m_38853_(10).m_7993_().m_150930_(emerald));
        assertEquals(2, count(m, 10, 46, diamond));
    }

    /** Crafting terminal: 27 repo slots, 36 inventory slots, grid 63-71, result 72. */
    CraftingTermMenu terminal(long capacity, ItemStack stock, ItemStack old) {
        CraftingTermMenu m = new CraftingTermMenu(2, inv, capacity);
        m.insert(AEItemKey.of(stock), stock.m_41613_());
        fill(m, 63, seed(), old);
        return m;
    }

    @Test
    void ae2OldSeedReturnedAndBatchPlacedAsItArrives() {
        ItemStack old = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        CraftingTermMenu m = terminal(1000, new ItemStack(diamond, 8), old);
        AbstractContainerScreen<CraftingTermMenu> s = open(m);
        drawOver(s, m.m_38853_(0));
        assertTrue(pressV(s));
        assertEquals(1, Ae2Compat.find(m, old).stored);
        ticks(1);
        assertEquals(8, m.m_142621_().m_41613_());
        assertRing(m, 63, diamond, 0);
        ticks(1);
        assertRing(m, 63, diamond, 8);
        assertTrue(m.m_142621_().m_41619_());
        assertNull(Ae2Compat.find(m, new ItemStack(diamond)));
    }

    @Test
    void ae2FullOldSeedGoesToInventoryAfterGrace() {
        ItemStack old = new ItemStack(emerald);
        CraftingTermMenu m = terminal(8, new ItemStack(diamond, 8), old);
        AbstractContainerScreen<CraftingTermMenu> s = open(m);
        drawOver(s, m.m_38853_(0));
        assertTrue(pressV(s));
        ticks(14);
        assertTrue(m.m_142621_().m_150930_(emerald));
        ticks(1);
        assertEquals(1, count(m, 27, 63, emerald));
        ticks(1);
        assertRing(m, 63, diamond, 8);
    }

    @Test
    void j20JeiHidesTypedItemsAndReportsHover() {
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
        assertTrue(JeiCompat.itemUnderMouse().m_150930_(emerald));
        rt.getIngredientListOverlay().hover(new ItemStack(diamond)); // the list goes before the bookmarks
        rt.getIngredientListOverlay().setSearchFocused(true);
        assertFalse(pressV(s));
        rt.getIngredientListOverlay().setSearchFocused(false);
        assertTrue(pressV(s));
        assertRing(m, 1, diamond, 8);

        JeiStandIn.stop();
        assertTrue(JeiCompat.itemUnderMouse().m_41619_());
    }
}
