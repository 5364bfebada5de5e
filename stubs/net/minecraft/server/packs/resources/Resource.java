// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.Resource): not the game's code.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** One file found in one pack: its contents and the .mcmeta beside it in that pack. */
public class Resource {
    private final IoSupplier<InputStream> streamSupplier;
    private final IoSupplier<ResourceMetadata> metadataSupplier;
    private ResourceMetadata cachedMetadata;

    public Resource(IoSupplier<InputStream> streamSupplier, IoSupplier<ResourceMetadata> metadataSupplier) {
        this.streamSupplier = streamSupplier;
        this.metadataSupplier = metadataSupplier;
    }

    /** open */
    public InputStream m_215507_() throws IOException {
        return streamSupplier.get();
    }

    /** metadata: read once, then kept. */
    public ResourceMetadata m_215509_() throws IOException {
        if (cachedMetadata == null) cachedMetadata = metadataSupplier.get();
        return cachedMetadata;
    }
}
