// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    private final boolean clientSide;
    private final RegistryAccess registryAccess;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public int droppedExperience;

    protected Level(boolean clientSide, RegistryAccess registryAccess) {
        this.clientSide = clientSide;
        this.registryAccess = registryAccess;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public BlockState getBlockState(BlockPos pos) {
        // Unset positions read as air at any height; Minecraft gives void air outside the build
        // limits.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Ignores flags and always returns true; Minecraft returns false when nothing changes and uses
     * flags for updates and client sync.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (dropBlock && !state.isAir()) {
            // Drops one of the block's item, not Minecraft's loot table result.
            ItemEntity drop = new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock().asItem()));
            drop.setDefaultPickUpDelay();
            addFreshEntity(drop);
        }
        return !state.isAir();
    }

    public boolean addFreshEntity(Entity entity) {
        // The entity is added before the join event is posted and the event's outcome is not
        // checked, unlike Forge, where cancelling keeps the entity out.
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.getBoundingBox().intersects(area) && filter.test(entity)).toList();
    }

    public Player getNearestPlayer(Entity entity, double distance) {
        return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), distance);
    }

    public Player getNearestPlayer(double x, double y, double z, double distance) {
        return getEntitiesOfClass(Player.class, new AABB(x, y, z, x, y, z).inflate(distance), player -> player.distanceToSqr(x, y, z) <= distance * distance)
                .stream().min(Comparator.comparingDouble(player -> player.distanceToSqr(x, y, z))).orElse(null);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound; nothing is played and the excluded player is ignored.
        sounds.add(new Sound(pos, sound));
    }

    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // Only records the explosion; no blocks break and no entities are hurt.
        explosions.add(new Explosion(x, y, z, radius, fire, interaction));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        blockEntities.values().forEach(blockEntity -> {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        });
        List.copyOf(entities).forEach(Entity::tick);
    }

    public enum ExplosionInteraction {
        NONE
    }

    public record Sound(BlockPos pos, SoundEvent sound) {
    }

    public record Explosion(double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
    }
}
