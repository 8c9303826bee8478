// Stand-in for Fabric Loader.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.server.packs.DataPacks;

public class FabricLoader {
    public static List<ModInitializer> load() {
        List<ModInitializer> initializers = new ArrayList<>();
        DataPacks.find("fabric.mod.json", "fabric.mod.json", (path, reader) -> {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only main entrypoints named as plain classes run; Fabric also handles client
            // entrypoints, adapters and member references.
            for (var entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                try {
                    ModInitializer initializer = (ModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    initializer.onInitialize();
                    initializers.add(initializer);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot start " + entry, e);
                }
            }
        });
        return initializers;
    }
}
