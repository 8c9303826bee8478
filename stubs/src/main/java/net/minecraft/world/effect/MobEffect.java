// Stand-in for Minecraft's mob effect, known by its holder.
package net.minecraft.world.effect;

public class MobEffect {
}
