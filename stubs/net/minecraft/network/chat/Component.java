// Stand-in for Minecraft's Component; the game is not available here.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    Style getStyle();

    List<Component> getSiblings();

    String getContentsString();

    default String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component sibling : getSiblings()) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    default MutableComponent copy() {
        // A copy becomes literal text of the contents, so a translatable one loses its key and
        // arguments, unlike Minecraft, which keeps the contents.
        MutableComponent c = literal(getContentsString()).setStyle(getStyle());
        c.getSiblings().addAll(getSiblings());
        return c;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new MutableComponent.Literal(text), new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new MutableComponent.Translatable(key), args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
