// Stand-in for Minecraft's SubmitNodeCollector; the game is not available here. It keeps what is submitted and draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.Identifier;

public final class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    // The texture stands for the game's render type and sprite.
    public void submitModelPart(ModelPart part, PoseStack poseStack, Identifier texture, int tint) {
        submitted.add(new Submitted(texture, tint));
    }

    public record Submitted(Identifier texture, int tint) {
    }
}
