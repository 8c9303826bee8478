// Stand-in for Minecraft's creative mode tab, known here only by its key.
package net.minecraft.world.item;

public class CreativeModeTab {
}
