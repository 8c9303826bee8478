package com.alvanix.xandeenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class EffectsTest extends GameTestBase {
    private static final BlockPos CENTRE = new BlockPos(0, 70, 0);

    /** Breaks the centre of a 5x5x5 stone cube hit on the given face; returns the pickaxe's damage. */
    private int excavate(int excavator, Direction face) {
        for (int i = 0; i < 125; i++) {
            set(CENTRE.offset(i % 5 - 2, i / 25 - 2, i / 5 % 5 - 2), Blocks.STONE);
        }
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, excavator));
        player.lookingAt = new BlockHitResult(null, face, CENTRE, false);
        player.gameMode.destroyBlock(CENTRE);
        return player.getMainHandItem().getDamageValue();
    }

    private boolean air(int x, int y, int z) {
        return level.getBlockState(CENTRE.offset(x, y, z)).isAir();
    }

    private List<ItemEntity> drops() {
        return level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(-50, 0, -50, 50, 100, 50), item -> true);
    }

    @Test
    void excavatorBreaksTheSquareOfTheHitFacesPlane() {
        assertEquals(8, excavate(1, Direction.UP));
        assertTrue(air(1, 0, 1) && !air(0, 1, 0) && !air(2, 0, 0));
        assertEquals(8, excavate(1, Direction.NORTH));
        assertTrue(air(1, 1, 0) && !air(0, 0, 1));
        assertEquals(24, excavate(3, Direction.EAST));
        assertTrue(air(0, 2, 2) && !air(1, 0, 0));
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, 1));
        assertEquals(8.0F, player.getDestroySpeed(Blocks.STONE.defaultBlockState(), CENTRE));
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, 2));
        assertEquals(12.0F, player.getDestroySpeed(Blocks.STONE.defaultBlockState(), CENTRE));
    }

    @Test
    void excavatorSkipsAirUnbreakableAndBlocksTheToolWouldNotDrop() {
        for (int i = 0; i < 125; i++) {
            set(CENTRE.offset(i % 5 - 2, i / 25 - 2, i / 5 % 5 - 2), Blocks.STONE);
        }
        set(CENTRE.offset(1, 0, 0), Blocks.BEDROCK);
        set(CENTRE.offset(0, 0, 1), Blocks.DIRT);
        set(CENTRE.offset(1, 0, 1), Blocks.AIR);
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, 2));
        player.lookingAt = new BlockHitResult(null, Direction.DOWN, CENTRE, false);
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(5, player.getMainHandItem().getDamageValue());
        assertTrue(level.getBlockState(CENTRE.offset(1, 0, 0)).is(Blocks.BEDROCK) && level.getBlockState(CENTRE.offset(0, 0, 1)).is(Blocks.DIRT));
    }

    @Test
    void refiningTurnsTheSixOresIntoOneIngotForOneDurabilityAndTwoXp() {
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.REFINAMENTO, 1));
        List<Block> ores = List.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE, Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE);
        List<Item> ingots = List.of(Items.IRON_INGOT, Items.IRON_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.COPPER_INGOT, Items.COPPER_INGOT);
        for (int i = 0; i < 6; i++) {
            set(CENTRE, ores.get(i));
            player.gameMode.destroyBlock(CENTRE);
            assertTrue(drops().get(i).getItem().is(ingots.get(i)) && level.getBlockState(CENTRE).isAir());
            assertEquals(i + 1, drops().size());
            assertEquals(i + 1, player.getMainHandItem().getDamageValue());
            assertEquals(2 * i + 2, level.droppedExperience);
        }
        set(CENTRE, Blocks.STONE);
        player.gameMode.destroyBlock(CENTRE);
        assertTrue(drops().get(6).getItem().is(Blocks.STONE.asItem()));
        assertEquals(12, level.droppedExperience);
    }

    @Test
    void minersLuckAddsARareItemAtTheCentreOfOresOnly() {
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.SORTE_MINEIRO, 20));
        set(CENTRE, Blocks.STONE);
        player.gameMode.destroyBlock(CENTRE);
        assertEquals(1, drops().size());
        set(CENTRE, Blocks.IRON_ORE);
        player.gameMode.destroyBlock(CENTRE);
        ItemEntity prize = drops().get(1);
        assertTrue(List.of(Items.DIAMOND, Items.EMERALD, Items.GOLD_INGOT, Items.RAW_GOLD).contains(prize.getItem().getItem()));
        assertEquals(List.of(0.5, 70.5, 0.5), List.of(prize.getX(), prize.getY(), prize.getZ()));
        assertEquals(3, drops().size());
    }

    @Test
    void wisdomMultipliesBlockAndMobXp() {
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.EXPERIENCIA_AMPLIADA, 3));
        BlockState ore = Blocks.DIAMOND_ORE.defaultBlockState();
        assertEquals(17, MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(CENTRE, ore, player, 3)).getExpToDrop());
        assertEquals(0, MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(CENTRE, ore, player, 0)).getExpToDrop());
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.EXPERIENCIA_AMPLIADA, 1));
        spawn(EntityType.ZOMBIE, 2.5, 0.5).hurt(level.damageSources().playerAttack(player), 20);
        assertEquals(13, level.droppedExperience);
    }

    @Test
    void magnetismPullsDropsFromFiveBlocksButNotFromBesideOrWithNoPlayerNear() {
        player.setItemSlot(EquipmentSlot.OFFHAND, enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.MAGNETISMO, 1));
        for (int x : new int[] {5, 1, 20}) {
            set(new BlockPos(x, 64, 0), Blocks.DIRT);
            level.destroyBlock(new BlockPos(x, 64, 0), true, null);
        }
        ItemEntity far = drops().get(0);
        assertEquals(List.of(0.5, 64.0, 0.5, false), List.of(far.getX(), far.getY(), far.getZ(), far.hasPickUpDelay()));
        assertEquals(List.of(1.5, true), List.of(drops().get(1).getX(), drops().get(1).hasPickUpDelay()));
        assertEquals(20.5, drops().get(2).getX());
    }
}
