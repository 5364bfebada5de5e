// Example start for the stand-in loader (not Forge's code): boots the mod, lists what it registered, then runs console commands.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.TreeSet;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Boots in the working directory (config in ./config/), prints every registry entry of the mod
 * ("block jalrodex:universal_crop"), then reads lines from standard input and runs each as a
 * command of the server console (permission 4), printing the replies. Ends at end of input or "stop".
 */
public final class ExampleServer {
    private ExampleServer() {
    }

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("").toAbsolutePath();
        StandInLoader.boot(gameDir);
        String modId = StandInLoader.container().getModId();
        for (ResourceLocation registryId : new TreeSet<>(BuiltInRegistries.f_257047_.m_6566_())) {
            Registry<?> registry = BuiltInRegistries.f_257047_.m_7745_(registryId);
            for (ResourceLocation id : new TreeSet<>(registry.m_6566_())) {
                if (id.m_135827_().equals(modId)) System.out.println(registryId.m_135815_() + " " + id);
            }
        }
        System.out.println("config " + gameDir.relativize(StandInLoader.config().getFullPath().toAbsolutePath()));
        System.out.println("Server started; type commands (e.g. jalrodex list), \"stop\" to end.");
        CommandSourceStack console = new CommandSourceStack(message -> System.out.println(message.getString()), 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty()) continue;
            if (line.equals("stop")) break;
            System.out.println("> " + line);
            StandInLoader.commands().m_230957_(console, line);
        }
    }
}
