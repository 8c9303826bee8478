// Stand-in for Minecraft's data and resource pack loading.
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;

public class DataPacks {
    public static RegistryAccess load() {
        List.of(Blocks.AIR, Items.AIR, EntityType.PLAYER); // the vanilla content registers first
        loadTags(BuiltInRegistries.BLOCK, "block");
        loadTags(BuiltInRegistries.ITEM, "item");
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        find("data", ".json", (path, reader) -> {
            String[] parts = path.split("/", 4);
            if (parts[2].equals("enchantment")) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                enchantments.register(id(parts[1], parts[3]), new Enchantment(
                        Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
                        holderSet(BuiltInRegistries.ITEM, json.get("supported_items")),
                        json.get("max_level").getAsInt(),
                        holderSet(enchantments, json.get("exclusive_set"))));
            }
        });
        loadTags(enchantments, "enchantment");
        RegistryAccess access = new RegistryAccess();
        access.add(enchantments);
        return access;
    }

    private static Identifier id(String namespace, String file) {
        return Identifier.fromNamespaceAndPath(namespace, file.substring(0, file.length() - 5));
    }

    private static <T> HolderSet<T> holderSet(Registry<T> registry, JsonElement json) {
        if (json != null && json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
            return registry.getOrCreateTag(TagKey.create(registry.key(), Identifier.tryParse(json.getAsString().substring(1))));
        }
        List<Holder<T>> holders = new ArrayList<>();
        for (JsonElement id : json == null ? List.<JsonElement>of() : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            holders.add(registry.getOrCreateHolder(Identifier.tryParse(id.getAsString())));
        }
        return HolderSet.direct(holders);
    }

    private static <T> void loadTags(Registry<T> registry, String folder) {
        Map<Identifier, List<String>> entries = new LinkedHashMap<>();
        find("data", ".json", (path, reader) -> {
            String[] parts = path.split("/", 5);
            if (parts.length == 5 && parts[2].equals("tags") && parts[3].equals(folder)) {
                // Only plain string values are read, so object entries with id and required, which
                // Minecraft accepts, throw here. The replace flag is ignored, so matching files
                // from every pack merge.
                JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                        .forEach(value -> entries.computeIfAbsent(id(parts[1], parts[4]), key -> new ArrayList<>()).add(value.getAsString()));
            }
        });
        entries.keySet().forEach(tag -> registry.bindTag(TagKey.create(registry.key(), tag), resolve(registry, entries, tag)));
    }

    private static <T> List<Holder<T>> resolve(Registry<T> registry, Map<Identifier, List<String>> entries, Identifier tag) {
        List<Holder<T>> members = new ArrayList<>();
        // A referenced tag with no file resolves to nothing, and an unknown id becomes an unbound
        // holder. Minecraft reports such missing references instead.
        for (String entry : entries.getOrDefault(tag, List.of())) {
            Identifier id = Identifier.tryParse(entry.replace("#", ""));
            if (entry.startsWith("#")) {
                members.addAll(resolve(registry, entries, id));
            } else {
                members.add(registry.getOrCreateHolder(id));
            }
        }
        return members;
    }

    public static void find(String root, String suffix, BiConsumer<String, Reader> consumer) {
        try {
            for (URL url : Collections.list(DataPacks.class.getClassLoader().getResources(root))) {
                Path start = Path.of(url.toURI());
                for (Map.Entry<String, Path> file : files(start.getParent(), start).entrySet()) {
                    if (file.getKey().endsWith(suffix)) {
                        try (Reader reader = new InputStreamReader(Files.newInputStream(file.getValue()), StandardCharsets.UTF_8)) {
                            consumer.accept(file.getKey(), reader);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, Path> files(Path base, Path start) throws IOException {
        Map<String, Path> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(start)) {
            walk.filter(Files::isRegularFile).forEach(file -> files.put(base.relativize(file).toString().replace('\\', '/'), file));
        }
        return files;
    }
}
