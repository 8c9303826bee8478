// Example run: the game's part. Loads the mod through the stand-in Forge and Fabric loaders, prints what loading registered, then plays one short session.
package example;

import com.alvanix.xandeenchantments.block.ModBlocks;
import com.alvanix.xandeenchantments.network.ModMessages;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EnchantingTableBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class PlaySession {
    public static void main(String[] args) {
        IntegratedServer game = new IntegratedServer();
        System.out.println("== Forge load: mod " + game.mods.modId + " -> " + game.mods.mod.getClass().getName());
        game.mods.subscribers.forEach(type -> System.out.println("   subscriber " + type.getName()));
        System.out.println("   block " + BuiltInRegistries.BLOCK.getKey(ModBlocks.ADVANCED_ENCHANTMENT_TABLE)
                + ", item " + BuiltInRegistries.ITEM.getKey(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM));
        BuiltInRegistries.BLOCK_ENTITY_TYPE.listElements().forEach(type -> System.out.println("   block entity type " + type.key().identifier()));
        BuiltInRegistries.MENU.listElements().forEach(type -> System.out.println("   menu type " + type.key().identifier()));
        System.out.println("   channel " + ModMessages.INSTANCE.getName());
        System.out.println("   renderers " + BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).values());
        game.mods.creativeTabs.forEach((tab, items) -> System.out.println("   creative tab " + tab.identifier() + ": " + items));
        System.out.println("== Fabric load: " + FabricLoader.load());

        ServerLevel level = game.level;
        ServerPlayer player = game.player;
        Minecraft minecraft = game.minecraft;
        player.setPos(0.5, 64, 3.5);
        player.experienceLevel = 30;

        System.out.println("== Place the table with bookshelves round it");
        BlockPos table = new BlockPos(0, 64, 0);
        level.setBlock(table.offset(0, -1, 0), Blocks.STONE.defaultBlockState(), 3);
        player.getInventory().setItem(0, new ItemStack(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM));
        player.gameMode.useItemOn(player.getMainHandItem(), new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, table.offset(0, -1, 0), false));
        EnchantingTableBlock.BOOKSHELF_OFFSETS.stream().limit(15).forEach(offset -> level.setBlock(table.offset(offset), Blocks.BOOKSHELF.defaultBlockState(), 3));
        System.out.println("   " + level.getBlockState(table) + ", block entity " + level.getBlockEntity(table).getClass().getSimpleName());

        System.out.println("== Open it with an empty hand");
        player.gameMode.useItemOn(player.getMainHandItem(), new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, table, false));
        AbstractContainerMenu menu = player.containerMenu;
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) minecraft.screen;
        System.out.println("   menu " + menu.getClass().getSimpleName() + ", screen " + screen.getClass().getSimpleName());

        System.out.println("== Shift-click a diamond pickaxe and lapis into the table");
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND_PICKAXE));
        player.getInventory().setItem(2, new ItemStack(Items.LAPIS_LAZULI, 10));
        menu.clicked(2 + 27 + 1, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(2 + 27 + 2, 0, ClickType.QUICK_MOVE, player);
        System.out.println("   item slot " + menu.getSlot(0).getItem() + ", fuel slot " + menu.getSlot(1).getItem());
        minecraft.tick();
        print(screen, 0, 0);

        System.out.println("== Search \"exc\", choose Excavator, raise it to level 3, press Apply");
        int left = (427 - 276) / 2;
        int top = (240 - 166) / 2;
        screen.mouseClicked(new MouseButtonEvent(left + 14, top + 14, 0), false);
        "exc".chars().forEach(c -> screen.charTyped((char) c));
        screen.mouseClicked(new MouseButtonEvent(left + 20, top + 34, 0), false);
        screen.mouseClicked(new MouseButtonEvent(left + 245, top + 76, 0), false);
        screen.mouseClicked(new MouseButtonEvent(left + 245, top + 76, 0), false);
        print(screen, 0, 0);
        screen.mouseClicked(new MouseButtonEvent(left + 120, top + 76, 0), false);
        minecraft.tick();
        System.out.println("   pickaxe " + menu.getSlot(0).getItem() + ", lapis " + menu.getSlot(1).getItem().getCount()
                + ", XP levels " + player.experienceLevel + ", sounds " + level.sounds);
        print(screen, 0, 0);

        System.out.println("== Close the table and break stone with the pickaxe");
        player.closeContainer();
        player.getInventory().selected = 0;
        System.out.println("   in hand " + player.getMainHandItem());
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(new BlockPos(10 + x, 60, 10 + z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        BlockPos target = new BlockPos(10, 60, 10);
        player.setPos(10.5, 61, 12.5);
        player.lookingAt = new BlockHitResult(new Vec3(10.5, 61, 10.5), Direction.UP, target, false);
        System.out.println("   break speed " + player.getDestroySpeed(level.getBlockState(target), target));
        player.gameMode.destroyBlock(target);
        int stoneLeft = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                stoneLeft += level.getBlockState(new BlockPos(10 + x, 60, 10 + z)).is(Blocks.STONE) ? 1 : 0;
            }
        }
        System.out.println("   stone left of the 25: " + stoneLeft + ", pickaxe damage " + player.getMainHandItem().getDamageValue()
                + ", items dropped " + level.getEntities().stream().filter(entity -> entity != player).count());
    }

    private static void print(AbstractContainerScreen<?> screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
        graphics.texts.forEach(text -> System.out.println("   | " + text.text()));
    }
}
