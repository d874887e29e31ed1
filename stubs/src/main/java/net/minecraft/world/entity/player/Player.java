// Stands in for the host's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public int experienceLevel;
    public final List<Component> messages = new ArrayList<>(); // what the player was sent, for the tests

    public Player(String name) { super(name); }

    /** Shown on its own line, colour codes left out. */
    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println(message.getString().replaceAll("§.", ""));
    }
}
