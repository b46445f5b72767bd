// Stand-in for Minecraft's MutableComponent; the game is not available here.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /**
     * Translations come only from this shared map, which Minecraft.start() fills; in the game the
     * current Language supplies them.
     */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private final Object contents;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(Object contents, Object[] args) {
        this.contents = contents;
        this.args = args;
    }

    record Literal(String text) {
    }

    record Translatable(String key) {
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(contents, args).setStyle(style);
        c.siblings.addAll(siblings);
        return c;
    }

    @Override
    public String getContentsString() {
        if (contents instanceof Literal l) {
            return l.text();
        }
        String key = ((Translatable) contents).key();
        String pattern = TRANSLATIONS.get(key);
        if (pattern == null) {
            return key;
        }
        Object[] rendered = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            rendered[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        // Java's String.format does the substitution here, so any of its conversions work; the
        // game parses only %s, %n$s and %% itself.
        try {
            return String.format(pattern, rendered);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> op) {
        return setStyle(op.apply(style));
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) {
            style = style.applyFormat(f);
        }
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && contents.equals(m.contents) && java.util.Arrays.equals(args, m.args)
                && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override
    public int hashCode() {
        return contents.hashCode() * 31 + siblings.hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
