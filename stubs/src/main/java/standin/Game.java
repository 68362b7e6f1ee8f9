// The stand-in game, not Minecraft: run in a game folder, it loads each mod jar in mods/, syncs each
// @Config class, registers each @Mod.EventBusSubscriber class, creates each @Mod class and calls its
// @Mod.EventHandler methods with a pre-initialisation event, then plays the typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Game {
    private static final String COMMANDS = "Commands: menu, join, config MODID, quit";

    public static void main(String[] args) throws Exception {
        List<URL> jars = new ArrayList<>();
        List<String> names = new ArrayList<>();
        File[] files = new File("mods").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File file : files == null ? new File[0] : files) {
            jars.add(file.toURI().toURL());
            try (JarFile jar = new JarFile(file)) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        names.add(entry.getName().substring(0, entry.getName().length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), Game.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, loader));
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Config.class)) {
                ConfigManager.register(type);
                ConfigManager.sync(type.getAnnotation(Config.class).modid(), Config.Type.INSTANCE);
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                Object mod = type.getConstructor().newInstance();
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                        // Every public @Mod.EventHandler method is called with a
                        // pre-initialisation event whatever its parameter type, unlike Forge,
                        // which calls each such method only with the start-up event its parameter
                        // takes.
                        method.invoke(mod, new FMLPreInitializationEvent());
                    }
                }
            }
        }
        System.out.println("Game started. " + COMMANDS);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("menu")) {
                MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(new MainMenuScreen()));
            } else if (words[0].equals("join")) {
                MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new PlayerEntity(new World(false))));
                MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new PlayerEntity(new World(true))));
            } else if (words[0].equals("config") && words.length == 2) {
                MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(words[1]));
            } else if (!words[0].isEmpty()) {
                System.out.println(COMMANDS);
            }
        }
        System.exit(0);
    }
}
