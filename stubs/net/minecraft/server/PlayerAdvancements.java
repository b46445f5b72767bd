// Stand-in for Minecraft's PlayerAdvancements; the game is not available here.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Set<Identifier> done = new HashSet<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    // Grants the criterion; an advancement counts as earned once (its single criterion done), posting AdvancementEarnEvent.
    public boolean award(AdvancementHolder advancement, String criterion) {
        if (!done.add(advancement.id())) {
            return false;
        }
        NeoForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, advancement));
        return true;
    }

}
