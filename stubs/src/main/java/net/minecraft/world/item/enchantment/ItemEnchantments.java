// Stand-in for Minecraft's enchantments of an item stack.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.entrySet().stream().filter(entry -> entry.getKey().is(enchantment)).mapToInt(Map.Entry::getValue).findFirst().orElse(0);
    }

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }

    @Override
    public String toString() {
        return levels.entrySet().stream().map(entry -> entry.getKey().unwrapKey().orElseThrow().identifier() + " " + entry.getValue()).toList().toString();
    }
}
