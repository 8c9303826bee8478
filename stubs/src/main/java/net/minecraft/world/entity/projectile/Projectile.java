// Stand-in for Minecraft's projectile with its owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private Entity owner;
    private ItemStack weaponItem;

    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Plain field here; Minecraft resolves the owner in the level, possibly null.
     */
    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public ItemStack getWeaponItem() {
        return weaponItem;
    }

    public void setWeaponItem(ItemStack weaponItem) {
        this.weaponItem = weaponItem;
    }
}
