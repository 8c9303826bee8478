// Stand-in for Minecraft's particle types.
package net.minecraft.core.particles;

/**
 * Named records here, not registered particle types as in Minecraft.
 */
public class ParticleTypes {
    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions WITCH = new ParticleOptions("witch");
    public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions("electric_spark");
    public static final ParticleOptions LAVA = new ParticleOptions("lava");
    public static final ParticleOptions DAMAGE_INDICATOR = new ParticleOptions("damage_indicator");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
}
