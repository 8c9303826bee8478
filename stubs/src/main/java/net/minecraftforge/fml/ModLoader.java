// Stand-in for Forge's mod loading.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.DataPacks;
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
    public String modId;
    public Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final Map<ResourceKey<CreativeModeTab>, List<Item>> creativeTabs = new LinkedHashMap<>();

    public static ModLoader load(Dist dist) {
        ModLoader loader = new ModLoader();
        try {
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            // Only the first modId in the file is used; Forge loads every mod a file declares.
            loader.modId = modId.find() ? modId.group(1) : null;
            Class<?> modClass = null;
            Path classes = Path.of(modsToml.toURI()).getParent().getParent();
            for (String path : DataPacks.files(classes, classes).keySet()) {
                if (path.endsWith(".class")) {
                    Class<?> type = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    modClass = mod != null && mod.value().equals(loader.modId) ? type : modClass;
                    // Subscribers marked for the mod bus also go onto the one global bus here,
                    // unlike Forge.
                    if (subscriber != null && subscriber.modid().equals(loader.modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                        loader.subscribers.add(type);
                    }
                }
            }
            MinecraftForge.EVENT_BUS = new EventBus();
            loader.subscribers.forEach(MinecraftForge.EVENT_BUS::register);
            loader.mod = modClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        // RegisterEvent fires once for each of these four registries, in this order; Forge fires
        // it for every registry.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            MinecraftForge.EVENT_BUS.post(new RegisterEvent(registry));
        }
        runQueuedWork(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            runQueuedWork(new FMLClientSetupEvent());
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            loader.creativeTabs.put(tab, MinecraftForge.EVENT_BUS.post(new BuildCreativeModeTabContentsEvent(tab, new ArrayList<>())).entries());
        }
        return loader;
    }

    private static void runQueuedWork(ParallelDispatchEvent event) {
        // Listeners and queued work all run on the calling thread; Forge dispatches setup to mods
        // in parallel and runs queued work afterwards on the main thread.
        MinecraftForge.EVENT_BUS.post(event).queuedWork.forEach(Runnable::run);
    }
}
