// Stand-in for Minecraft's ray trace result.
package net.minecraft.world.phys;

public interface HitResult {
}
