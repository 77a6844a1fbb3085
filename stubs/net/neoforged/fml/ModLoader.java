// Stand-in for NeoForge's mod loader: boots the real Mixin and applies it to classes as they load,
// then constructs the @Mod class with a real mod bus, loads its configs and posts RegisterCapabilitiesEvent.
package net.neoforged.fml;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.stream.Stream;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class ModLoader {
    private static final String METADATA = "META-INF/neoforge.mods.toml";
    private static IMixinTransformer transformer;

    private ModLoader() {}

    private static Config metadata() {
        return new TomlParser().parse(ModLoader.class.getClassLoader().getResource(METADATA));
    }

    /** Boots Mixin; call it before any class that a mixin targets is loaded. */
    public static synchronized void bootMixin() throws ReflectiveOperationException {
        if (transformer != null) return;
        // No log4j-core here: the libraries log to the console.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        for (Config mixins : metadata().<List<Config>>get("mixins")) Mixins.addConfiguration(mixins.get("config"));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinHostService.getTransformerFactory().createTransformer();

        Instrumentation instrumentation = ByteBuddyAgent.install();
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
            Map.of("java.lang", Set.of(ModLoader.class.getModule())), Set.of(), Map.of());
        Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only the classes in folders (the mod's and the stand-ins) are transformed, not the libraries.
                URL file = loader == null ? null : loader.getResource(name + ".class");
                if (file == null || !file.getProtocol().equals("file")) return null;
                try {
                    MixinEnvironment environment = MixinEnvironment.getCurrentEnvironment();
                    byte[] transformed = transformer.transformClass(environment, name.replace('/', '.'), bytes);
                    // Mixin makes a class of its own from each inner class of a mixin ("...$Anonymous$<id>"),
                    // which no class file holds: define each that the result names beside it.
                    ClassReader reader = new ClassReader(transformed);
                    for (int item = 1; item < reader.getItemCount(); item++) {
                        int offset = reader.getItem(item);
                        if (offset == 0 || reader.readByte(offset - 1) != 7 /* CONSTANT_Class */) continue;
                        String className = reader.readUTF8(offset, new char[reader.getMaxStringLength()]).replace('/', '.');
                        if (!className.contains("$Anonymous$")) continue;
                        byte[] made = transformer.generateClass(environment, className);
                        defineClass.invoke(loader, className, made, 0, made.length);
                    }
                    return transformed;
                } catch (Throwable t) {
                    t.printStackTrace(); // the JVM would drop it silently and load the class untransformed
                    return null;
                }
            }
        });
    }

    /** Loads the mod on the given side with the other mods named beside it; configs come from gameDir/config. */
    public static ModContainer load(Path gameDir, Dist dist, String... otherMods) throws Exception {
        bootMixin();
        String modId = metadata().<List<Config>>get("mods").get(0).get("modId");
        ModList.current = new ModList(new HashSet<>(List.of(otherMods)));
        ModList.current.modIds().add(modId);
        FMLEnvironment.dist = dist;

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        modClass(modId).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        container.getConfigs().forEach((type, spec) -> spec.load(new TomlParser().parse(gameDir.resolve(
            "config/" + modId + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING)));
        modBus.post(new RegisterCapabilitiesEvent());
        return container;
    }

    /** The @Mod class in the metadata's folder; the mod id it names must be the metadata's. */
    private static Class<?> modClass(String modId) throws Exception {
        Path root = Path.of(ModLoader.class.getClassLoader().getResource(METADATA).toURI()).getParent().getParent();
        Class<?> found = null;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) continue;
                Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                if (!mod.value().equals(modId)) throw new IllegalStateException(type + " is @Mod(\"" + mod.value() + "\"), not " + modId);
                found = type;
            }
        }
        if (found == null) throw new IllegalStateException("No @Mod class for " + modId);
        return found;
    }
}
