/*
 * Checks each custom enchantment's effect in a test world by giving the server player an enchanted
 * item and acting through the player, the level or the entities. Results are compared as damage,
 * health, drops, experience and explosions against fixed numbers. Block tests build a 5×5×5 stone
 * cube around CENTRE and break its middle. Combat tests go through hit, which keeps its zombie in
 * the target field until a test sets it to null, and fires arrows with the bow field as their
 * weapon.
 */
package com.alvanix.xandeenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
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
import net.minecraft.world.entity.projectile.Projectile;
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

    // Returns the pickaxe's damage: one per extra block.
    private int excavate(int excavator, Direction face) {
        stoneCube();
        return breakCentre(excavator, face);
    }

    private void stoneCube() {
        // Index i covers all 125 cells: x = i%5-2, y = i/25-2, z = i/5%5-2, each from -2 to 2; i =
        // 37 gives (0, -1, 0).
        for (int i = 0; i < 125; i++) {
            set(CENTRE.offset(i % 5 - 2, i / 25 - 2, i / 5 % 5 - 2), Blocks.STONE);
        }
    }

    private int breakCentre(int excavator, Direction face) {
        // A fresh pickaxe each call, so the damage read below counts this break only.
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, excavator));
        // The hit face stored on the player picks the plane around CENTRE that is broken; the hit
        // location is left null.
        player.lookingAt = new BlockHitResult(null, face, CENTRE, false);
        player.gameMode.destroyBlock(CENTRE);
        return player.getMainHandItem().getDamageValue();
    }

    private boolean air(int x, int y, int z) {
        return level.getBlockState(CENTRE.offset(x, y, z)).isAir();
    }

    private List<ItemEntity> drops() {
        // A radius of 50 around the player takes in every drop in these tests; they read the list
        // by index, so its order matters.
        return level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(50), item -> true);
    }

    @Test
    void excavatorBreaksTheSquareOfTheHitFacesPlane() {
        // Level 1 on the top face breaks the 3×3 horizontal square: 8 blocks beside the centre, 8
        // damage. Each excavate rebuilds the cube first.
        assertEquals(8, excavate(1, Direction.UP));
        assertTrue(air(1, 0, 1) && !air(0, 1, 0) && !air(2, 0, 0));
        // North face: the square lies in the x-y plane, so (1, 1, 0) goes and (0, 0, 1) stays.
        assertEquals(8, excavate(1, Direction.NORTH));
        assertTrue(air(1, 1, 0) && !air(0, 0, 1));
        // Level 3 on the east face reaches 5×5 in the y-z plane: 24 extra blocks.
        assertEquals(24, excavate(3, Direction.EAST));
        assertTrue(air(0, 2, 2) && !air(1, 0, 0));
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, 1));
        // Mining speed on stone is 8.0 at level 1 and 12.0 at level 2.
        assertEquals(8.0F, player.getDestroySpeed(Blocks.STONE.defaultBlockState(), CENTRE));
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.ESCAVADOR, 2));
        assertEquals(12.0F, player.getDestroySpeed(Blocks.STONE.defaultBlockState(), CENTRE));
    }

    @Test
    void excavatorSkipsAirUnbreakableAndBlocksTheToolWouldNotDrop() {
        stoneCube();
        set(CENTRE.offset(1, 0, 0), Blocks.BEDROCK);
        set(CENTRE.offset(0, 0, 1), Blocks.DIRT);
        set(CENTRE.offset(1, 0, 1), Blocks.AIR);
        // Level 2 from below breaks a 3×3 square; of its 8 neighbours, bedrock, dirt and air are
        // skipped, leaving 5 damage.
        assertEquals(5, breakCentre(2, Direction.DOWN));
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
            // After the i-th ore there are i+1 drops, i+1 damage and 2 XP per ore: i = 5 gives 6,
            // 6, 12.
            assertEquals(List.of(i + 1, i + 1, 2 * i + 2), List.of(drops().size(), player.getMainHandItem().getDamageValue(), level.droppedExperience));
        }
        set(CENTRE, Blocks.STONE);
        player.gameMode.destroyBlock(CENTRE);
        // Stone drops itself, and the XP stays at the 12 from six ores.
        assertTrue(drops().get(6).getItem().is(Blocks.STONE.asItem()));
        assertEquals(12, level.droppedExperience);
    }

    @Test
    void minersLuckAddsARareItemAtTheCentreOfOresOnly() {
        hold(enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.SORTE_MINEIRO, 20));
        set(CENTRE, Blocks.STONE);
        player.gameMode.destroyBlock(CENTRE);
        // Stone gives only its own drop.
        assertEquals(1, drops().size());
        set(CENTRE, Blocks.IRON_ORE);
        player.gameMode.destroyBlock(CENTRE);
        // The extra item is index 1, spawned before the ore's own drop, at the exact block centre.
        ItemEntity prize = drops().get(1);
        assertTrue(List.of(Items.DIAMOND, Items.EMERALD, Items.GOLD_INGOT, Items.RAW_GOLD).contains(prize.getItem().getItem()));
        assertEquals(List.of(0.5, 70.5, 0.5), List.of(prize.getX(), prize.getY(), prize.getZ()));
        // The stone drop, the extra item and the ore's drop make 3.
        assertEquals(3, drops().size());
    }

    @Test
    void wisdomMultipliesBlockAndMobXp() {
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.EXPERIENCIA_AMPLIADA, 3));
        BlockState ore = Blocks.DIAMOND_ORE.defaultBlockState();
        // A break worth 3 XP pays 17 at level 3, while a break worth 0 stays 0.
        assertEquals(17, MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(CENTRE, ore, player, 3)).getExpToDrop());
        assertEquals(0, MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(CENTRE, ore, player, 0)).getExpToDrop());
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.EXPERIENCIA_AMPLIADA, 1));
        // A 20-point melee hit kills the fresh zombie; at level 1 its death drops 13 XP.
        hit(false, 20);
        assertEquals(13, level.droppedExperience);
    }

    @Test
    void magnetismPullsDropsFromFiveBlocksButNotFromBesideOrWithNoPlayerNear() {
        // The pickaxe sits in the off hand, so magnetism is read from there too.
        player.setItemSlot(EquipmentSlot.OFFHAND, enchanted(Items.DIAMOND_PICKAXE, AlvanixEnchantments.MAGNETISMO, 1));
        // Dirt at x = 5, 1 and 20 is broken by the level with no breaking entity; the player
        // stands at x = 0.5.
        for (int x : new int[] {5, 1, 20}) {
            set(new BlockPos(x, 64, 0), Blocks.DIRT);
            level.destroyBlock(new BlockPos(x, 64, 0), true, null);
        }
        ItemEntity far = drops().get(0);
        // The drop from five blocks away is moved onto the player's position and can be picked up
        // at once.
        assertEquals(List.of(0.5, 64.0, 0.5, false), List.of(far.getX(), far.getY(), far.getZ(), far.hasPickUpDelay()));
        // The drop from the adjacent block keeps its place and pickup delay; the one twenty blocks
        // off stays at 20.5.
        assertEquals(List.of(1.5, true), List.of(drops().get(1).getX(), drops().get(1).hasPickUpDelay()));
        assertEquals(20.5, drops().get(2).getX());
    }

    private LivingEntity target;
    private ItemStack bow;

    // Returns the damage the target took; the arrow is fired from bow.
    private float hit(boolean byArrow, float amount) {
        // Reuses the last zombie unless a test cleared target; a fresh one stands at (2.5, 64,
        // 0.5).
        target = target == null ? spawn(EntityType.ZOMBIE, 2.5, 0.5) : target;
        // An arrow is spawned on every call, melee included, but only an arrow hit names it as the
        // damage source.
        Projectile arrow = EntityType.ARROW.create(level, EntitySpawnReason.SPAWN_EGG);
        arrow.setOwner(player);
        arrow.setWeaponItem(bow);
        arrow.setPos(2.0, 65.0, 0.5);
        level.addFreshEntity(arrow);
        target.hurt(byArrow ? level.damageSources().arrow(arrow, player) : level.damageSources().playerAttack(player), amount);
        // Damage taken is read from health, assuming the target began at 20.
        return 20.0F - target.getHealth();
    }

    @Test
    void explosiveShotBlowsUpArrowsFiredFromItsBowOnly() {
        // With the enchanted bow only in the off hand and the bow field unset, neither a melee nor
        // an arrow hit explodes.
        player.setItemSlot(EquipmentSlot.OFFHAND, enchanted(Items.BOW, AlvanixEnchantments.FLECHA_EXPLOSIVA, 2));
        hit(false, 1);
        target = null;
        hit(true, 1);
        assertTrue(level.explosions.isEmpty());
        // Now arrows carry the enchanted bow as their weapon while no hand holds it.
        bow = player.getOffhandItem();
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        target = null;
        hit(true, 1);
        // Level 2 explodes at the arrow's position with power 2.0 and no block interaction.
        assertEquals(new Level.Explosion(2.0, 65.0, 0.5, 2.0F, false, Level.ExplosionInteraction.NONE), level.explosions.get(0));
        // Three arrows were spawned at the same spot; two remain, so the exploding one is gone.
        assertTrue(level.getEntitiesOfClass(Projectile.class, target.getBoundingBox().inflate(5), arrow -> true).size() == 2);
    }

    @Test
    void bleedingDealsItsHitsOverTheFollowingTicksButNotOnFireOrBlazes() {
        List<LivingEntity> targets = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Six cases: levels 1, 2, 3, then level 3 with Fire Aspect, against a blaze, and
            // against a burning zombie.
            ItemStack sword = enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.SANGRAMENTO, Math.min(i + 1, 3));
            sword.enchant(holder(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("fire_aspect"))), i == 3 ? 1 : 0);
            hold(sword);
            target = spawn(i == 4 ? EntityType.BLAZE : EntityType.ZOMBIE, 2.5, 0.5);
            target.setRemainingFireTicks(i == 5 ? 1 : 0);
            hit(false, 1);
            targets.add(target);
        }
        // 120 ticks let every bleed run out before health is read.
        for (int tick = 0; tick < 120; tick++) {
            level.tick();
        }
        // Each target took 1 direct damage; bleeding added 3, 5 and 10 at levels 1 to 3, and
        // nothing in the last three cases.
        assertEquals(List.of(16.0F, 14.0F, 9.0F, 19.0F, 19.0F, 19.0F), targets.stream().map(LivingEntity::getHealth).toList());
    }

    @Test
    void rageRaisesMeleeDamageByTheWieldersMissingHealth() {
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.FURIA, 2));
        // At full health the hit is unchanged.
        assertEquals(10.0F, hit(false, 10));
        player.setHealth(14);
        // A fresh zombie, so the return value counts only this hit.
        target = null;
        // With 6 of 20 health missing at level 2, the 10-point hit grows 12%, to 11.2.
        assertEquals(11.2F, hit(false, 10), 0.001F);
    }

    @Test
    void vampirismHealsByTheFinalDamage() {
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.VAMPIRISMO, 2));
        player.setHealth(10);
        hit(false, 10);
        // Level 2 heals 2 from a 10-point hit: health 10 becomes 12.
        assertEquals(12.0F, player.getHealth());
    }

    @Test
    void huntersMarkStrengthensArrowHitsAndMarksTheTarget() {
        hold(bow = enchanted(Items.BOW, AlvanixEnchantments.MARCA_CACADOR, 2));
        // A melee hit while holding the bow gets no bonus and no mark.
        assertEquals(10.0F, hit(false, 10));
        assertNull(target.getEffect(MobEffects.GLOWING));
        target = null;
        // Empty hand: the arrow's bonus comes from the bow it was fired from.
        hold(ItemStack.EMPTY);
        // Level 2 raises the arrow hit from 10 to 12 and applies Glowing for 180 ticks and
        // Slowness for 90.
        assertEquals(12.0F, hit(true, 10), 0.001F);
        assertEquals(List.of(180, 90), List.of(target.getEffect(MobEffects.GLOWING).getDuration(), target.getEffect(MobEffects.SLOWNESS).getDuration()));
    }

    @Test
    void arcaneEchoStrengthensMeleeAndSplashesOthersNearTheTarget() {
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.ECO_ARCANO, 1));
        // Near is 3.5 blocks from the target and far is 4.5.
        LivingEntity near = spawn(EntityType.ZOMBIE, 2.5, 4.0);
        LivingEntity far = spawn(EntityType.ZOMBIE, 2.5, 5.0);
        // Level 1 adds 8%: 10 becomes 10.8.
        assertEquals(10.8F, hit(false, 10), 0.001F);
        // Near loses 1.75; far and the wielder lose nothing.
        assertEquals(List.of(18.25F, 20.0F, 20.0F), List.of(near.getHealth(), far.getHealth(), player.getHealth()));
    }

    @Test
    void conductorRayStrikesOnItsChanceWithAVisualBoltAndMagicDamage() {
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.RAIO_CONDUTOR, 2));
        // The expected strike uses the first float of a java.util.Random with the same seed, so
        // the player's random must draw that same float.
        for (long seed = 0; seed < 6000; seed += 1000) {
            boolean strikes = new Random(seed).nextFloat() < 0.28F;
            player.getRandom().setSeed(seed);
            target = null;
            // A strike adds 5 to the 10-point hit.
            assertEquals(strikes ? 15.0F : 10.0F, hit(false, 10));
            // Keeps the last lightning bolt in the list; on a strike it must be visual only and
            // stand at the target's x.
            LightningBolt bolt = (LightningBolt) level.getEntities().stream().filter(LightningBolt.class::isInstance).reduce((first, second) -> second).orElse(null);
            assertEquals(strikes, bolt != null && bolt.isVisualOnly() && bolt.getX() == target.getX());
        }
    }

    @Test
    void lightStepShortensFallsAndSoftensTheirDamage() {
        player.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, AlvanixEnchantments.PASSO_LEVE, 1));
        // At level 1 a 10-block fall costs 3 health.
        player.causeFallDamage(10, 1.0F, level.damageSources().fall());
        assertEquals(17.0F, player.getHealth());
        // A 3-block fall costs nothing.
        player.causeFallDamage(3, 1.0F, level.damageSources().fall());
        assertEquals(17.0F, player.getHealth());
    }

    @Test
    void meleeOnlyEnchantmentsIgnoreArrowsAndVampirismAndLightStepKeepTheirCaps() {
        // One sword with Rage 2 plus Vampirism, Arcane Echo and Bleeding at 1; the wielder is hurt
        // to 14 so Rage and healing would show.
        ItemStack sword = enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.FURIA, 2);
        List.of(AlvanixEnchantments.VAMPIRISMO, AlvanixEnchantments.ECO_ARCANO, AlvanixEnchantments.SANGRAMENTO).forEach(key -> sword.enchant(holder(key), 1));
        hold(sword);
        player.setHealth(14);
        LivingEntity near = spawn(EntityType.ZOMBIE, 2.5, 2.0);
        // An arrow hit of 10 stays 10, so Rage does not apply.
        assertEquals(10.0F, hit(true, 10));
        for (int tick = 0; tick < 60; tick++) {
            level.tick();
        }
        // After 60 ticks the target took no bleeding, the zombie 1.5 blocks away took no splash,
        // and the wielder got no healing.
        assertEquals(List.of(10.0F, 20.0F, 14.0F), List.of(target.getHealth(), near.getHealth(), player.getHealth()));
        hold(enchanted(Items.DIAMOND_SWORD, AlvanixEnchantments.VAMPIRISMO, 1));
        // A 100-point hit followed by a 20-block fall at Light Step 4 must leave the wielder at
        // 16; both caps are checked through that one value.
        hit(false, 100);
        player.setItemSlot(EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, AlvanixEnchantments.PASSO_LEVE, 4));
        player.causeFallDamage(20, 1.0F, level.damageSources().fall());
        assertEquals(16.0F, player.getHealth());
    }
}
