// Stand-in for Minecraft's enchantment helper.
package net.minecraft.world.item.enchantment;

import java.util.Collection;

import net.minecraft.core.Holder;

public class EnchantmentHelper {
    public static boolean isEnchantmentCompatible(Collection<Holder<Enchantment>> existing, Holder<Enchantment> candidate) {
        return existing.stream().allMatch(other -> Enchantment.areCompatible(other, candidate));
    }
}
