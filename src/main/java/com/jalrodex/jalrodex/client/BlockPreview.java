/*
 * Turns a block or item model into a small isometric ARGB icon by reading the game's model JSON
 * and texture PNG resources. render picks a starting model from the item definition or the block
 * path, falls back to the item model, and walks parent links with chain. It then merges texture
 * variables, turns every element face into a quad with corners and uvs, and resolves each face's
 * texture through resolve. rasterize projects the quads, orders them by a depth sum and fills them
 * as textured triangles, loading each PNG once through texture.
 */
package com.jalrodex.jalrodex.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** Builds small isometric preview icons from block/item model JSON. This is intentionally best
 *  effort: on malformed or unsupported models it returns null so the caller can keep its own
 *  fallback icon. */
public final class BlockPreview {

    private BlockPreview() {}

    /** Renders {@code target}'s model into a row-major ARGB buffer of <i>size</i> x <i>size</i>
     *  pixels. Returns null when the model cannot be read or the result is nearly empty. */
    public static int[] render(ResourceManager rm, ResourceLocation target, int size) {
        try {
            String ns = target.m_135827_(), path = target.m_135815_();
            List<JsonObject> chain = new ArrayList<>();
            // Item definitions first: items/<id>.json may name the model to use.
            String start = itemDefModel(rm, ns, path);
            if (start == null) start = ns + ":block/" + path;
            // The block model is dropped and the item model tried when the block chain is missing
            // or none of its models has a non-empty elements array; the list is cleared so no
            // block models mix into the item chain.
            if (!chain(rm, start, chain) || elements(chain) == null) {
                chain.clear();
                if (!chain(rm, ns + ":item/" + path, chain)) return null;
            }
            JsonArray els = elements(chain);
            // Models with no elements or more than 64 elements are refused, which keeps the
            // rasterizer's work bounded.
            if (els == null || els.size() == 0 || els.size() > 64) return null;

            Map<String, String> texs = new HashMap<>();
            // Child textures override their base references. Base-first keeps child overrides last.
            for (int i = chain.size() - 1; i >= 0; i--) {
                JsonElement te = chain.get(i).get("textures");
                if (te == null || !te.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> en : te.getAsJsonObject().entrySet())
                    if (en.getValue().isJsonPrimitive()) texs.put(en.getKey(), en.getValue().getAsString());
            }

            List<double[][]> pts = new ArrayList<>();
            List<double[][]> uvs = new ArrayList<>();
            List<String> refs = new ArrayList<>();
            for (JsonElement ee : els) {
                if (!ee.isJsonObject()) continue;
                JsonObject e = ee.getAsJsonObject();
                JsonElement fr = e.get("from"), to = e.get("to"), fa = e.get("faces");
                if (fr == null || to == null || fa == null || !fa.isJsonObject()) continue;
                // Elements without from/to arrays of at least three numbers or without a faces
                // object are skipped, not treated as errors.
                if (!fr.isJsonArray() || !to.isJsonArray() || fr.getAsJsonArray().size() < 3 || to.getAsJsonArray().size() < 3) continue;

                // A non-numeric coordinate makes getAsDouble throw, which ends in the catch below
                // and a null result for the whole model.
                double x1 = fr.getAsJsonArray().get(0).getAsDouble(), y1 = fr.getAsJsonArray().get(1).getAsDouble(), z1 = fr.getAsJsonArray().get(2).getAsDouble();
                double x2 = to.getAsJsonArray().get(0).getAsDouble(), y2 = to.getAsJsonArray().get(1).getAsDouble(), z2 = to.getAsJsonArray().get(2).getAsDouble();
                for (Map.Entry<String, JsonElement> fe : fa.getAsJsonObject().entrySet()) {
                    String dir = fe.getKey();
                    if (!fe.getValue().isJsonObject()) continue;
                    JsonObject face = fe.getValue().getAsJsonObject();
                    // Without a valid four-number uv array a face samples the full 0..16 square,
                    // that is the whole texture.
                    double u1 = 0, v1 = 0, u2 = 16, v2 = 16;
                    JsonElement uve = face.get("uv");
                    if (uve != null && uve.isJsonArray() && uve.getAsJsonArray().size() == 4) {
                        u1 = uve.getAsJsonArray().get(0).getAsDouble(); v1 = uve.getAsJsonArray().get(1).getAsDouble();
                        u2 = uve.getAsJsonArray().get(2).getAsDouble(); v2 = uve.getAsJsonArray().get(3).getAsDouble();
                    }
                    String tref = null; JsonElement txe = face.get("texture");
                    if (txe != null && txe.isJsonPrimitive()) tref = txe.getAsString();
                    // Face keys other than the six directions give null corners and are dropped
                    // here, so pts, uvs and refs stay the same length and share indices.
                    double[][] corners = corners(dir, x1, y1, z1, x2, y2, z2);
                    if (corners == null) continue;
                    // A face whose texture cannot be resolved still goes in with a null ref;
                    // rasterize skips it when drawing.
                    pts.add(corners); uvs.add(uvs(dir, u1, v1, u2, v2)); refs.add(resolve(texs, tref));
                }
            }
            // When every face was skipped, no image is produced.
            if (pts.isEmpty()) return null;
            return rasterize(rm, pts, uvs, refs, size);
        } catch (Throwable t) {
            // Any failure yields null so the caller keeps its fallback icon.
            return null;
        }
    }

    /** Resolves an item-definition model to its 'model' node when possible. */
    private static String itemDefModel(ResourceManager rm, String ns, String path) {
        try {
            JsonObject o = json(rm, new ResourceLocation(ns, "items/" + path + ".json"));
            if (o == null) return null;
            // A model node that is itself an object is unwrapped through nested "model" keys until
            // a string or nothing is left.
            JsonElement m = o.get("model");
            while (m != null && m.isJsonObject()) m = m.getAsJsonObject().get("model");
            if (m == null || !m.isJsonPrimitive()) return null;
            String ref = m.getAsString();
            if (ref == null || ref.isEmpty()) return null;
            // A reference without a namespace falls into the minecraft namespace.
            return ref.contains(":") ? ref : "minecraft:" + ref;
        } catch (Throwable t) { return null; }
    }

    /**
     * Appends the model named by ref and then its parents to out, child first, following at most 6
     * levels so a parent cycle ends. Returns true when at least one model was loaded, even if a
     * later parent is missing or fails to parse.
     */
    private static boolean chain(ResourceManager rm, String ref, List<JsonObject> out) {
        try {
            String cur = ref;
            for (int depth = 0; depth < 6 && cur != null; depth++) {
                String ns = cur.contains(":") ? cur.substring(0, cur.indexOf(':')) : "minecraft";
                String path = cur.contains(":") ? cur.substring(cur.indexOf(':') + 1) : cur;
                JsonObject o = json(rm, new ResourceLocation(ns, "models/" + path + ".json"));
                // A missing parent stops the walk but keeps the models already found.
                if (o == null) return !out.isEmpty();
                out.add(o);
                JsonElement pe = o.get("parent");
                cur = pe != null && pe.isJsonPrimitive() ? pe.getAsString() : null;
                // Parent references without a namespace are read in the minecraft namespace, the
                // same rule as for the first reference.
                if (cur != null && !cur.contains(":")) cur = "minecraft:" + cur;
            }
            return !out.isEmpty();
        } catch (Throwable t) { return !out.isEmpty(); }
    }

    /**
     * Takes the first non-empty elements array in chain order, so a child's elements win over any
     * parent's.
     */
    private static JsonArray elements(List<JsonObject> chain) {
        for (JsonObject o : chain) { JsonElement e = o.get("elements"); if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) return e.getAsJsonArray(); }
        return null;
    }
    /**
     * Reads one resource as UTF-8 JSON; a missing resource, a parse error or a root that is not an
     * object gives null.
     */
    private static JsonObject json(ResourceManager rm, ResourceLocation id) {
        try { Optional<Resource> opt = rm.m_213713_(id); if (opt.isEmpty()) return null;
            try (InputStream in = opt.get().m_215507_()) { String text = new String(in.readAllBytes(), StandardCharsets.UTF_8); JsonElement root = JsonParser.parseString(text); return root != null && root.isJsonObject() ? root.getAsJsonObject() : null; }
        } catch (Throwable t) { return null; }
    }
    /**
     * Follows "#name" variables and plain names found in the map, at most 8 hops so cycles end.
     * "#all" -> "block/stone" becomes "minecraft:block/stone", as unprefixed names fall into the
     * minecraft namespace; an unresolved variable gives null.
     */
    private static String resolve(Map<String, String> texs, String ref) {
        // A plain name that is absent from the map ends the walk as a final texture path, while a
        // missing "#" variable turns ref null.
        for (int i = 0; i < 8 && ref != null; i++) {
            if (ref.startsWith("#")) ref = texs.get(ref.substring(1));
            else { String mapped = texs.get(ref); if (mapped == null) break; ref = mapped; }
        }
        if (ref == null || ref.isEmpty()) return null; return ref.contains(":") ? ref : "minecraft:" + ref;
    }
    /** Face quad corners, in the same order as the UV corners from {@link #uvs}. */
    private static double[][] corners(String dir, double x1, double y1, double z1, double x2, double y2, double z2) {
        // Each quad lists its four corners as one loop around the face; rasterize splits it along
        // the diagonal from corner 0 to corner 2.
        return switch (dir) {
            case "up" -> new double[][]{{x1,y2,z1},{x2,y2,z1},{x2,y2,z2},{x1,y2,z2}};
            case "down" -> new double[][]{{x1,y1,z1},{x1,y1,z2},{x2,y1,z2},{x2,y1,z1}};
            case "north" -> new double[][]{{x2,y2,z1},{x2,y1,z1},{x1,y1,z1},{x1,y2,z1}};
            case "south" -> new double[][]{{x1,y2,z2},{x1,y1,z2},{x2,y1,z2},{x2,y2,z2}};
            case "west" -> new double[][]{{x1,y2,z1},{x1,y1,z1},{x1,y1,z2},{x1,y2,z2}};
            case "east" -> new double[][]{{x2,y2,z2},{x2,y1,z2},{x2,y1,z1},{x2,y2,z1}};
            default -> null;
        };
    }
    /**
     * Side faces share the default order, which runs u1,v1 down to v2 and across to u2; up and
     * down need their own orders to match their corner loops.
     */
    private static double[][] uvs(String dir, double u1, double v1, double u2, double v2) {
        return switch (dir) {
            case "up" -> new double[][]{{u1,v1},{u2,v1},{u2,v2},{u1,v2}};
            case "down" -> new double[][]{{u1,v2},{u1,v1},{u2,v1},{u2,v2}};
            default -> new double[][]{{u1,v1},{u1,v2},{u2,v2},{u2,v1}};
        };
    }

    private static int[] rasterize(ResourceManager rm, List<double[][]> pts, List<double[][]> uvs, List<String> refs, int size) {
        // Projects with x-z along the screen's horizontal and (x+z)/2-y downward, so higher blocks
        // move up; e.g. corner (16,16,0) lands at sx=13.86, sy=-8.
        double minX=1e9,maxX=-1e9,minY=1e9,maxY=-1e9; final double COS30=Math.cos(Math.PI/6), SIN30=0.5;
        for (double[][] quad : pts) for (double[] p : quad) {
            double sx=(p[0]-p[2])*COS30, sy=(p[0]+p[2])*SIN30-p[1]; minX=Math.min(minX,sx); maxX=Math.max(maxX,sx); minY=Math.min(minY,sy); maxY=Math.max(maxY,sy);
        }
        // Scale fits the projected bounding box inside size minus a one-pixel margin on each side,
        // keeping the aspect ratio. For a full 0..16 cube the spans are 27.71 by 32, so at size 32
        // sc=min(30/27.71, 30/32)=0.9375.
        double spanX=Math.max(1e-6,maxX-minX), spanY=Math.max(1e-6,maxY-minY), margin=1; double sc=Math.min((size-2*margin)/spanX, (size-2*margin)/spanY);
        // Offsets centre the scaled box in the spare room; for that cube ox=1+(30-25.98)/2≈3.01
        // and oy=1.
        double ox=margin+(size-2*margin-spanX*sc)/2, oy=margin+(size-2*margin-spanY*sc)/2;
        Integer[] order=new Integer[pts.size()]; double[] depths=new double[pts.size()];
        // Depth is the sum of (x+y+z)/3 over the four corners; quads sort ascending, so later
        // quads overwrite earlier ones where they overlap.
        for (int i=0;i<pts.size();i++){ order[i]=i; double d=0; for(double[]p:pts.get(i)) d+=(p[0]+p[1]+p[2])/3.0; depths[i]=d; }
        Arrays.sort(order,(a,b)->Double.compare(depths[a],depths[b]));
        // Textures are cached by resolved reference so faces sharing one texture look it up in the
        // cache instead of reading the PNG again.
        int[] buf=new int[size*size]; Map<String,int[][]> texCache=new HashMap<>();
        // Each quad's corners are projected with the same formula and offsets as the bounds, and
        // UVs scale from 0..16 model units to texture pixels by tw/16 and th/16. Two triangles
        // (0,1,2) and (0,2,3) are filled by testing pixel centres against barycentric weights
        // within the clamped bounding box; the -0.003 tolerance lets shared edges overlap instead
        // of leaving gaps, and zero-area triangles are skipped. Texels with alpha under 10 leave
        // the pixel as it was.
        for(int idx:order){ String ref=refs.get(idx); if(ref==null) continue; int[][] tex=texCache.get(ref); if(tex==null){tex=texture(rm,ref);texCache.put(ref,tex);} if(tex==null) continue; int tw=tex[0].length,th=tex.length; double[][] quad=pts.get(idx), quv=uvs.get(idx); double[][] sp=new double[4][2]; for(int i=0;i<4;i++){double sx=(quad[i][0]-quad[i][2])*COS30, sy=(quad[i][0]+quad[i][2])*SIN30-quad[i][1]; sp[i][0]=ox+(sx-minX)*sc; sp[i][1]=oy+(sy-minY)*sc;} double uSc=tw/16.0,vSc=th/16.0; double[][] uv=new double[4][2]; for(int i=0;i<4;i++){uv[i][0]=quv[i][0]*uSc; uv[i][1]=quv[i][1]*vSc;} for(int t=0;t<2;t++){ int i0=0,i1=t==0?1:2,i2=t==0?2:3; double ax=sp[i0][0],ay=sp[i0][1],bx=sp[i1][0],by=sp[i1][1],cx=sp[i2][0],cy=sp[i2][1]; double den=(by-cy)*(ax-cx)+(cx-bx)*(ay-cy); if(Math.abs(den)<1e-9) continue; int px0=Math.max(0,(int)Math.floor(Math.min(ax,Math.min(bx,cx)))),px1=Math.min(size-1,(int)Math.ceil(Math.max(ax,Math.max(bx,cx)))),py0=Math.max(0,(int)Math.floor(Math.min(ay,Math.min(by,cy)))),py1=Math.min(size-1,(int)Math.ceil(Math.max(ay,Math.max(by,cy)))); for(int py=py0;py<=py1;py++) for(int px=px0;px<=px1;px++){ double cxp=px+.5, cyp=py+.5; double w0=((by-cy)*(cxp-cx)+(cx-bx)*(cyp-cy))/den, w1=((cy-ay)*(cxp-cx)+(ax-cx)*(cyp-cy))/den, w2=1-w0-w1; if(w0<-.003||w1<-.003||w2<-.003)continue; double tu=w0*uv[i0][0]+w1*uv[i1][0]+w2*uv[i2][0], tv=w0*uv[i0][1]+w1*uv[i1][1]+w2*uv[i2][1]; int sx=Math.max(0,Math.min(tw-1,(int)Math.floor(tu))); int sy=Math.max(0,Math.min(th-1,(int)Math.floor(tv))); int c=tex[sy][sx]; if((c>>>24&255)<10) continue; buf[py*size+px]=c; } } }
        // Fewer than 1% of pixels with alpha above 16 counts as nearly empty: at size 32 (1024
        // pixels) 10 opaque pixels give null, 11 are enough.
        int count=0; for(int v:buf) if((v>>>24&255)>16) count++; return count*100 < size*size ? null : buf;
    }
    /**
     * Loads textures/<path>.png into [row][column] ARGB ints; the raw pixel's low byte becomes red
     * and bits 16-23 become blue, while alpha and green keep their places. The image is closed in
     * finally even when the copy fails.
     */
    private static int[][] texture(ResourceManager rm, String ref) { try { int ci=ref.indexOf(':'); String ns=ci>=0?ref.substring(0,ci):"minecraft", path=ci>=0?ref.substring(ci+1):ref; Optional<Resource> opt=rm.m_213713_(new ResourceLocation(ns,"textures/"+path+".png")); if(opt.isEmpty())return null; try(InputStream in=opt.get().m_215507_()){ NativeImage img=NativeImage.m_85058_(in); try{ int w=img.m_84982_(),h=img.m_85084_(); int[][] out=new int[h][w]; for(int y=0;y<h;y++)for(int x=0;x<w;x++){ int raw=img.m_84985_(x,y); int a=raw>>>24&255,r=raw&255,g=raw>>>8&255,b=raw>>>16&255; out[y][x]=(a<<24)|(r<<16)|(g<<8)|b; } return out; } finally{img.close();} } } catch(Throwable t){ return null; } }
}
