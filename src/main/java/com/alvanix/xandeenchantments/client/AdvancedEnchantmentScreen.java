/*
 * A client screen that lists the enchantments that can go on the stack in the menu's item slot,
 * lets the player pick one and a level, and asks the server to apply it. Each tick, containerTick
 * compares the slot with a saved copy and rebuilds availableEnchantments when the item or its
 * components change. Each frame, the background pass draws the filtered, scrolled list and records
 * the row under the mouse, and the later render-state pass shows that row's tooltip. Clicks select
 * rows, step the level within the entry's range and send an EnchantSelectionPacket carrying the
 * id, the level and the XP cost worked out here. The affordability checks only colour and gate the
 * controls on this side.
 */
package com.alvanix.xandeenchantments.client;

import com.alvanix.xandeenchantments.menu.AdvancedEnchantmentMenu;
import com.alvanix.xandeenchantments.network.EnchantSelectionPacket;
import com.alvanix.xandeenchantments.network.ModMessages;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.network.PacketDistributor;

public class AdvancedEnchantmentScreen extends AbstractContainerScreen<AdvancedEnchantmentMenu> {
    private static final Identifier GUI_TEXTURE = Identifier.tryParse("xandeenchantments:textures/gui/advanced_enchantment_gui.png");
    /**
     * Layout offsets in GUI pixels, relative to leftPos and topPos. The drawing code and the hit
     * tests (entryAt, mouseScrolled, mouseClicked) share them, so changing one moves both the
     * graphics and the click areas.
     */
    private static final int LIST_X = 8;
    private static final int LIST_Y = 28;
    private static final int LIST_WIDTH = 84;
    private static final int LIST_HEIGHT = 130;
    /**
     * With 14 px rows in a 130 px box, 9 rows (126 px) fit without scrolling, and a tenth row
     * makes the list scrollable.
     */
    private static final int ROW_HEIGHT = 14;
    private static final int DETAILS_X = 103;
    private static final int DETAILS_Y = 42;
    private static final int DETAILS_WIDTH = 160;
    /**
     * All controls share one row at y 72: Apply covers x 107 to 185, minus 196 to 210, the level
     * box 213 to 237 and plus 240 to 254.
     */
    private static final int BUTTON_Y = 72;
    private static final int MINUS_X = 196;
    private static final int PLUS_X = 240;
    private static final int LEVEL_X = 213;
    private static final int APPLY_X = 107;
    private static final int APPLY_Y = 72;
    private static final int APPLY_WIDTH = 78;
    private static final int APPLY_HEIGHT = 12;

    private EditBox searchBox;
    /**
     * The scroll position as a fraction from 0 to 1 of the scrollable height, not in pixels. It is
     * reset to 0 whenever the list is rebuilt.
     */
    private float scrollOffs = 0.0F;
    private final List<EnchantEntry> availableEnchantments = new ArrayList<>();
    /**
     * Starts as EMPTY, so an empty slot on the first tick counts as unchanged and no scan runs
     * until an item is inserted.
     */
    private ItemStack lastItemScanned = ItemStack.EMPTY;
    private EnchantEntry selectedEntry;
    /**
     * Valid only within one frame: it is cleared and set again in extractBackground, then read in
     * extractRenderState.
     */
    private EnchantEntry hoveredEntry;
    /**
     * Kept between the selected entry's minSelectableLevel and maxLevel by selectEntry and the
     * plus and minus handlers.
     */
    private int selectedLevel = 1;

    public AdvancedEnchantmentScreen(AdvancedEnchantmentMenu menu, Inventory playerInventory, Component title) {
        // 276 by 166 matches the texture size passed to blit, so the background maps one to one
        // onto the image.
        super(menu, playerInventory, title, 276, 166);
        // Move the default title and inventory labels off screen
        this.inventoryLabelX = 10000;
        this.titleLabelX = 10000;
    }

    @Override
    protected void init() {
        super.init();
        this.searchBox = new EditBox(this.font, this.leftPos + 12, this.topPos + 12, 74, 12, Component.translatable("gui.xandeenchantments.search"));
        this.searchBox.setMaxLength(50);
        this.searchBox.setBordered(false);
        this.searchBox.setVisible(true);
        this.searchBox.setTextColor(0xFFFFFFFF);
        this.searchBox.setHint(Component.translatable("gui.xandeenchantments.search_hint"));
        // Adding the box as a widget lets a click focus it, which keyPressed depends on to route
        // typing to it.
        this.addRenderableWidget(this.searchBox);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        ItemStack currentItem = this.menu.getSlot(AdvancedEnchantmentMenu.ITEM_SLOT).getItem();
        // The check compares item and components but not count, so adding or removing items from a
        // stack does not trigger a rescan.
        if (!ItemStack.isSameItemSameComponents(currentItem, this.lastItemScanned)) {
            // A copy is saved so that a later in-place change to the slot's stack still differs
            // from the snapshot.
            this.lastItemScanned = currentItem.copy();
            this.recalculateEnchantments(currentItem);
        }
    }

    /**
     * Rebuilds the entry list from scratch for a new stack, resetting the selection and scroll
     * first. If the previous selection's id is still offered, it is selected again.
     */
    private void recalculateEnchantments(ItemStack stack) {
        Identifier previousSelection = this.selectedEntry == null ? null : this.selectedEntry.id();
        this.availableEnchantments.clear();
        this.selectedEntry = null;
        this.scrollOffs = 0.0F;
        // With no item or no client level, the list stays empty and renderEnchantmentList shows
        // the insert-item prompt.
        if (stack.isEmpty() || this.minecraft == null || this.minecraft.level == null) {
            return;
        }

        Registry<Enchantment> registry = this.minecraft.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // If the registry has no enchanting-table tag, the first filter lets every enchantment
        // through instead of none.
        Optional<?> enchantingTableTag = registry.get(EnchantmentTags.IN_ENCHANTING_TABLE);
        registry.listElements()
                .filter(holder -> enchantingTableTag.isEmpty() || holder.is(EnchantmentTags.IN_ENCHANTING_TABLE))
                .filter(holder -> AdvancedEnchantmentMenu.canApplyToItem(stack, holder))
                .forEach(holder -> addEntry(stack, holder));
        // This mod's own enchantments first, then alphabetical by name
        this.availableEnchantments.sort(Comparator.comparing((EnchantEntry entry) -> !entry.id().getNamespace().equals("xandeenchantments"))
                .thenComparing(entry -> entry.name().getString().toLowerCase(Locale.ROOT)));

        // The entries are new record instances, so the old selection is found by id. selectEntry
        // then recomputes the level: an entry with maxLevel 5 that now has currentLevel 3 resets
        // to level 4.
        if (previousSelection != null) {
            this.availableEnchantments.stream()
                    .filter(entry -> entry.id().equals(previousSelection))
                    .findFirst()
                    .ifPresent(this::selectEntry);
        }
    }

    private void addEntry(ItemStack stack, Holder<Enchantment> holder) {
        // The level is 0 when the enchantment is not on the stack.
        int currentLevel = stack.getEnchantments().getLevel(holder);
        int maxLevel = holder.value().getMaxLevel();
        boolean incompatible = this.hasIncompatibleEnchantment(stack, holder);
        Identifier id = holder.unwrapKey().orElseThrow().identifier();
        Component name = holder.value().description();
        this.availableEnchantments.add(new EnchantEntry(id, holder, name, currentLevel, maxLevel, incompatible, this.describeSupportedItems(holder)));
    }

    /**
     * Reports whether any enchantment already on the stack excludes the given one.
     */
    private boolean hasIncompatibleEnchantment(ItemStack stack, Holder<Enchantment> selected) {
        for (Holder<Enchantment> existing : stack.getEnchantments().keySet()) {
            // The is check skips the enchantment itself. Without it, an enchantment already on the
            // item could count as conflicting with itself and be blocked from upgrading.
            if (!existing.is(selected) && !Enchantment.areCompatible(existing, selected)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The tooltip is queued after the normal render so it draws on top. The max(1, ...) keeps
        // the level at 1 or more even if an entry's maxLevel is 0.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (this.hoveredEntry != null) {
            int tooltipLevel = Math.max(1, this.hoveredEntry.nextLevel());
            graphics.setComponentTooltipForNextFrame(this.font, this.tooltipFor(this.hoveredEntry, tooltipLevel), mouseX, mouseY);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Clearing this first means a placeholder list or a mouse outside the rows leaves no stale
        // tooltip.
        this.hoveredEntry = null;
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, GUI_TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 276, 166);
        this.renderEnchantmentList(graphics, mouseX, mouseY);
        this.renderSelectedPanel(graphics, mouseX, mouseY);
    }

    private void renderEnchantmentList(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int listX = this.leftPos + LIST_X;
        int listY = this.topPos + LIST_Y;
        List<EnchantEntry> filtered = this.filteredEnchantments();
        // Example: 20 entries take 280 px, giving maxScroll 150, and scrollOffs 0.5 shifts the
        // rows up 75 px.
        int maxScroll = Math.max(0, filtered.size() * ROW_HEIGHT - LIST_HEIGHT);
        int yOffset = listY + 4 - (int) (this.scrollOffs * maxScroll);

        // The scissor clips rows scrolled above or below the list box.
        graphics.enableScissor(listX, listY, listX + LIST_WIDTH, listY + LIST_HEIGHT);
        if (this.lastItemScanned.isEmpty()) {
            graphics.text(this.font, Component.translatable("gui.xandeenchantments.insert_item"), listX + 5, listY + 6, 0xFFB7B7B7, false);
        } else if (filtered.isEmpty()) {
            graphics.text(this.font, Component.translatable("gui.xandeenchantments.no_results"), listX + 5, listY + 6, 0xFFB7B7B7, false);
        } else {
            this.hoveredEntry = this.entryAt(mouseX, mouseY);
            for (EnchantEntry entry : filtered) {
                boolean hovered = entry == this.hoveredEntry;
                boolean selected = this.selectedEntry != null && this.selectedEntry.id().equals(entry.id());
                if (selected || hovered) {
                    // The highlight band starts 3 px above the text baseline and spans one row.
                    graphics.fill(listX + 2, yOffset - 3, listX + LIST_WIDTH - 3, yOffset + ROW_HEIGHT - 3,
                            selected ? 0xAA5A3B86 : 0x884C2C79);
                }

                // Blocked rows are grey, rows the player can afford are light and the rest are
                // red. Hover or selection switches to the brighter variants below.
                int color = entry.isBlocked() ? 0xFF777777 : this.canAfford(entry, Math.max(1, entry.nextLevel())) ? 0xFFE6E6E6 : 0xFFFF7777;
                if (hovered || selected) {
                    color = entry.isBlocked() ? 0xFF9A9A9A : this.canAfford(entry, Math.max(1, entry.nextLevel())) ? 0xFFFFE49B : 0xFFFF9999;
                }
                // The label shows the next level, and fit trims it to 73 px with an ellipsis.
                String label = this.fit(Enchantment.getFullname(entry.holder(), Math.max(1, entry.nextLevel())).getString(), LIST_WIDTH - 11);
                graphics.text(this.font, label, listX + 5, yOffset, color, false);
                yOffset += ROW_HEIGHT;
            }
        }
        graphics.disableScissor();
    }

    /**
     * Without a selection, this shows only a prompt and the bookshelf power. With one, it shows
     * the name at the chosen level, the XP and lapis cost, and the level controls.
     */
    private void renderSelectedPanel(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = this.leftPos + DETAILS_X;
        int y = this.topPos + DETAILS_Y;

        if (this.selectedEntry == null) {
            graphics.text(this.font, Component.translatable("gui.xandeenchantments.select_enchantment"), x + 4, y + 3, 0xFFB7B7B7, false);
            graphics.text(this.font, Component.translatable("gui.xandeenchantments.bookshelves", this.menu.getBookshelfPower()), x + 4, y + 14, 0xFF9A8EC0, false);
            return;
        }

        // This is the same test the Apply click uses, so the button colour matches whether
        // clicking it sends anything.
        boolean canApply = this.canApplySelected();
        int nameColor = this.selectedEntry.isBlocked() ? 0xFF888888 : canApply ? 0xFFFFE49B : 0xFFFF7777;
        graphics.text(this.font, this.fit(Enchantment.getFullname(this.selectedEntry.holder(), this.selectedLevel).getString(), DETAILS_WIDTH - 10), x + 4, y + 2, nameColor, false);
        graphics.text(this.font, this.fit(Component.translatable("gui.xandeenchantments.cost", this.xpCost(this.selectedLevel), AdvancedEnchantmentMenu.getLapisCost(this.selectedLevel)).getString(), DETAILS_WIDTH - 12), x + 4, y + 14, canApply ? 0xFFB7E3C0 : 0xFFFF9999, false);
        graphics.text(this.font, this.fit(Component.translatable("gui.xandeenchantments.bookshelves", this.menu.getBookshelfPower()).getString(), DETAILS_WIDTH - 12), x + 4, y + 25, 0xFF9A8EC0, false);

        // The enabled states use the same bounds that mouseClicked clamps to.
        this.drawSmallButton(graphics, this.leftPos + MINUS_X, this.topPos + BUTTON_Y, "-", this.selectedLevel > this.selectedEntry.minSelectableLevel());
        this.drawSmallButton(graphics, this.leftPos + PLUS_X, this.topPos + BUTTON_Y, "+", this.selectedLevel < this.selectedEntry.maxLevel());
        graphics.fill(this.leftPos + LEVEL_X, this.topPos + BUTTON_Y, this.leftPos + LEVEL_X + 24, this.topPos + BUTTON_Y + APPLY_HEIGHT, 0xFF2F2940);
        graphics.centeredText(this.font, String.valueOf(this.selectedLevel), this.leftPos + LEVEL_X + 12, this.topPos + BUTTON_Y + 2, 0xFFE6E6E6);
        this.drawApplyButton(graphics, canApply);
    }

    /**
     * Draws a 14 by 12 button, the same size that mouseClicked tests with inside.
     */
    private void drawSmallButton(GuiGraphicsExtractor graphics, int x, int y, String text, boolean enabled) {
        graphics.fill(x, y, x + 14, y + 12, enabled ? 0xFF4A3A67 : 0xFF2D2A34);
        graphics.text(this.font, text, x + 5, y + 2, enabled ? 0xFFFFE49B : 0xFF777777, false);
    }

    private void drawApplyButton(GuiGraphicsExtractor graphics, boolean enabled) {
        int x = this.leftPos + APPLY_X;
        int y = this.topPos + APPLY_Y;
        graphics.fill(x, y, x + APPLY_WIDTH, y + APPLY_HEIGHT, enabled ? 0xFF315A38 : 0xFF3A2930);
        graphics.centeredText(this.font, Component.translatable("gui.xandeenchantments.apply"), x + APPLY_WIDTH / 2, y + 2, enabled ? 0xFFE7FFD5 : 0xFF9A7777);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button is handled. List rows are checked first, then minus, plus and
        // Apply; other clicks, including focusing the search box, go to super.
        if (event.button() == 0) {
            EnchantEntry clicked = this.entryAt(event.x(), event.y());
            if (clicked != null) {
                this.selectEntry(clicked);
                return true;
            }

            if (this.inside(event.x(), event.y(), this.leftPos + MINUS_X, this.topPos + BUTTON_Y, 14, 12) && this.selectedEntry != null) {
                // Example: with currentLevel 2 and maxLevel 5, the selectable range is 3 to 5, so
                // minus stops at 3.
                this.selectedLevel = Math.max(this.selectedEntry.minSelectableLevel(), this.selectedLevel - 1);
                return true;
            }

            if (this.inside(event.x(), event.y(), this.leftPos + PLUS_X, this.topPos + BUTTON_Y, 14, 12) && this.selectedEntry != null) {
                this.selectedLevel = Math.min(this.selectedEntry.maxLevel(), this.selectedLevel + 1);
                return true;
            }

            // Sending also requires a network channel. The screen changes nothing itself; the list
            // refreshes only when the server's change reaches the slot and containerTick sees a
            // different stack.
            if (this.inside(event.x(), event.y(), this.leftPos + APPLY_X, this.topPos + APPLY_Y, APPLY_WIDTH, APPLY_HEIGHT)
                    && this.selectedEntry != null && this.canApplySelected() && ModMessages.INSTANCE != null) {
                ModMessages.INSTANCE.send(new EnchantSelectionPacket(this.selectedEntry.id().toString(), this.selectedLevel, this.xpCost(this.selectedLevel)), PacketDistributor.SERVER.noArg());
                return true;
            }
        }

        return super.mouseClicked(event, doubleClick);
    }

    /**
     * The level starts at the next level and is clamped into the selectable range. For an item
     * without the enchantment and a maxLevel of 3, that gives clamp(1, 1, 3) = 1.
     */
    private void selectEntry(EnchantEntry entry) {
        this.selectedEntry = entry;
        this.selectedLevel = Mth.clamp(entry.nextLevel(), entry.minSelectableLevel(), entry.maxLevel());
    }

    /**
     * Returns null outside the list box or below the last row.
     */
    private EnchantEntry entryAt(double mouseX, double mouseY) {
        int listX = this.leftPos + LIST_X;
        int listY = this.topPos + LIST_Y;
        if (mouseX < listX || mouseX >= listX + LIST_WIDTH || mouseY < listY || mouseY >= listY + LIST_HEIGHT) {
            return null;
        }

        List<EnchantEntry> filtered = this.filteredEnchantments();
        int maxScroll = Math.max(0, filtered.size() * ROW_HEIGHT - LIST_HEIGHT);
        // Row index from the click, in the hover band 2 px above the text. With listY 28, no scroll
        // and a click at y 58: (58 - 28 - 2) / 14 = 2. Truncation toward zero maps the 2 px of
        // padding above the first band to index 0.
        int index = (int) ((mouseY - listY - 2.0 + (int) (this.scrollOffs * maxScroll)) / ROW_HEIGHT);
        return index >= 0 && index < filtered.size() ? filtered.get(index) : null;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // While the search box has focus it keeps every key but Escape, so typed letters and
        // digits don't close the screen or swap hotbar items.
        if (!event.isEscape() && this.getFocused() == this.searchBox) {
            this.searchBox.keyPressed(event);
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        int listX = this.leftPos + LIST_X;
        int listY = this.topPos + LIST_Y;
        if (mouseX < listX || mouseX >= listX + LIST_WIDTH || mouseY < listY || mouseY >= listY + LIST_HEIGHT) {
            return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);
        }

        if (this.filteredEnchantments().size() * ROW_HEIGHT <= LIST_HEIGHT) {
            return true;
        }

        // One notch moves a tenth of the range whatever the list length; with a 150 px range, that
        // is 15 px. A positive deltaY (scrolling up) lowers the offset.
        this.scrollOffs = (float) (this.scrollOffs - deltaY / 10.0);
        this.scrollOffs = Mth.clamp(this.scrollOffs, 0.0F, 1.0F);
        return true;
    }

    /**
     * A blank search returns the backing list itself. Otherwise the result is a new list of
     * entries whose name or id contains the text, ignoring case. Rendering and entryAt both call
     * this, so row indices agree. Because scrollOffs is a fraction, a shorter result just maps it
     * onto a smaller maxScroll.
     */
    private List<EnchantEntry> filteredEnchantments() {
        String searchText = this.searchBox == null ? "" : this.searchBox.getValue().toLowerCase(Locale.ROOT);
        if (searchText.isBlank()) {
            return this.availableEnchantments;
        }

        return this.availableEnchantments.stream()
                .filter(entry -> entry.name().getString().toLowerCase(Locale.ROOT).contains(searchText)
                        || entry.id().toString().toLowerCase(Locale.ROOT).contains(searchText))
                .toList();
    }

    private boolean canApplySelected() {
        return this.selectedEntry != null && !this.selectedEntry.isBlocked() && this.canAfford(this.selectedEntry, this.selectedLevel);
    }

    /**
     * With no client player, or a player with infinite materials, everything counts as affordable.
     * Otherwise the player's experience level and the lapis count in the lapis slot must both
     * cover the costs for that level.
     */
    private boolean canAfford(EnchantEntry entry, int level) {
        if (this.minecraft == null || this.minecraft.player == null || this.minecraft.player.hasInfiniteMaterials()) {
            return true;
        }

        int lapis = this.menu.getSlot(AdvancedEnchantmentMenu.LAPIS_SLOT).getItem().getCount();
        return this.minecraft.player.experienceLevel >= this.xpCost(level) && lapis >= AdvancedEnchantmentMenu.getLapisCost(level);
    }

    private int xpCost(int level) {
        // The cost depends on the menu's current bookshelf power, so the displayed costs follow
        // changes in that power.
        return AdvancedEnchantmentMenu.getXpCost(level, this.menu.getBookshelfPower());
    }

    /**
     * Builds the tooltip lines: the name at the given level, the cost, the bookshelf power, the
     * supported-item count, whether it conflicts, and the raw id.
     */
    private List<Component> tooltipFor(EnchantEntry entry, int level) {
        return List.of(
                Enchantment.getFullname(entry.holder(), level),
                Component.translatable("gui.xandeenchantments.cost", this.xpCost(level), AdvancedEnchantmentMenu.getLapisCost(level)),
                Component.translatable("gui.xandeenchantments.bookshelves", this.menu.getBookshelfPower()),
                Component.translatable("gui.xandeenchantments.compatible_with", entry.supportedItems()),
                entry.conflict() ? Component.translatable("gui.xandeenchantments.conflict_yes") : Component.translatable("gui.xandeenchantments.conflict_no"),
                Component.literal(entry.id().toString())
        );
    }

    private String fit(String text, int width) {
        if (this.font.width(text) <= width) {
            return text;
        }

        // The ellipsis width is reserved from the limit, and max(1, ...) keeps the width positive
        // when the limit is narrower than the ellipsis.
        return this.font.plainSubstrByWidth(text, Math.max(1, width - this.font.width("..."))) + "...";
    }

    /**
     * Left and top edges are inside and right and bottom edges are outside, so neighbouring boxes
     * never share a pixel.
     */
    private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private Component describeSupportedItems(Holder<Enchantment> holder) {
        // The count is the size of the enchantment's supported-items set.
        return Component.translatable("gui.xandeenchantments.supported_items", holder.value().getSupportedItems().size());
    }

    /**
     * A snapshot of one enchantment against the stack at scan time; its levels and conflict flag
     * change only when the list is rebuilt.
     */
    private record EnchantEntry(Identifier id, Holder<Enchantment> holder, Component name,
                                int currentLevel, int maxLevel, boolean conflict, Component supportedItems) {
        /**
         * Capped at maxLevel, so an enchantment already at its maximum is listed at that maximum.
         */
        private int nextLevel() {
            return Math.min(this.maxLevel, this.currentLevel + 1);
        }

        /**
         * The lowest level that would be an upgrade, and never below 1.
         */
        private int minSelectableLevel() {
            return Math.max(1, this.currentLevel + 1);
        }

        /**
         * Blocked entries are still listed but drawn grey, and the Apply button refuses them.
         */
        private boolean isBlocked() {
            return this.conflict || this.currentLevel >= this.maxLevel;
        }
    }
}
