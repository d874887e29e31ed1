// Stands in for the host's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Only colour and click event, unlike the host's Style.
 */
public record Style(ChatFormatting color, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(ChatFormatting color) { return new Style(color, clickEvent); }
    public Style withClickEvent(ClickEvent clickEvent) { return new Style(color, clickEvent); }
    public ClickEvent getClickEvent() { return clickEvent; }
}
