// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.Component): not the game's code.
package net.minecraft.network.chat;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Chat text: contents, a style and sibling parts. getString() resolves translations through the language file. */
public interface Component {

    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The plain text of this part and its siblings. */
    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_().text());
        for (Component c : m_7360_()) b.append(c.getString());
        return b.toString();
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

    /** Reads the JSON form of components (custom item names are stored this way). */
    class Serializer {
        private Serializer() {
        }

        /** fromJson: null for JSON null */
        @Nullable
        public static MutableComponent m_130701_(String json) {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(json);
            return e.isJsonNull() ? null : fromTree(e);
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
            if (o.has("extra")) for (com.google.gson.JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromTree(x));
            return c;
        }
    }
}
