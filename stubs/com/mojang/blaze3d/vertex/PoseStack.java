// Stand-in for Blaze3D's PoseStack; the game is not available here. Nothing is drawn, so it holds no transforms.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
}
