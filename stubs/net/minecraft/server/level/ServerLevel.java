// Stand-in for Minecraft's ServerLevel; the game is not available here.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public GameRules getGameRules() {
        return server.getGameRules();
    }

    public RecipeManager recipeAccess() {
        return server.getRecipeManager();
    }

    // Ticks every entity of this level once (players tick through the server's player list).
    public void tick() {
        // Only entities run here, unlike Minecraft's level tick, which also advances time,
        // weather, scheduled block ticks and chunks.
        for (Entity entity : getEntities()) {
            if (!(entity instanceof ServerPlayer) && !entity.isRemoved()) {
                entity.tick();
            }
        }
    }
}
