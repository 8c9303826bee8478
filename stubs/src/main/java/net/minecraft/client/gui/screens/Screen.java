// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;
    private final List<EditBox> widgets = new ArrayList<>();
    private EditBox focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    public void tick() {
    }

    /**
     * Takes only EditBox, unlike Minecraft, which takes any renderable widget.
     */
    protected <T extends EditBox> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.extractRenderState(graphics));
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A click only focuses the first box under it; no widget receives it.
        focused = widgets.stream().filter(widget -> widget.isMouseOver(event.x(), event.y())).findFirst().orElse(null);
        return focused != null;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        return false;
    }

    public EditBox getFocused() {
        return focused;
    }

    public boolean keyPressed(KeyEvent event) {
        // Escape never closes the screen here, unlike Minecraft.
        return focused != null && focused.keyPressed(event);
    }

    public void charTyped(char character) {
        if (focused != null) {
            focused.charTyped(character);
        }
    }
}
