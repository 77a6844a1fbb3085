// Stand-in for NeoForge's mod loader, also the Mixin service: applies Mixin as classes load, then loads the mod.
package net.neoforged.fml;

import java.io.*;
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
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/**
 * Unlike NeoForge's ModLoader, which constructs every discovered mod and fires lifecycle events
 * while the launcher applies Mixin, this class is itself the Mixin service: bootMixin adds a Java
 * agent transformer, and load then constructs the one mod named in the classpath metadata.
 */
public class ModLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final String METADATA = "META-INF/neoforge.mods.toml";
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformerFactory transformerFactory;
    private static IMixinTransformer mixin;

    private static Config metadata() {
        return new TomlParser().parse(ModLoader.class.getClassLoader().getResource(METADATA));
    }

    /** Boots Mixin, before any class that a mixin targets loads. */
    public static synchronized void bootMixin() throws ReflectiveOperationException {
        if (mixin != null) return;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        for (Config config : metadata().<List<Config>>get("mixins")) Mixins.addConfiguration(config.get("config"));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        mixin = transformerFactory.createTransformer();

        Instrumentation instrumentation = ByteBuddyAgent.install();
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
            Map.of("java.lang", Set.of(ModLoader.class.getModule())), Set.of(), Map.of());
        Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Classes from folders only, not jars.
                URL file = loader == null ? null : loader.getResource(name + ".class");
                // Only classes whose .class resource is a plain file are transformed, so classes
                // inside jars load unchanged.
                if (file == null || !file.getProtocol().equals("file")) return null;
                try {
                    MixinEnvironment environment = MixinEnvironment.getCurrentEnvironment();
                    byte[] transformed = mixin.transformClass(environment, name.replace('/', '.'), bytes);
                    // Define each synthetic "<target>$Anonymous$<id>" class that Mixin names.
                    ClassReader reader = new ClassReader(transformed);
                    // Mixin names its synthetic classes only in the constant pool, so each
                    // CONSTANT_Class entry containing $Anonymous$ is generated and defined in the
                    // same loader before the target's bytes are returned.
                    for (int item = 1; item < reader.getItemCount(); item++) {
                        int offset = reader.getItem(item);
                        if (offset == 0 || reader.readByte(offset - 1) != 7 /* CONSTANT_Class */) continue;
                        String className = reader.readUTF8(offset, new char[reader.getMaxStringLength()]).replace('/', '.');
                        if (!className.contains("$Anonymous$")) continue;
                        byte[] made = mixin.generateClass(environment, className);
                        defineClass.invoke(loader, className, made, 0, made.length);
                    }
                    return transformed;
                } catch (Throwable t) {
                    t.printStackTrace(); // else the JVM drops it silently
                    // A transformer that returns null leaves the bytes as read, so a failed
                    // transform loads the class without mixins.
                    return null;
                }
            }
        });
    }

    /** Loads the mod on the given side beside the other mods; configs from gameDir/config. */
    public static ModContainer load(Path gameDir, Dist dist, String... otherMods) throws Exception {
        bootMixin();
        String modId = metadata().<List<Config>>get("mods").get(0).get("modId");
        ModList.current = new ModList(new HashSet<>(List.of(otherMods)));
        ModList.current.modIds().add(modId);
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        modClass(modId).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        // A missing file reads as empty and every value keeps its default, while NeoForge writes a
        // default file in that case.
        container.getConfigs().forEach((type, spec) -> spec.load(new TomlParser().parse(gameDir.resolve(
            "config/" + modId + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING)));
        // This is the only event posted on the mod bus; NeoForge also fires its setup events.
        modBus.post(new RegisterCapabilitiesEvent());
        return container;
    }

    /** The @Mod class beside the metadata; its mod id must be the metadata's. */
    private static Class<?> modClass(String modId) throws Exception {
        Path root = Path.of(ModLoader.class.getClassLoader().getResource(METADATA).toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) continue;
                Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && !mod.value().equals(modId)) throw new IllegalStateException(type + " is not mod " + modId);
                if (mod != null) return type;
            }
        }
        throw new IllegalStateException("No @Mod class for " + modId);
    }

    @Override
    public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
    }

    public String getName() { return "NeoForge stand-in"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, getClass().getClassLoader());
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean run) throws ClassNotFoundException, IOException { return getClassNode(name, run, 0); }
    public ClassNode getClassNode(String name, boolean run, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    private record Key(String name) implements IPropertyKey {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T orElse) { return (T) PROPERTIES.getOrDefault(key, orElse); }
    public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(getProperty(key), orElse); }
}
