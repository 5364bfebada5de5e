// Stand-in for Minecraft 1.20.1 (net.minecraft.network.FriendlyByteBuf): not the game's code.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

/** A byte buffer with the game's write/read helpers (the game's wraps a Netty ByteBuf). */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] data = new byte[0];
    private int readerIndex;

    public FriendlyByteBuf() {
    }

    private byte readByteRaw() {
        if (readerIndex >= readable().length) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") past the end");
        return data[readerIndex++];
    }

    private byte[] readable() {
        if (data.length != out.size()) data = out.toByteArray();
        return data;
    }

    private FriendlyByteBuf writeByte(int b) {
        out.write(b);
        return this;
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByteRaw();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        int n = m_130242_();
        byte[] all = readable();
        if (readerIndex + n > all.length) throw new IndexOutOfBoundsException("string past the end");
        String s = new String(all, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }
}
