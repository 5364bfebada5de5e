// Stand-in for Minecraft 1.20.1 (net.minecraft.client.resources.model.ModelBakery): not the game's code.
package net.minecraft.client.resources.model;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Builds models plainly from the resource packs' JSON on each ask: parents, "#name" texture refs,
 * cuboid elements (element and variant rotations are not applied), builtin/generated layers as a
 * front and a back quad each, builtin/entity as a custom-renderer model, the model's own item overrides.
 * Sprites come from the blocks atlas.
 */
public final class ModelBakery {
    private static final String GENERATED = "builtin/generated", ENTITY = "builtin/entity";

    private ModelBakery() {
    }

    /** models/item/<path>.json of the item id, else the missing model. */
    public static BakedModel itemModel(ResourceLocation itemId) {
        return bake(new ResourceLocation(itemId.m_135827_(), "item/" + itemId.m_135815_()));
    }

    /** The model blockstates/<path>.json gives the state: the variant whose key=value pairs all match, else "" or the first. */
    public static BakedModel blockModel(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        JsonObject json = id == null ? null : readJson(new ResourceLocation(id.m_135827_(), "blockstates/" + id.m_135815_() + ".json"));
        if (json == null) return missingModel();
        JsonElement chosen = null;
        if (json.has("variants")) {
            JsonObject variants = json.getAsJsonObject("variants");
            for (Map.Entry<String, JsonElement> e : variants.entrySet()) {
                // Variants are tried in JSON order and the first that matches wins. When none
                // matches, the stub still uses the first variant, whereas the game gives that
                // state the missing model.
                if (matches(state, e.getKey())) {
                    chosen = e.getValue();
                    break;
                }
            }
            if (chosen == null && !variants.entrySet().isEmpty()) chosen = variants.entrySet().iterator().next().getValue();
        } else if (json.has("multipart")) {
            for (JsonElement part : json.getAsJsonArray("multipart")) {
                JsonObject p = part.getAsJsonObject();
                if (!p.has("when") || matchesWhen(state, p.getAsJsonObject("when"))) {
                    // Only the first multipart entry whose "when" holds is used. The game puts
                    // every matching part together into one model.
                    chosen = p.get("apply");
                    break;
                }
            }
        }
        // A list of weighted models is cut to its first entry, whereas the game picks one of them
        // at random by weight.
        if (chosen != null && chosen.isJsonArray()) chosen = ((JsonArray) chosen).size() == 0 ? null : ((JsonArray) chosen).get(0);
        if (chosen == null || !chosen.getAsJsonObject().has("model")) return missingModel();
        return bake(new ResourceLocation(chosen.getAsJsonObject().get("model").getAsString()));
    }

    /** A cube with the missingno sprite on every face. */
    public static BakedModel missingModel() {
        TextureAtlasSprite missing = sprite(MissingTextureAtlasSprite.m_118071_());
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction d : Direction.values())
            quads.add(face(d, new float[]{0, 0, 0}, new float[]{16, 16, 16}, null, missing, -1));
        return new SimpleBakedModel(quads, Map.of(), missing, false, new ItemOverrides(null, null));
    }

    private static BakedModel bake(ResourceLocation modelId) {
        List<JsonObject> chain = new ArrayList<>(); // child first
        Set<ResourceLocation> seen = new HashSet<>();
        String builtin = null;
        ResourceLocation at = modelId;
        while (at != null && seen.add(at)) {
            if (at.m_135815_().equals(GENERATED) || at.m_135815_().equals(ENTITY)) {
                builtin = at.m_135815_();
                break;
            }
            JsonObject json = readJson(new ResourceLocation(at.m_135827_(), "models/" + at.m_135815_() + ".json"));
            if (json == null) {
                if (chain.isEmpty()) return missingModel();
                // The game's own item/generated and item/handheld are not stood in: they lead to builtin/generated.
                if (at.m_135827_().equals("minecraft") && (at.m_135815_().equals("item/generated") || at.m_135815_().equals("item/handheld")))
                    builtin = GENERATED;
                break;
            }
            chain.add(json);
            at = json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null;
        }
        Map<String, String> textures = new HashMap<>();
        JsonArray elements = null;
        for (int i = chain.size() - 1; i >= 0; i--) {
            JsonObject json = chain.get(i);
            if (json.has("textures"))
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("textures").entrySet())
                    textures.put(e.getKey(), e.getValue().getAsString());
            if (json.has("elements")) elements = json.getAsJsonArray("elements");
        }
        String particleName = textures.containsKey("particle") ? "#particle" : GENERATED.equals(builtin) ? "#layer0" : null;
        TextureAtlasSprite particle = sprite(resolve(textures, particleName));
        List<BakedQuad> unculled = new ArrayList<>();
        Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        ItemOverrides overrides = new ItemOverrides(chain.isEmpty() ? null : chain.get(0).getAsJsonArray("overrides"), ModelBakery::bake);
        if (ENTITY.equals(builtin)) return new SimpleBakedModel(unculled, culled, particle, true, overrides);
        if (GENERATED.equals(builtin)) {
            for (int layer = 0; textures.containsKey("layer" + layer); layer++) {
                TextureAtlasSprite s = sprite(resolve(textures, "#layer" + layer));
                // The game's item model generator also adds edge quads along the borders of each
                // layer's opaque pixels. Here a layer is only this front face and the back face
                // one pixel behind it.
                unculled.add(face(Direction.SOUTH, new float[]{0, 0, 7.5f}, new float[]{16, 16, 8.5f}, null, s, layer));
                unculled.add(face(Direction.NORTH, new float[]{0, 0, 7.5f}, new float[]{16, 16, 8.5f}, new float[]{16, 0, 0, 16}, s, layer));
            }
        } else if (elements != null) {
            for (JsonElement el : elements) {
                JsonObject e = el.getAsJsonObject();
                float[] from = floats(e.getAsJsonArray("from")), to = floats(e.getAsJsonArray("to"));
                if (!e.has("faces")) continue;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject("faces").entrySet()) {
                    JsonObject face = f.getValue().getAsJsonObject();
                    Direction dir = Direction.valueOf(f.getKey().toUpperCase(Locale.ROOT));
                    // A face's "rotation" key is never read, so the texture is not turned, whereas
                    // the game turns the face's UV in 90-degree steps.
                    float[] uv = face.has("uv") ? floats(face.getAsJsonArray("uv")) : null;
                    int tint = face.has("tintindex") ? face.get("tintindex").getAsInt() : -1;
                    String tex = face.has("texture") ? face.get("texture").getAsString() : null;
                    BakedQuad quad = face(dir, from, to, uv, sprite(resolve(textures, tex)), tint);
                    if (face.has("cullface"))
                        culled.computeIfAbsent(Direction.valueOf(face.get("cullface").getAsString().toUpperCase(Locale.ROOT)), d -> new ArrayList<>()).add(quad);
                    else unculled.add(quad);
                }
            }
        }
        // The model's "display" transforms, "ambientocclusion" and "gui_light" keys are not read,
        // so the model built here carries none of them, unlike a model baked by the game.
        return new SimpleBakedModel(unculled, culled, particle, false, overrides);
    }

    /** "#name" followed through the texture map to a texture id; null when it leads nowhere. */
    @Nullable
    private static ResourceLocation resolve(Map<String, String> textures, @Nullable String ref) {
        for (int depth = 0; ref != null && depth < 16; depth++) {
            if (!ref.startsWith("#")) return new ResourceLocation(ref);
            ref = textures.get(ref.substring(1));
        }
        return null;
    }

    /** The atlas sprite of a texture id (missingno for null or absent). */
    private static TextureAtlasSprite sprite(@Nullable ResourceLocation texture) {
        TextureAtlas atlas = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_118506_(TextureAtlas.f_118259_);
        return atlas.m_118316_(texture != null ? texture : MissingTextureAtlasSprite.m_118071_());
    }

    /**
     * One face of the cuboid from..to (model pixels 0..16). Corners run top-left, bottom-left,
     * bottom-right, top-right as the face is seen from outside; uv (pixels) defaults to the face's
     * projection onto the cuboid.
     */
    private static BakedQuad face(Direction dir, float[] from, float[] to, @Nullable float[] uv, TextureAtlasSprite sprite, int tint) {
        float x0 = from[0], y0 = from[1], z0 = from[2], x1 = to[0], y1 = to[1], z1 = to[2];
        float[] c;
        switch (dir) {
            case DOWN -> c = new float[]{x0, y0, z1, x0, y0, z0, x1, y0, z0, x1, y0, z1};
            case UP -> c = new float[]{x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0};
            case NORTH -> c = new float[]{x1, y1, z0, x1, y0, z0, x0, y0, z0, x0, y1, z0};
            case SOUTH -> c = new float[]{x0, y1, z1, x0, y0, z1, x1, y0, z1, x1, y1, z1};
            case WEST -> c = new float[]{x0, y1, z0, x0, y0, z0, x0, y0, z1, x0, y1, z1};
            default -> c = new float[]{x1, y1, z1, x1, y0, z1, x1, y0, z0, x1, y1, z0};
        }
        if (uv == null) {
            uv = switch (dir) {
                case DOWN -> new float[]{x0, 16 - z1, x1, 16 - z0};
                case UP -> new float[]{x0, z0, x1, z1};
                case NORTH -> new float[]{16 - x1, 16 - y1, 16 - x0, 16 - y0};
                case SOUTH -> new float[]{x0, 16 - y1, x1, 16 - y0};
                case WEST -> new float[]{z0, 16 - y1, z1, 16 - y0};
                default -> new float[]{16 - z1, 16 - y1, 16 - z0, 16 - y0};
            };
        }
        float[] pos = new float[12];
        for (int i = 0; i < 12; i++) pos[i] = c[i] / 16f;
        float su0 = sprite.m_118409_(), su1 = sprite.m_118410_(), sv0 = sprite.m_118411_(), sv1 = sprite.m_118412_();
        float[] uvs = new float[8];
        for (int i = 0; i < 4; i++) {
            float u = uv[i == 0 || i == 1 ? 0 : 2], v = uv[i == 0 || i == 3 ? 1 : 3];
            uvs[i * 2] = su0 + (su1 - su0) * u / 16f;
            uvs[i * 2 + 1] = sv0 + (sv1 - sv0) * v / 16f;
        }
        return new BakedQuad(pos, uvs, tint);
    }

    private static float[] floats(JsonArray array) {
        float[] out = new float[array.size()];
        for (int i = 0; i < out.length; i++) out[i] = array.get(i).getAsFloat();
        return out;
    }

    @Nullable
    private static JsonObject readJson(ResourceLocation file) {
        try {
            Optional<Resource> res = Minecraft.m_91087_().m_91098_().m_213713_(file);
            if (res.isEmpty()) return null;
            try (Reader reader = new InputStreamReader(res.get().m_215507_(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** "k=v,k2=v2" against the state's property values ("" matches anything). */
    private static boolean matches(BlockState state, String key) {
        if (key.isEmpty()) return true;
        for (String pair : key.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length != 2 || !kv[1].equals(valueName(state, kv[0]))) return false;
        }
        return true;
    }

    /** Multipart "when": every property listed has one of the "|"-separated values (no OR lists). */
    private static boolean matchesWhen(BlockState state, JsonObject when) {
        for (Map.Entry<String, JsonElement> e : when.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) return false;
            String have = valueName(state, e.getKey());
            if (have == null || !List.of(e.getValue().getAsString().split("\\|")).contains(have)) return false;
        }
        return true;
    }

    @Nullable
    private static String valueName(BlockState state, String property) {
        for (Map.Entry<Property<?>, Comparable<?>> e : state.m_61148_().entrySet()) {
            if (!e.getKey().getName().equals(property)) continue;
            Object v = e.getValue();
            return v instanceof Enum<?> en ? en.name().toLowerCase(Locale.ROOT) : String.valueOf(v);
        }
        return null;
    }
}
