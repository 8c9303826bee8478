// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private Item item;
    private int count;
    private int damage;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item.properties.maxStackSize;
    }

    public int getDamageValue() {
        return damage;
    }

    public ItemStack copy() {
        return transmuteCopy(item);
    }

    public ItemStack transmuteCopy(Item newItem) {
        ItemStack copy = new ItemStack(newItem, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return isEmpty() ? EMPTY : copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        shrink(part.count);
        return part;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
    }

    public ItemEnchantments getEnchantments() {
        // Wraps the stack's own map without copying, so the result shows later enchant calls.
        return new ItemEnchantments(enchantments);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        // Overwrites any existing level, where Minecraft keeps the higher of the two.
        enchantments.put(enchantment, level);
    }

    public boolean canApplyAtEnchantingTable(Holder<Enchantment> enchantment) {
        return enchantment.value().getSupportedItems().contains(BuiltInRegistries.ITEM.wrapAsHolder(getItem()));
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return item.properties.mineable != null && state.is(item.properties.mineable);
    }

    public float getDestroySpeed(BlockState state) {
        return isCorrectToolForDrops(state) ? item.properties.miningSpeed : 1.0F;
    }

    public void consume(int amount, LivingEntity entity) {
        if (!entity.hasInfiniteMaterials()) {
            shrink(amount);
        }
    }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBroken) {
        if (item.properties.maxDamage > 0 && !player.hasInfiniteMaterials()) {
            // Adds damage directly; Minecraft first lets enchantments such as unbreaking reduce
            // it.
            damage += amount;
            if (damage >= item.properties.maxDamage) {
                shrink(1);
                onBroken.accept(item);
            }
        }
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Compares only item, damage and enchantments; Minecraft compares every component.
        return a.getItem() == b.getItem() && a.damage == b.damage && a.enchantments.equals(b.enchantments);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (enchantments.isEmpty() ? "" : " " + getEnchantments());
    }
}
