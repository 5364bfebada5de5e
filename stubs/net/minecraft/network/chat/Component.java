// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.Component): not the game's code.
package net.minecraft.network.chat;

import java.util.List;

import javax.annotation.Nullable;

import com.mojang.brigadier.Message;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Chat text: contents, a style and sibling parts. getString() resolves translations through the language file. */
public interface Component extends Message {
    /** getStyle */
    Style m_7383_();

    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The plain text of this part and its siblings. */
    @Override
    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_().text());
        for (Component c : m_7360_()) b.append(c.getString());
        return b.toString();
    }

    /** plainCopy: same contents, no style or siblings */
    default MutableComponent m_6881_() {
        return MutableComponent.m_237204_(m_214077_());
    }

    /** copy: contents, style and siblings */
    default MutableComponent m_6879_() {
        MutableComponent c = new MutableComponent(m_214077_(), new java.util.ArrayList<>(m_7360_()), m_7383_());
        return c;
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    /** empty */
    static MutableComponent m_237119_() {
        return MutableComponent.m_237204_(LiteralContents.EMPTY);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.m_237204_(new TranslatableContents(key, null, TranslatableContents.f_237494_));
    }

    /** translatable with args */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.m_237204_(new TranslatableContents(key, null, args));
    }

    /** translatableWithFallback */
    static MutableComponent m_264568_(String key, @Nullable String fallback) {
        return MutableComponent.m_237204_(new TranslatableContents(key, fallback, TranslatableContents.f_237494_));
    }

    /** translatableWithFallback with args */
    static MutableComponent m_264642_(String key, @Nullable String fallback, Object... args) {
        return MutableComponent.m_237204_(new TranslatableContents(key, fallback, args));
    }

    /** JSON form of components (custom item names are stored this way). */
    class Serializer {
        private Serializer() {
        }

        /** toJson */
        public static String m_130703_(Component component) {
            return toTree(component).toString();
        }

        /** fromJson: null for JSON null */
        @Nullable
        public static MutableComponent m_130701_(String json) {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(json);
            return e.isJsonNull() ? null : fromTree(e);
        }

        private static com.google.gson.JsonObject toTree(Component c) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            ComponentContents contents = c.m_214077_();
            if (contents instanceof TranslatableContents t) {
                o.addProperty("translate", t.m_237508_());
                if (t.m_264577_() != null) o.addProperty("fallback", t.m_264577_());
                if (t.m_237523_().length > 0) {
                    com.google.gson.JsonArray with = new com.google.gson.JsonArray();
                    for (Object a : t.m_237523_()) {
                        if (a instanceof Component ac) with.add(toTree(ac));
                        else with.add(String.valueOf(a));
                    }
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", contents.text());
            }
            Style st = c.m_7383_();
            if (st.color != null) {
                String name = null;
                for (net.minecraft.ChatFormatting f : net.minecraft.ChatFormatting.values()) {
                    if (f.m_126665_() != null && f.m_126665_() == st.color.m_131265_()) name = f.m_126666_();
                }
                o.addProperty("color", name != null ? name : st.color.toString());
            }
            if (st.bold != null) o.addProperty("bold", st.bold);
            if (st.italic != null) o.addProperty("italic", st.italic);
            if (st.underlined != null) o.addProperty("underlined", st.underlined);
            if (st.strikethrough != null) o.addProperty("strikethrough", st.strikethrough);
            if (st.obfuscated != null) o.addProperty("obfuscated", st.obfuscated);
            if (!c.m_7360_().isEmpty()) {
                com.google.gson.JsonArray extra = new com.google.gson.JsonArray();
                for (Component s : c.m_7360_()) extra.add(toTree(s));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromTree(com.google.gson.JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (com.google.gson.JsonElement part : e.getAsJsonArray()) {
                    MutableComponent c = fromTree(part);
                    if (first == null) first = c;
                    else first.m_7220_(c);
                }
                if (first == null) throw new com.google.gson.JsonParseException("Unexpected empty array of components");
                return first;
            }
            com.google.gson.JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("text")) {
                c = m_237113_(o.get("text").getAsString());
            } else if (o.has("translate")) {
                String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
                Object[] args = TranslatableContents.f_237494_;
                if (o.has("with")) {
                    com.google.gson.JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        com.google.gson.JsonElement a = with.get(i);
                        args[i] = a.isJsonPrimitive() ? a.getAsString() : fromTree(a);
                    }
                }
                c = m_264642_(o.get("translate").getAsString(), fallback, args);
            } else {
                throw new com.google.gson.JsonParseException("Don't know how to turn " + e + " into a Component");
            }
            Style st = Style.f_131099_;
            if (o.has("color")) {
                String col = o.get("color").getAsString();
                net.minecraft.ChatFormatting f = null;
                for (net.minecraft.ChatFormatting g : net.minecraft.ChatFormatting.values()) if (g.m_126666_().equals(col)) f = g;
                if (f != null) st = st.m_131140_(f);
                else if (col.startsWith("#")) st = st.m_131148_(TextColor.m_131266_(Integer.parseInt(col.substring(1), 16)));
            }
            if (o.has("bold") && o.get("bold").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.BOLD);
            if (o.has("italic") && o.get("italic").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.ITALIC);
            if (o.has("underlined") && o.get("underlined").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.UNDERLINE);
            if (o.has("strikethrough") && o.get("strikethrough").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.STRIKETHROUGH);
            if (o.has("obfuscated") && o.get("obfuscated").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.OBFUSCATED);
            c.m_6270_(st);
            if (o.has("extra")) for (com.google.gson.JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromTree(x));
            return c;
        }
    }
}
