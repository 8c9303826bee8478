// Stand-in for Minecraft's statistics: the one the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public class Stats {
    public static final Identifier ENCHANT_ITEM = Identifier.withDefaultNamespace("enchant_item");
}
