// Stand-in for NeoForge's FinalizeSpawnEvent; the game is not available here.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends LivingEvent implements ICancellableEvent {
    private final EntitySpawnReason spawnType;

    public FinalizeSpawnEvent(Mob entity, ServerLevel level, double x, double y, double z, DifficultyInstance difficulty,
                              EntitySpawnReason spawnType, SpawnGroupData spawnData, Object spawner) {
        // Keeps only the mob and the spawn type, though NeoForge's event also exposes the level,
        // position, difficulty, spawn data and spawner.
        super(entity);
        this.spawnType = spawnType;
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public EntitySpawnReason getSpawnType() {
        return spawnType;
    }
}
