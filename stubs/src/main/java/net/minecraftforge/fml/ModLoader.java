// Stand-in for Forge's mod loading: finds the mod named in META-INF/mods.toml, constructs it and fires its lifecycle events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.ClasspathResources;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public final String modId;
    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final Map<ResourceKey<CreativeModeTab>, List<Item>> creativeTabs = new LinkedHashMap<>();

    private ModLoader(String modId, Class<?> modClass, List<Class<?>> subscribers, Dist dist) throws ReflectiveOperationException {
        this.modId = modId;
        this.subscribers.addAll(subscribers);
        MinecraftForge.EVENT_BUS = new EventBus();
        subscribers.forEach(MinecraftForge.EVENT_BUS::register);
        this.mod = modClass.getDeclaredConstructor().newInstance();
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            MinecraftForge.EVENT_BUS.post(new RegisterEvent(registry));
        }
        runQueuedWork(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            runQueuedWork(new FMLClientSetupEvent());
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            creativeTabs.put(tab, MinecraftForge.EVENT_BUS.post(new BuildCreativeModeTabContentsEvent(tab)).entries);
        }
    }

    private static void runQueuedWork(ParallelDispatchEvent event) {
        MinecraftForge.EVENT_BUS.post(event).queuedWork.forEach(Runnable::run);
    }

    public static ModLoader load(Dist dist) {
        try {
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (modsToml == null) {
                throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            }
            String toml;
            try (var in = modsToml.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher modIdLine = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
            if (!modIdLine.find()) {
                throw new IllegalStateException("mods.toml names no modId");
            }
            String modId = modIdLine.group(1);
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (String path : ClasspathResources.files(modsToml, "META-INF/mods.toml").keySet().stream().sorted().toList()) {
                if (!path.endsWith(".class")) {
                    continue;
                }
                Class<?> type = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    modClass = type;
                }
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                    subscribers.add(type);
                }
            }
            if (modClass == null) {
                throw new IllegalStateException("No @Mod class for " + modId);
            }
            return new ModLoader(modId, modClass, subscribers, dist);
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }
}
