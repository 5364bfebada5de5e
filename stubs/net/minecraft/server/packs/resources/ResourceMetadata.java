// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.ResourceMetadata): not the game's code.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

/** The sections of a resource's .mcmeta file. */
public interface ResourceMetadata {
    /** EMPTY: a resource without .mcmeta. */
    ResourceMetadata f_215577_ = new ResourceMetadata() {
        @Override
        public <T> Optional<T> m_214059_(MetadataSectionSerializer<T> serializer) {
            return Optional.empty();
        }
    };

    /** fromJsonStream: parses a .mcmeta JSON object; a section is read when asked for. */
    static ResourceMetadata m_215580_(InputStream in) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(reader);
            if (!parsed.isJsonObject()) throw new IOException("metadata is not a JSON object");
            root = parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new IOException("invalid metadata JSON", e);
        }
        return new ResourceMetadata() {
            @Override
            public <T> Optional<T> m_214059_(MetadataSectionSerializer<T> serializer) {
                String name = serializer.m_7991_();
                return root.has(name) && root.get(name).isJsonObject()
                        ? Optional.of(serializer.m_6322_(root.getAsJsonObject(name)))
                        : Optional.empty();
            }
        };
    }

    /** getSection: the section the serializer reads, empty when the file has none. */
    <T> Optional<T> m_214059_(MetadataSectionSerializer<T> serializer);
}
