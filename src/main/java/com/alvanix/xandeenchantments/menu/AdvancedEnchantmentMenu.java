/*
 * Runs a custom enchanting table with one item slot and one fuel slot beside the player's
 * inventory, plus a synced bookshelf power value that is recomputed whenever either table slot
 * changes. The server calls applySelectedEnchantment with a chosen enchantment and level. It
 * checks the item, the registry entry, the table tag, the level range and compatibility, then
 * charges fuel and experience scaled by bookshelf power before enchanting. The static cost helpers
 * expose the same formulas outside the menu. Closing the menu hands the slot contents back to the
 * player when the menu has a real level access.
 */
package com.alvanix.xandeenchantments.menu;

import com.alvanix.xandeenchantments.block.ModBlocks;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.EnchantingTableBlock;
import net.minecraftforge.common.Tags;

public class AdvancedEnchantmentMenu extends AbstractContainerMenu {
    public static final int ITEM_SLOT = 0;
    public static final int LAPIS_SLOT = 1;
    public static final int PLAYER_INVENTORY_START = 2;
    /**
     * Exclusive bound: menu indices 2 through 37 hold the 36 player slots (27 main plus 9 hotbar),
     * matching how moveItemStackTo treats its end index.
     */
    public static final int PLAYER_INVENTORY_END = 38;

    private static final Identifier EMPTY_SLOT_LAPIS_LAZULI = Identifier.withDefaultNamespace("container/slot/lapis_lazuli");

    private final Container enchantSlots;
    private final ContainerLevelAccess access;
    /**
     * Registered as a data slot so the server's computed value reaches the client; with the NULL
     * access the update lambda has no level to run against, so the value stays at its initial 0.
     */
    private final DataSlot bookshelfPower = DataSlot.standalone();

    /**
     * This two-argument form is the one the MenuType factory in ModMenus reaches through the
     * constructor reference.
     */
    public AdvancedEnchantmentMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    public AdvancedEnchantmentMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(ModMenus.ADVANCED_ENCHANTMENT_MENU, containerId);
        this.access = access;
        // Routes every change to either table slot into slotsChanged, which is what keeps
        // bookshelfPower current.
        this.enchantSlots = new SimpleContainer(2) {
            @Override
            public void setChanged() {
                super.setChanged();
                AdvancedEnchantmentMenu.this.slotsChanged(this);
            }
        };

        this.addSlot(new Slot(this.enchantSlots, ITEM_SLOT, 215, 15) {
            @Override
            public int getMaxStackSize() {
                // A limit of one means only a single item is ever enchanted at a time.
                return 1;
            }
        });
        this.addSlot(new Slot(this.enchantSlots, LAPIS_SLOT, 245, 15) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Tags.Items.ENCHANTING_FUELS);
            }

            @Override
            public Identifier getNoItemIcon() {
                return EMPTY_SLOT_LAPIS_LAZULI;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(
                    playerInventory,
                    column + row * 9 + 9,
                    100 + column * 18,
                    84 + row * 18
                ));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(playerInventory, column, 100 + column * 18, 142));
        }

        this.addDataSlot(this.bookshelfPower);
        this.updateBookshelfPower();
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        this.updateBookshelfPower();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack movedStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            movedStack = slotStack.copy();

            if (index == ITEM_SLOT || index == LAPIS_SLOT) {
                // Reverse order fills the player range from its end, so the hotbar is tried first.
                if (!this.moveItemStackTo(slotStack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, true)) {
                    return ItemStack.EMPTY;
                }
            } else if (slotStack.is(Tags.Items.ENCHANTING_FUELS)) {
                if (!this.moveItemStackTo(slotStack, LAPIS_SLOT, LAPIS_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.slots.get(ITEM_SLOT).hasItem()
                && this.moveItemStackTo(slotStack, ITEM_SLOT, ITEM_SLOT + 1, false)) {
                // Moved into the item slot.
            } else {
                return ItemStack.EMPTY;
            }

            if (slotStack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // An unchanged count means nothing moved, so EMPTY is returned to end the shift-click
            // loop.
            if (slotStack.getCount() == movedStack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, slotStack);
        }

        return movedStack;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, ModBlocks.ADVANCED_ENCHANTMENT_TABLE);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Gives the table slots back to the player; this runs only when the access carries a real
        // level and position.
        this.access.execute((level, pos) -> this.clearContainer(player, this.enchantSlots));
    }

    public boolean applySelectedEnchantment(
        ServerPlayer player,
        Identifier enchantmentId,
        int level
    ) {
        // Bounds the client-supplied level before any registry lookup takes place.
        if (level < 1 || level > 255) {
            return false;
        }

        ItemStack itemStack = this.enchantSlots.getItem(ITEM_SLOT);
        ItemStack lapisStack = this.enchantSlots.getItem(LAPIS_SLOT);
        if (itemStack.isEmpty()) {
            return false;
        }

        Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Optional<Holder.Reference<Enchantment>> enchantment = registry.get(
            ResourceKey.create(Registries.ENCHANTMENT, enchantmentId)
        );
        if (enchantment.isEmpty()) {
            return false;
        }

        Holder<Enchantment> holder = enchantment.get();
        if (!isAllowedAtThisTable(player, holder)
            || !canApplyToItem(itemStack, holder)) {
            return false;
        }

        // Absent enchantments read as level 0, and only strict upgrades pass: with Sharpness III
        // present, a request for 3 fails and a request for 4 passes if the maximum allows it.
        int currentLevel = itemStack.getEnchantments().getLevel(holder);
        if (level <= currentLevel
            || level > holder.value().getMaxLevel()
            || hasIncompatibleEnchantment(itemStack, holder)) {
            return false;
        }

        // For example, level 3 with power 15 costs 3 fuel and 8 + 12 - 7 = 13 levels.
        int lapisCost = getLapisCost(level);
        int xpCost = getXpCost(level, this.bookshelfPower.get());
        // Players with infinite materials skip both the check and the payment; the experience is
        // checked here but only deducted later through onEnchantmentPerformed.
        if (!player.hasInfiniteMaterials()) {
            if (lapisStack.getCount() < lapisCost || player.experienceLevel < xpCost) {
                return false;
            }

            lapisStack.consume(lapisCost, player);
        }

        ItemStack enchantedStack = itemStack;
        // A plain book is replaced by an enchanted-book copy, which is written back into the slot
        // before being enchanted.
        if (itemStack.is(Items.BOOK)) {
            enchantedStack = itemStack.transmuteCopy(Items.ENCHANTED_BOOK);
            this.enchantSlots.setItem(ITEM_SLOT, enchantedStack);
        }

        enchantedStack.enchant(holder, level);
        if (!player.hasInfiniteMaterials()) {
            player.onEnchantmentPerformed(enchantedStack, xpCost);
        }

        player.awardStat(Stats.ENCHANT_ITEM);
        triggerEnchantedItem(player, enchantedStack, xpCost);
        // Marking the slots changed re-runs the bookshelf scan, and broadcastChanges pushes the
        // new slot contents to the client.
        this.enchantSlots.setChanged();
        this.broadcastChanges();
        // Pitch varies randomly between 0.9 and 1.0.
        this.access.execute((levelRef, pos) -> levelRef.playSound(
            null,
            pos,
            SoundEvents.ENCHANTMENT_TABLE_USE,
            SoundSource.BLOCKS,
            1.0F,
            levelRef.getRandom().nextFloat() * 0.1F + 0.9F
        ));
        return true;
    }

    public static int getLapisCost(int enchantmentLevel) {
        // Clamps the level into 1 to 3, so level 5 costs 3 fuel and level 0 costs 1.
        return Math.min(3, Math.max(1, enchantmentLevel));
    }

    public static int getXpCost(int enchantmentLevel) {
        return getXpCost(enchantmentLevel, 0);
    }

    public static int getXpCost(int enchantmentLevel, int bookshelfPower) {
        // Power is clamped to 0 to 15 and halved with integer division, so it cuts at most 7; for
        // example, level 1 at power 15 gives 8 + 4 - 7 = 5, and the result never falls below 1.
        return Math.max(
            1,
            8 + enchantmentLevel * 4 - Math.min(15, Math.max(0, bookshelfPower)) / 2
        );
    }

    public int getBookshelfPower() {
        return this.bookshelfPower.get();
    }

    public static boolean canApplyToItem(ItemStack stack, Holder<Enchantment> enchantment) {
        // Books take any enchantment; other items defer to the item's own enchanting-table check.
        return stack.is(Items.BOOK) || stack.canApplyAtEnchantingTable(enchantment);
    }

    private void updateBookshelfPower() {
        // Adds the power bonus of each offset that passes the bookshelf check, then rounds and
        // caps the total: sixteen shelves at 1.0 give 15.
        this.access.execute((level, pos) -> {
            float power = 0.0F;
            for (BlockPos offset : EnchantingTableBlock.BOOKSHELF_OFFSETS) {
                if (EnchantingTableBlock.isValidBookShelf(level, pos, offset)) {
                    power += level.getBlockState(pos.offset(offset)).getEnchantPowerBonus(level, pos.offset(offset));
                }
            }

            this.bookshelfPower.set(Math.min(15, Math.round(power)));
        });
    }

    private static boolean isAllowedAtThisTable(ServerPlayer player, Holder<Enchantment> enchantment) {
        Optional<HolderSet.Named<Enchantment>> enchantingTableEnchantments = player.level()
            .registryAccess()
            .lookupOrThrow(Registries.ENCHANTMENT)
            .get(EnchantmentTags.IN_ENCHANTING_TABLE);
        // If the enchanting-table tag is absent, every enchantment is allowed.
        return enchantingTableEnchantments.isEmpty() || enchantingTableEnchantments.get().contains(enchantment);
    }

    private static boolean hasIncompatibleEnchantment(ItemStack stack, Holder<Enchantment> selected) {
        for (Holder<Enchantment> existing : stack.getEnchantments().keySet()) {
            // Each existing enchantment is tested alone, and the selected one is skipped so that
            // upgrading it is not blocked by itself.
            if (!existing.is(selected) && !EnchantmentHelper.isEnchantmentCompatible(List.of(existing), selected)) {
                return true;
            }
        }

        return false;
    }

    private static void triggerEnchantedItem(ServerPlayer player, ItemStack enchantedStack, int xpCost) {
        // Both trigger locations are attempted; any one that cannot be resolved is skipped
        // quietly.
        triggerEnchantedItem("net.minecraft.advancements.CriteriaTriggers", player, enchantedStack, xpCost);
        triggerEnchantedItem("net.minecraft.advancements.triggers.CriteriaTriggers", player, enchantedStack, xpCost);
    }

    private static void triggerEnchantedItem(
        String className,
        ServerPlayer player,
        ItemStack enchantedStack,
        int xpCost
    ) {
        try {
            Class<?> triggers = Class.forName(className);
            // Reads the static ENCHANTED_ITEM field, which is why the target object is null.
            Object trigger = triggers.getField("ENCHANTED_ITEM").get(null);
            trigger.getClass().getMethod("trigger", ServerPlayer.class, ItemStack.class, int.class)
                .invoke(trigger, player, enchantedStack, xpCost);
        } catch (ReflectiveOperationException ignored) {
            // Skipped when the trigger class or member is not available.
        }
    }
}
