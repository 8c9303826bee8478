// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public Component copy() {
        Component copy = new Component(key, literal, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? literal : format(Language.getInstance().getOrDefault(key)));
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    private String format(String pattern) {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        // Full String.format here throws on bad patterns or missing arguments, while Minecraft
        // supports only %s forms and falls back to the key.
        return String.format(pattern, resolved);
    }
}
