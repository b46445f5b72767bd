// Stand-in for Minecraft's DamageTypes; the game is not available here.
package net.minecraft.world.damagesource;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;

public final class DamageTypes {
    private static final Registry<DamageType> REGISTRY = BuiltInRegistries.registry(Registries.DAMAGE_TYPE);
    public static final ResourceKey<DamageType> GENERIC = register("generic", "generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill", "genericKill");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = register("out_of_world", "outOfWorld");
    public static final ResourceKey<DamageType> FALL = register("fall", "fall");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob");
    public static final ResourceKey<DamageType> TRIDENT = register("trident", "trident");

    static {
        REGISTRY.bindTag(DamageTypeTags.BYPASSES_INVULNERABILITY,
                List.of(REGISTRY.getValue(FELL_OUT_OF_WORLD), REGISTRY.getValue(GENERIC_KILL)));
        // The shield-bypass tag holds only these three types here, while the game's data-driven
        // tag holds many more.
        REGISTRY.bindTag(DamageTypeTags.BYPASSES_SHIELD,
                List.of(REGISTRY.getValue(FALL), REGISTRY.getValue(FELL_OUT_OF_WORLD), REGISTRY.getValue(GENERIC_KILL)));
    }

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> register(String name, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
        REGISTRY.register(key.location(), new DamageType(msgId));
        return key;
    }
}
