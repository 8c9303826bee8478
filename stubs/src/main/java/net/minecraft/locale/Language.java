// Stand-in for Minecraft's language table.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.DataPacks;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        // Fills the table lazily on first call; Minecraft's instance is set up front.
        if (instance == null) {
            instance = new Language();
            DataPacks.find("assets", "/lang/en_us.json", (path, reader) ->
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> instance.entries.put(entry.getKey(), entry.getValue().getAsString())));
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
