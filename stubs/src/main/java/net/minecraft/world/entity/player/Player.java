// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public HitResult lookingAt;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(inventory.selected) : super.getItemBySlot(slot);
    }

    /**
     * Ignores its arguments and returns the preset lookingAt field instead of ray tracing as
     * Minecraft does.
     */
    public HitResult pick(double distance, float partialTick, boolean includeFluids) {
        return lookingAt;
    }

    /**
     * Omits Minecraft's enchantment, effect, water and airborne modifiers before the event.
     */
    public float getDestroySpeed(BlockState state, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, getMainHandItem().getDestroySpeed(state))).getNewSpeed();
    }

    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        // Fixed 4.5 reach to the block centre, not Minecraft's reach attribute.
        return distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= (4.5 + buffer) * (4.5 + buffer);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = null;
    }

    public void onEnchantmentPerformed(ItemStack stack, int levels) {
        experienceLevel = Math.max(0, experienceLevel - levels);
    }

    public void awardStat(Identifier stat) {
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }
}
