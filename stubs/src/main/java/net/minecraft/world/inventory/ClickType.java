// Stand-in for Minecraft's menu click types: the shift-click.
package net.minecraft.world.inventory;

public enum ClickType {
    QUICK_MOVE
}
