// Stand-in for Minecraft 1.20.1 (net.minecraft.client.resources.metadata.animation.AnimationMetadataSectionSerializer): not the game's code.
package net.minecraft.client.resources.metadata.animation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

/** Reads {"frametime": n, "frames": [i, {"index": i, "time": t}, ...], "width", "height"}. */
public class AnimationMetadataSectionSerializer implements MetadataSectionSerializer<AnimationMetadataSection> {
    @Override
    public String m_7991_() {
        return "animation";
    }

    @Override
    public AnimationMetadataSection m_6322_(JsonObject json) {
        // The game's serializer also reads the "interpolate" flag into the section. This stub
        // never looks at that key, so the section built here carries no interpolation setting.
        int frameTime = positive(json, "frametime", AnimationMetadataSection.DEFAULT_FRAME_TIME);
        List<AnimationFrame> frames = new ArrayList<>();
        if (json.has("frames")) {
            if (!json.get("frames").isJsonArray()) throw new JsonParseException("animation frames must be a list");
            for (JsonElement e : json.getAsJsonArray("frames")) {
                if (e.isJsonPrimitive()) {
                    frames.add(new AnimationFrame(nonNegative(e.getAsInt(), "frame index"), AnimationFrame.UNKNOWN_FRAME_TIME));
                } else if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.has("index")) throw new JsonParseException("animation frame without index");
                    int time = o.has("time") ? positive(o, "time", 1) : AnimationFrame.UNKNOWN_FRAME_TIME;
                    frames.add(new AnimationFrame(nonNegative(o.get("index").getAsInt(), "frame index"), time));
                } else {
                    throw new JsonParseException("invalid animation frame: " + e);
                }
            }
        }
        int width = json.has("width") ? positive(json, "width", 1) : AnimationMetadataSection.UNKNOWN_SIZE;
        int height = json.has("height") ? positive(json, "height", 1) : AnimationMetadataSection.UNKNOWN_SIZE;
        return new AnimationMetadataSection(frames, width, height, frameTime);
    }

    private static int positive(JsonObject json, String key, int fallback) {
        int v = json.has(key) ? json.get(key).getAsInt() : fallback;
        if (v < 1) throw new JsonParseException("animation " + key + " must be positive: " + v);
        return v;
    }

    private static int nonNegative(int v, String what) {
        if (v < 0) throw new JsonParseException(what + " must not be negative: " + v);
        return v;
    }
}
