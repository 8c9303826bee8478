// Stand-in for Minecraft's enchantments component of an item stack.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    private final Map<Holder<Enchantment>, Integer> levels;

    public ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = levels;
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.entrySet().stream().filter(entry -> entry.getKey().is(enchantment)).mapToInt(Map.Entry::getValue).findFirst().orElse(0);
    }

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }

    @Override
    public String toString() {
        return levels.entrySet().stream()
                .map(entry -> entry.getKey().unwrapKey().orElseThrow().identifier() + " " + entry.getValue())
                .collect(Collectors.joining(", ", "{", "}"));
    }
}
