// Stand-in for Forge's registration event, posted once per registry.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record RegisterEvent(Registry<?> registry) {
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (registry.key().equals(key)) {
            consumer.accept((id, value) -> ((Registry<T>) registry).register(id, value));
        }
    }

    public interface RegisterHelper<T> {
        void register(Identifier id, T value);
    }
}
