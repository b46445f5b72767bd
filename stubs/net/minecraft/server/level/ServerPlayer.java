// Stand-in for Minecraft's ServerPlayer; the game is not available here.
package net.minecraft.server.level;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);
    private ResourceKey<Level> respawnDimension;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        this(server, level, "test-mock-player");
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    // An open menu that is no longer valid closes; the player's tick (PlayerTickEvent.Pre and Post), then its food data's.
    @Override
    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) {
            closeContainer();
        }
        super.tick();
        getFoodData().tick();
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public GameType gameMode() {
        return gameMode.getGameModeForPlayer();
    }

    /**
     * No game-mode change event is posted and nothing is sent to the client, unlike NeoForge's
     * ServerPlayer, which posts one first and can be cancelled.
     */
    public boolean setGameMode(GameType type) {
        return gameMode.changeGameModeForPlayer(type);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean resetCamera) {
        if (level != this.level) {
            this.level.removeEntity(this);
            this.level = level;
            level.addDuringTeleport(this);
        }
        setPos(relatives.contains(Relative.X) ? getX() + x : x, relatives.contains(Relative.Y) ? getY() + y : y,
                relatives.contains(Relative.Z) ? getZ() + z : z);
        setYRot(relatives.contains(Relative.Y_ROT) ? getYRot() + yRot : yRot);
        setXRot(relatives.contains(Relative.X_ROT) ? getXRot() + xRot : xRot);
        return true;
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    // The set respawn point when its level exists, else the top of the overworld's spawn column (0, 0).
    public TeleportTransition findRespawnPositionAndUseSpawnBlock(boolean useCharge, TeleportTransition.PostTeleportTransition post) {
        // useCharge and post are ignored and no bed or anchor is checked, unlike the game, which
        // validates the spawn block and may use its charge; the fallback is column (0, 0), not the
        // level's shared spawn point.
        ServerLevel respawnLevel = respawnDimension == null ? null : server.getLevel(respawnDimension);
        if (respawnLevel != null && respawnPosition != null) {
            return new TeleportTransition(respawnLevel, Vec3.atBottomCenterOf(respawnPosition));
        }
        ServerLevel overworld = server.overworld();
        BlockPos spawn = new BlockPos(0, overworld.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0);
        return new TeleportTransition(overworld, Vec3.atBottomCenterOf(spawn));
    }
}
