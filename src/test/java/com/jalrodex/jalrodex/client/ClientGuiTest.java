/*
 * Boots the game and works the client GUI in two ways. It renders essence through the decorator
 * the game would look up, checking that the texture is drawn before the count and where each goes.
 * It also opens the config screen through the same factory the Mods list uses, edits it, presses
 * Done, and checks both the live config values and the saved file. The @AfterEach clears the world
 * and screen, puts the config values back and saves the spec, so on-disk edits do not reach later
 * tests.
 */
package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.ItemDecoratorHandler;
import net.minecraftforge.fml.loading.StandInLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J17 essence decoration, J12 config screen. */
class ClientGuiTest {
    /**
     * A field initializer, so every test instance gets a booted game before it reads the Minecraft
     * instance.
     */
    private final Minecraft mc = mc();
    /**
     * An empty anonymous Screen used as the parent, so closing or pressing Done can be checked by
     * identity.
     */
    private final Screen parent = new Screen(Component.m_237113_("Mods")) {};

    private static Minecraft mc() {
        TestGame.boot();
        return Minecraft.m_91087_();
    }

    @AfterEach
    void reset() {
        mc.f_91073_ = null;
        mc.f_91080_ = null;
        Config.GROWTH_MULTIPLIER.set(1.0);
        Config.LIGHT_NEEDED.set(9);
        Config.CROPS_EMIT_LIGHT.set(true);
        Config.BLACKLIST.set(List.of());
        Config.WHITELIST.set(List.of());
        Config.SPEC.save();
    }

    @Test
    void essenceDecoratorDrawsTextureThenCount() {
        ItemStack essence = new ItemStack(ModItems.UNIVERSAL_ESSENCE.get(), 12);
        TargetHelper.setTargetId(essence, "minecraft:diamond");
        TestGame.item("minecraft:diamond");

        GuiGraphics gg = new GuiGraphics();
        // Goes through ItemDecoratorHandler rather than the decorator itself, so it also checks
        // that the decorator was registered for the essence item.
        ItemDecoratorHandler.of(essence).render(gg, mc.f_91062_, essence, 10, 20); // as registered by ClientEvents
        assertEquals(2, gg.drawn.size());
        GuiGraphics.Drawn tex = gg.drawn.get(0), count = gg.drawn.get(1);
        assertEquals("blit", tex.kind());
        // The texture path is built from the target id with ':' turned into '_'; only the prefix
        // is checked, because the suffix varies.
        assertTrue(tex.texture().toString().startsWith("jalrodex:essence/minecraft_diamond_"), tex.texture()::toString);
        assertNotNull(mc.m_91097_().m_118508_(tex.texture(), null));
        assertEquals(List.of(10, 20, 16, 16, 300f), List.of(tex.x(), tex.y(), tex.w(), tex.h(), tex.z()));
        // The game's count spot: right-aligned at x + 17, y + 9, white, above the texture.
        assertEquals(List.of("12", 15, 29, 0xFFFFFF), List.of(count.text(), count.x(), count.y(), count.color()));
        // Per drawCount, y 29 is 20 + 6 + 3, and the count is translated to z 301, above the
        // texture's 300.
        assertTrue(count.z() > tex.z());

        GuiGraphics one = new GuiGraphics();
        // At count 1 only the texture is drawn, since drawCount skips a count of 1, but render
        // still reports that it drew.
        assertTrue(new EssenceItemDecorator().render(one, mc.f_91062_, essence.m_255036_(1), 0, 0));
        assertEquals(List.of("blit"), one.drawn.stream().map(GuiGraphics.Drawn::kind).toList());
        GuiGraphics blank = new GuiGraphics();
        // Essence with no target makes render return false and draw nothing.
        assertFalse(new EssenceItemDecorator().render(blank, mc.f_91062_, new ItemStack(ModItems.UNIVERSAL_ESSENCE.get(), 5), 0, 0));
        assertTrue(blank.drawn.isEmpty());
    }

    @Test
    void configScreenFromModsListEditsAndSaves() throws Exception {
        mc.f_91073_ = new ClientLevel();
        // 400 entries joined into one string run well past 4096 characters, so the blacklist box
        // can only show a clipped copy.
        List<String> big = IntStream.range(0, 400).mapToObj(i -> "mod:item_" + i).toList();
        Config.BLACKLIST.set(big);
        Screen screen = open();
        assertInstanceOf(JalrodexConfigScreen.class, screen);
        List<EditBox> boxes = all(screen, EditBox.class);
        List<Checkbox> checks = all(screen, Checkbox.class);
        // Expected layout with a world open: four edit boxes, five checkboxes and a single Done
        // button, counted in the order they were added.
        assertEquals(List.of(4, 5, 1), List.of(boxes.size(), checks.size(), all(screen, Button.class).size()));
        assertEquals(4096, boxes.get(2).m_94155_().length(), "a list over the limit is shown clipped");
        GuiGraphics gg = new GuiGraphics();
        screen.m_88315_(gg, 0, 0, 0);
        assertTrue(gg.drawn.stream().anyMatch(d -> "Growth multiplier".equals(d.text())));

        boxes.get(0).m_94144_("2.5");
        // 20 is above the light range and must come back as 15.
        boxes.get(1).m_94144_("20");
        checks.get(0).m_5691_();
        boxes.get(2).m_94144_("mod:other");
        // Blank and empty entries are dropped when the text is split, so only "a" and "b" are
        // saved.
        boxes.get(3).m_94144_("a, ,b,");
        all(screen, Button.class).get(0).m_5691_(); // Done
        assertSame(parent, mc.f_91080_);
        assertEquals(2.5, Config.GROWTH_MULTIPLIER.get());
        assertEquals(15, Config.LIGHT_NEEDED.get());
        assertFalse(Config.CROPS_EMIT_LIGHT.get());
        // The box held clipped text, so even after editing it to "mod:other" the full original
        // list is kept.
        assertEquals(big, Config.BLACKLIST.get(), "a clipped list is never saved back");
        assertEquals(List.of("a", "b"), Config.WHITELIST.get());
        // Checks the written config file, not just the live value, so Done must have saved to
        // disk.
        assertTrue(Files.readString(StandInLoader.config().getFullPath()).contains("growthMultiplier = 2.5"));

        // With no client world the screen shows only a single button with a notice, and closing it
        // returns to the parent.
        mc.f_91073_ = null; // no world: one button, closing goes back
        screen = open();
        assertEquals(1, screen.f_169369_.size());
        assertEquals("Config is only available in single player", ((Button) screen.f_169369_.get(0)).m_6035_().getString());
        screen.m_7379_();
        assertSame(parent, mc.f_91080_);
    }

    /** Opens the screen the Mods list would, over the parent. */
    private Screen open() {
        mc.m_91152_(parent);
        // Builds the screen from the factory registered for the mod id and shows it over the
        // parent, as the Mods list does.
        mc.m_91152_(ConfigScreenHandler.getScreenFactoryFor("jalrodex").orElseThrow().apply(mc, parent));
        return mc.f_91080_;
    }

    private static <T> List<T> all(Screen screen, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Keeps the screen's add order, so index 0 of each type is the first widget of that type
        // on the screen.
        screen.f_169369_.forEach(r -> { if (type.isInstance(r)) out.add(type.cast(r)); });
        return out;
    }
}
