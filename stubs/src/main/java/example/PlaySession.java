// Example run, the game's part: loads the mod, prints what loading registered, plays one short session.
package example;

import com.alvanix.xandeenchantments.block.ModBlocks;
import com.alvanix.xandeenchantments.network.ModMessages;

import java.util.List;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EnchantingTableBlock;
import net.minecraft.world.phys.BlockHitResult;

public class PlaySession {
    public static void main(String[] args) {
        IntegratedServer game = new IntegratedServer();
        System.out.println("Forge load: " + game.mods.mod + ", subscribers " + game.mods.subscribers);
        List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU).forEach(registry -> System.out.println(
                "  " + registry.key().identifier() + ": " + registry.listElements().map(holder -> holder.key().identifier()).filter(id -> id.getNamespace().equals(game.mods.modId)).toList()));
        System.out.println("  channel " + ModMessages.INSTANCE.getName() + ", renderers " + BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).values());
        System.out.println("  creative tabs " + game.mods.creativeTabs.values());
        System.out.println("Fabric load: " + FabricLoader.load());

        ServerPlayer player = game.player;
        player.setPos(0.5, 64, 3.5);
        player.experienceLevel = 30;
        BlockPos table = new BlockPos(0, 64, 0);
        AbstractContainerMenu menu = placeAndOpenTable(game, table, 15);
        Screen screen = game.minecraft.screen;
        System.out.println("Placed the table among 15 bookshelves and opened it: " + game.level.getBlockEntity(table) + ", " + menu + ", " + screen);

        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND_PICKAXE));
        player.getInventory().setItem(2, new ItemStack(Items.LAPIS_LAZULI, 10));
        menu.quickMoveStack(player, 2 + 27 + 1);
        menu.quickMoveStack(player, 2 + 27 + 2);
        System.out.println("Shift-clicked a diamond pickaxe and 10 lapis in; the screen shows:" + show(game));

        int left = (427 - 276) / 2;
        int top = (240 - 166) / 2;
        screen.mouseClicked(new MouseButtonEvent(left + 14, top + 14, 0), false);
        "exc".chars().forEach(character -> screen.charTyped((char) character));
        for (int[] click : new int[][] {{20, 34}, {245, 76}, {245, 76}}) {
            screen.mouseClicked(new MouseButtonEvent(left + click[0], top + click[1], 0), false);
        }
        System.out.println("Searched \"exc\", chose Excavator, raised it to level 3:" + show(game));
        screen.mouseClicked(new MouseButtonEvent(left + 120, top + 76, 0), false);
        System.out.println("Pressed Apply: " + menu.getSlot(0).getItem() + ", lapis " + menu.getSlot(1).getItem().getCount()
                + ", XP levels " + player.experienceLevel + ", sounds " + game.level.sounds + show(game));

        player.closeContainer();
        BlockPos stone = new BlockPos(10, 60, 10);
        for (int i = 0; i < 25; i++) {
            game.level.setBlock(stone.offset(i % 5 - 2, 0, i / 5 - 2), Blocks.STONE.defaultBlockState(), 3);
        }
        player.lookingAt = new BlockHitResult(null, Direction.UP, stone, false);
        System.out.println("Closed the table; in hand " + player.getMainHandItem() + ", break speed on stone " + player.getDestroySpeed(game.level.getBlockState(stone), stone));
        player.gameMode.destroyBlock(stone);
        System.out.println("Broke the middle of 25 stone from above: pickaxe damage " + player.getMainHandItem().getDamageValue() + ", items dropped " + (game.level.getEntities().size() - 1));
    }

    public static AbstractContainerMenu placeAndOpenTable(IntegratedServer game, BlockPos table, int bookshelves) {
        game.level.setBlock(table.offset(0, -1, 0), Blocks.STONE.defaultBlockState(), 3);
        game.player.getInventory().setItem(game.player.getInventory().selected, new ItemStack(ModBlocks.ADVANCED_ENCHANTMENT_TABLE_ITEM));
        game.player.gameMode.useItemOn(game.player.getMainHandItem(), new BlockHitResult(null, Direction.UP, table.offset(0, -1, 0), false));
        return openTable(game, table, bookshelves);
    }

    public static AbstractContainerMenu openTable(IntegratedServer game, BlockPos table, int bookshelves) {
        EnchantingTableBlock.BOOKSHELF_OFFSETS.stream().limit(bookshelves).forEach(offset -> game.level.setBlock(table.offset(offset), Blocks.BOOKSHELF.defaultBlockState(), 3));
        game.player.gameMode.useItemOn(game.player.getMainHandItem(), new BlockHitResult(null, Direction.UP, table, false));
        return game.player.containerMenu;
    }

    public static GuiGraphicsExtractor render(IntegratedServer game, int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        game.minecraft.tick();
        game.minecraft.screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }

    private static String show(IntegratedServer game) {
        return render(game, 0, 0).texts.stream().map(text -> "\n  | " + text.text()).reduce("", String::concat);
    }
}
