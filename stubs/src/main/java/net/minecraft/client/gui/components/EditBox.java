// Stand-in for Minecraft's text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox {
    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private int maxLength = 32;
    private boolean visible = true;
    private int textColor;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Ignored, unlike Minecraft, where bordered boxes draw a frame.
     */
    public void setBordered(boolean bordered) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    // Typing arrives through charTyped.
    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    public void charTyped(char character) {
        // Backspace comes as a character here and text only appends at the end, unlike Minecraft's
        // cursor editing.
        if (character == '\b') {
            value = value.isEmpty() ? value : value.substring(0, value.length() - 1);
        } else if (value.length() < maxLength) {
            value += character;
        }
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (visible) {
            graphics.text(font, value.isEmpty() && hint != null ? hint.getString() : value, x, y, textColor, true);
        }
    }
}
