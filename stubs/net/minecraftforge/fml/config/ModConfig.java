// Stand-in for Forge 1.20.1 (net.minecraftforge.fml.config.ModConfig): not Forge's code.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;

/** A config a mod registered: its spec, its file name (modid-type.toml) and, once loaded, the file's data. */
public class ModConfig {
    private final ForgeConfigSpec spec;
    private final String fileName;
    private CommentedFileConfig configData;

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container) {
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.extension() + ".toml";
    }

    /** Opens the TOML file (made if missing), corrects missing or invalid values (saving then), and hands it to the spec. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        data.load();
        if (spec.correct(data) > 0) data.save();
        this.configData = data;
        spec.acceptConfig(data);
    }

    public String getFileName() {
        return fileName;
    }

    public Path getFullPath() {
        return configData == null ? null : configData.getNioPath();
    }

    public enum Type {
        COMMON;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
