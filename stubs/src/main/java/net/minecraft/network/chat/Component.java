// Stands in for the host's Component: chat text with a style and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text); }

    /** Kept as its key: the client translates it. */
    static MutableComponent translatable(String key) { return new MutableComponent(key); }

    String getString();

    MutableComponent copy();

    Style getStyle();

    List<Component> getSiblings();
}
