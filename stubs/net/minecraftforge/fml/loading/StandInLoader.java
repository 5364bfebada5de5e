// Stand-in for the Forge 1.20.1 mod loader (FML's start of a client with its integrated server): not Forge's code.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ItemDecoratorHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/**
 * Starts the game as a client with its integrated server, doing FML's part: finds the mod's classes
 * (under MOD_PACKAGE on the classpath), builds the mod bus, constructs the @Mod class, registers the
 * @Mod.EventBusSubscriber classes, fills the registries, loads the configs, fires the client events,
 * then starts the server (RegisterCommandsEvent).
 */
public final class StandInLoader {
    /** Where the mod's classes live on the classpath. */
    private static final String MOD_PACKAGE = "com/jalrodex";
    /** The key bindings registered by mods (the game's options key list). */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static ModContainer container;
    private static List<Class<?>> classes;
    private static Commands commands;
    /** Why the boot failed, rethrown by later calls (a half-booted game is no use). */
    private static RuntimeException failure;

    static {
        // The event bus logs through log4j-api; without log4j-core it complains once unless told to use its simple logger.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    private StandInLoader() {
    }

    /** Boots once per JVM; later calls do nothing (or rethrow why the first one failed). */
    public static synchronized void boot(Path gameDir) {
        if (failure != null) throw failure;
        if (container != null) return;
        try {
            start(gameDir);
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
    }

    private static void start(Path gameDir) {
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft mc = Minecraft.boot(gameDir);
        ClassLoader loader = StandInLoader.class.getClassLoader();
        classes = scan(loader);
        Class<?> modClass = annotated(Mod.class).stream().findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class under " + MOD_PACKAGE));
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer mod = new ModContainer(modClass.getAnnotation(Mod.class).value(), modBus);
        container = mod;
        ModList.get().add(mod);
        ModLoadingContext context = ModLoadingContext.get();
        context.setActiveContainer(mod);
        try {
            modClass.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(mod.getModId()))) continue;
                if (!List.of(sub.value()).contains(FMLEnvironment.dist)) continue;
                Class<?> initialized = Class.forName(c.getName(), true, loader);
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(initialized);
            }
            for (Registry<?> registry : registriesInOrder()) modBus.post(new RegisterEvent(registry));
            for (ModConfig config : mod.getConfigs()) config.load(gameDir.resolve("config").resolve(config.getFileName()));

            modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
            modBus.post(new RegisterClientReloadListenersEvent((ReloadableResourceManager) mc.m_91098_()));
            modBus.post(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
            modBus.post(new RegisterItemDecorationsEvent(ItemDecoratorHandler.DECORATORS));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load mod " + mod.getModId(), e);
        } finally {
            context.setActiveContainer(null);
        }
        commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        mc.integratedServer = true;
    }

    /** The mod's classes that carry the annotation (FML's scan data). */
    public static List<Class<?>> annotated(Class<? extends Annotation> annotation) {
        return classes.stream().filter(c -> c.isAnnotationPresent(annotation)).toList();
    }

    /** The loaded mod. */
    public static ModContainer container() {
        return container;
    }

    /** The mod's first registered config (jalrodex: its COMMON config). */
    public static ModConfig config() {
        return container.getConfigs().get(0);
    }

    /** The running server's commands. */
    public static Commands commands() {
        return commands;
    }

    /** Blocks first, items next, then the other registries by id (Forge's order). */
    private static List<Registry<?>> registriesInOrder() {
        List<ResourceLocation> ids = new ArrayList<>(BuiltInRegistries.f_257047_.m_6566_());
        List<String> first = List.of("minecraft:block", "minecraft:item");
        ids.sort(Comparator.<ResourceLocation>comparingInt(id -> {
            int i = first.indexOf(id.toString());
            return i < 0 ? first.size() : i;
        }).thenComparing(ResourceLocation::toString));
        List<Registry<?>> out = new ArrayList<>();
        for (ResourceLocation id : ids) out.add(BuiltInRegistries.f_257047_.m_7745_(id));
        return out;
    }

    /** Every class under MOD_PACKAGE in the classpath's folders and jars, loaded but not initialized, by name. */
    private static List<Class<?>> scan(ClassLoader loader) {
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources(MOD_PACKAGE))) {
                if (url.getProtocol().equals("file")) {
                    Path dir = Path.of(url.toURI());
                    Path root = dir;
                    for (int i = 0; i < Path.of(MOD_PACKAGE).getNameCount(); i++) root = root.getParent();
                    Path classRoot = root;
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.map(p -> classRoot.relativize(p).toString().replace('\\', '/')).forEach(n -> addClassName(names, n));
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    jar.stream().forEach(e -> addClassName(names, e.getName()));
                }
            }
            List<Class<?>> found = new ArrayList<>();
            for (String name : names) found.add(Class.forName(name, false, loader));
            return found;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addClassName(TreeSet<String> names, String path) {
        if (path.startsWith(MOD_PACKAGE + "/") && path.endsWith(".class") && !path.endsWith("-info.class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
