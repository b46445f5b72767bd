// Stand-in for NeoForge's ClientHooks; the game is not available here.
package net.neoforged.neoforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ClientHooks {
    private ClientHooks() {
    }

    public static void copyModelProperties(HumanoidModel<?> original, HumanoidModel<?> replacement) {
        replacement.head.copyFrom(original.head);
        replacement.hat.copyFrom(original.hat);
        replacement.body.copyFrom(original.body);
        replacement.rightArm.copyFrom(original.rightArm);
        replacement.leftArm.copyFrom(original.leftArm);
        replacement.rightLeg.copyFrom(original.rightLeg);
        replacement.leftLeg.copyFrom(original.leftLeg);
    }

    public static ViewportEvent.RenderFog onRenderFog(FogType type, float nearPlaneDistance, float farPlaneDistance) {
        return NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(type, nearPlaneDistance, farPlaneDistance));
    }
}
