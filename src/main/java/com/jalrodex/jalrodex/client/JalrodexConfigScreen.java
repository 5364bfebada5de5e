/*
 * Builds a two-column settings screen: number and id-list edit boxes plus checkboxes, each filled
 * from the current Config values when the screen is set up. Nothing is written while the screen is
 * open; the close method parses, clamps and stores every value, clears the config cache and saves
 * the spec before returning to the parent screen. The same availability check guards both set-up
 * and close, so an unloaded spec or a missing world never gets edited. Id lists longer than 4096
 * characters are shown clipped and never written back.
 */
package com.jalrodex.jalrodex.client;

import com.jalrodex.jalrodex.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Config screen (Mods list): edit boxes + toggles + id lists, stored straight in the config spec.
 *  Editing is only offered in single player with a world loaded. */
public class JalrodexConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Widget fields are set only when editing is available; the close method repeats the
     * availability check before reading them.
     */
    private EditBox growth, light, blacklist, whitelist;
    private Checkbox emit, seed, essence, boneMeal, storage;
    /**
     * Clipped list texts as first shown, compared on close to tell whether the user changed the
     * list.
     */
    private String blacklistInitial;
    private String whitelistInitial;
    private boolean blacklistOverLimit;
    private boolean whitelistOverLimit;
    /**
     * Character cap for every edit box and for the shown list text.
     */
    private static final int LIST_MAX = 4096;

    public JalrodexConfigScreen(Screen parent) {
        super(Component.m_237113_("Jalrodex"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // When editing is unavailable the screen holds only one button, which runs the close path
        // and so leaves the spec untouched.
        if (f_96541_ == null || f_96541_.f_91073_ == null || !Config.SPEC.isLoaded() || !f_96541_.m_91091_()) {
            m_142416_(Button.m_253074_(Component.m_237113_("Config is only available in single player"),
                    b -> m_7379_()).m_252987_(f_96543_ / 2 - 110, f_96544_ / 2, 220, 20).m_253136_());
            return;
        }
        // Rows are 22 pixels apart from y=30; at width 400 the right column starts at 208 and each
        // widget is 172 wide.
        int left = 16, right = f_96543_ / 2 + 8, col = f_96543_ / 2 - 28, y = 30;

        this.growth = box(left, y, col, Config.GROWTH_MULTIPLIER.get().toString()); y += 22;
        this.light = box(left, y, col, Config.LIGHT_NEEDED.get().toString()); y += 22;
        this.emit = check(left, y, col, "jalrodex.configuration.crops.cropsEmitLight", Config.CROPS_EMIT_LIGHT.get()); y += 22;
        this.seed = check(left, y, col, "jalrodex.configuration.harvest.dropSeed", Config.DROP_SEED.get()); y += 22;

        y = 30;
        this.essence = check(right, y, col, "jalrodex.configuration.harvest.dropEssence", Config.DROP_ESSENCE.get()); y += 22;
        this.boneMeal = check(right, y, col, "jalrodex.configuration.seeds.allowBoneMeal", Config.ALLOW_BONE_MEAL.get()); y += 22;
        this.storage = check(right, y, col, "jalrodex.configuration.seeds.blockStorageItems", Config.BLOCK_STORAGE_ITEMS.get()); y += 22;
        y += 8;
        String black = join(Config.BLACKLIST.get());
        blacklistOverLimit = black.length() > LIST_MAX;
        // Over-long lists are shown cut to their first 4096 characters; the flag keeps that cut
        // text from being saved on close.
        blacklistInitial = blacklistOverLimit ? black.substring(0, LIST_MAX) : black;
        this.blacklist = box(right, y, col, blacklistInitial); y += 22;
        String white = join(Config.WHITELIST.get());
        whitelistOverLimit = white.length() > LIST_MAX;
        whitelistInitial = whitelistOverLimit ? white.substring(0, LIST_MAX) : white;
        this.whitelist = box(right, y, col, whitelistInitial);

        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 60, f_96544_ - 28, 120, 20).m_253136_());
    }

    private EditBox box(int x, int y, int w, String value) {
        EditBox b = new EditBox(this.f_96547_, x, y, w, 18, Component.m_237119_());
        // The length cap goes on every box, so a longer list could not be shown whole anyway.
        b.m_94199_(LIST_MAX);
        b.m_94144_(value);
        m_142416_(b);
        return b;
    }

    private Checkbox check(int x, int y, int w, String label, boolean value) {
        Checkbox c = new Checkbox(x, y, w, 18, Component.m_237115_(label), value);
        m_142416_(c);
        return c;
    }

    private static String join(List<? extends String> list) {
        return String.join(", ", list);
    }

    /**
     * Splits on commas and trims, dropping blank parts; "a, ,b," gives [a, b].
     */
    private static List<String> split(String value) {
        List<String> out = new ArrayList<>();
        for (String part : value.split(",")) { String s = part.trim(); if (!s.isEmpty()) out.add(s); }
        return out;
    }

    /**
     * Unparseable text returns the fallback, which callers pass as the current setting.
     */
    private static double number(String value, double fallback) {
        try { return Double.parseDouble(value.trim()); } catch (Exception ignored) { return fallback; }
    }

    /** Closing commits every edit box and toggle back to the loaded spec. */
    @Override
    public void m_7379_() {
        // Mirrors the set-up check so fields that were never created are not read.
        if (f_96541_ == null || f_96541_.f_91073_ == null || !Config.SPEC.isLoaded() || !f_96541_.m_91091_()) {
            if (f_96541_ != null) f_96541_.m_91152_(parent);
            return; // editing not available: leave the spec untouched
        }
        try {
            double growthValue = number(growth.m_94155_(), Config.GROWTH_MULTIPLIER.get());
            if (!Double.isFinite(growthValue)) growthValue = Config.GROWTH_MULTIPLIER.get(); // bad input keeps the current setting
            // Growth is clamped to 0.05..50, so "100" stores 50 and "0" stores 0.05.
            Config.GROWTH_MULTIPLIER.set(Math.max(0.05, Math.min(50.0, growthValue)));
            // The parsed light value is truncated to int and clamped to 0..15: "7.9" stores 7 and
            // "-3" stores 0.
            Config.LIGHT_NEEDED.set(Math.max(0, Math.min(15, (int) number(light.m_94155_(), Config.LIGHT_NEEDED.get()))));
            Config.CROPS_EMIT_LIGHT.set(emit.m_93840_());
            Config.DROP_SEED.set(seed.m_93840_());
            Config.DROP_ESSENCE.set(essence.m_93840_());
            Config.ALLOW_BONE_MEAL.set(boneMeal.m_93840_());
            Config.BLOCK_STORAGE_ITEMS.set(storage.m_93840_());
            // Preserve >4096 character lists: clipped display must not be silently saved back.
            if (!blacklistOverLimit && (blacklistInitial == null || !blacklist.m_94155_().equals(blacklistInitial)))
                Config.BLACKLIST.set(split(blacklist.m_94155_()));
            // A list is written only when its text differs from what was shown, so an untouched
            // list keeps its stored form even if the text was spaced differently.
            if (!whitelistOverLimit && (whitelistInitial == null || !whitelist.m_94155_().equals(whitelistInitial)))
                Config.WHITELIST.set(split(whitelist.m_94155_()));
            // The cache is cleared before saving so cached values are dropped once the new
            // settings are set.
            Config.clearCache();
            Config.SPEC.save();
        } catch (Throwable ignored) {}
        // Returning to the parent happens whether or not the commit threw.
        if (f_96541_ != null) f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // Labels sit 10 pixels above the first-column boxes at y 30 and 52, and 8 pixels above the
        // list boxes at y 104 and 126.
        m_280273_(gg);
        gg.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 12, 0xFFFFFF);
        gg.m_280430_(f_96547_, Component.m_237115_("jalrodex.configuration.crops.growthMultiplier"), 16, 20, 0xA0A0A0);
        gg.m_280430_(f_96547_, Component.m_237115_("jalrodex.configuration.crops.lightNeeded"), 16, 42, 0xA0A0A0);
        gg.m_280430_(f_96547_, Component.m_237115_("jalrodex.configuration.seeds.blacklist"), f_96543_ / 2 + 8, 96, 0xA0A0A0);
        gg.m_280430_(f_96547_, Component.m_237115_("jalrodex.configuration.seeds.whitelist"), f_96543_ / 2 + 8, 118, 0xA0A0A0);
        for (Renderable r : this.f_169369_)
            if (r instanceof AbstractWidget w) {
                w.m_88315_(gg, mouseX, mouseY, partialTick);
            }
    }
}
