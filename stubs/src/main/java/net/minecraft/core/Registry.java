// Stand-in for Minecraft's registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Holder.Reference<T> getOrCreateHolder(Identifier id) {
        return byId.computeIfAbsent(id, i -> new Holder.Reference<>(ResourceKey.create(key, i)));
    }

    public Holder.Reference<T> register(Identifier id, T value) {
        Holder.Reference<T> holder = getOrCreateHolder(id);
        holder.value = value;
        return holder;
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> resourceKey) {
        return Optional.ofNullable(byId.get(resourceKey.identifier())).filter(holder -> holder.value != null);
    }

    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value;
    }

    /**
     * An unregistered value throws NoSuchElementException here, while Minecraft's getKey gives
     * null.
     */
    public Identifier getKey(T value) {
        return wrapAsHolder(value).key().identifier();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        // Minecraft wraps an unregistered value in a direct holder rather than throwing.
        return listElements().filter(holder -> holder.value == value).findFirst().orElseThrow();
    }

    public Stream<Holder.Reference<T>> listElements() {
        return byId.values().stream().filter(holder -> holder.value != null);
    }

    public void bindTag(TagKey<T> tag, List<Holder<T>> members) {
        HolderSet.Named<T> set = getOrCreateTag(tag);
        for (Holder<T> member : members) {
            if (!set.contents.contains(member)) {
                set.contents.add(member);
                ((Holder.Reference<T>) member).tags.add(tag);
            }
        }
    }

    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, tagKey -> new HolderSet.Named<>());
    }
}
