// Stand-in for Minecraft's data-driven enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public record Enchantment(Component description, HolderSet<Item> supportedItems, int maxLevel, HolderSet<Enchantment> exclusiveSet) {
    public int getMaxLevel() {
        return maxLevel;
    }

    public HolderSet<Item> getSupportedItems() {
        return supportedItems;
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.is(second) && !first.value().exclusiveSet.contains(second) && !second.value().exclusiveSet.contains(first);
    }

    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // Adds no colour; Minecraft styles curses red and others grey.
        Component name = enchantment.value().description().copy();
        if (level != 1 || enchantment.value().getMaxLevel() != 1) {
            name.append(Component.literal(" ")).append(Component.translatable("enchantment.level." + level));
        }
        return name;
    }
}
