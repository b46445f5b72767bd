/*
 * Adds steering acceleration and jump lift to a player's current velocity, with the amounts read
 * from ServerConfig. Input is rotated by the player's yaw into world X and Z, the horizontal
 * result is capped, and the velocity is written back with setDeltaMovement.
 */
package com.velsavan.zensupgradednetherite.util;

import com.velsavan.zensupgradednetherite.config.ServerConfig;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class LavaMovementHelper {

    private LavaMovementHelper() {
    }

    public static void apply(Player player, float strafeInput, float forwardInput, boolean jumping) {
        strafeInput = Mth.clamp(strafeInput, -1.0F, 1.0F);
        forwardInput = Mth.clamp(forwardInput, -1.0F, 1.0F);

        Vec3 velocity = player.getDeltaMovement();

        double newX = velocity.x;
        double newY = velocity.y;
        double newZ = velocity.z;

        // The 0.01 dead zone stops a near-zero input length from being used as a divisor below.
        if (Math.abs(strafeInput) > 0.01F || Math.abs(forwardInput) > 0.01F) {
            double inputLength = Math.sqrt(strafeInput * strafeInput + forwardInput * forwardInput);

            // Normalising makes diagonal input accelerate no faster than straight input: (1, 1)
            // has length about 1.414, so each part becomes about 0.707.
            double normalizedStrafe = strafeInput / inputLength;
            double normalizedForward = forwardInput / inputLength;

            double radians = Math.toRadians(player.getYRot());

            double sin = Math.sin(radians);
            double cos = Math.cos(radians);

            double acceleration = ServerConfig.emberLavaHorizontalAcceleration();

            // At yaw 0 forward input adds to +Z. At yaw 90 sin is 1, so forward input adds to -X
            // instead.
            newX += (normalizedStrafe * cos - normalizedForward * sin) * acceleration;
            newZ += (normalizedForward * cos + normalizedStrafe * sin) * acceleration;

            double horizontalSpeed = Math.hypot(newX, newZ);
            double maxHorizontalSpeed = ServerConfig.emberLavaHorizontalMaxSpeed();

            // Both axes are scaled by the same factor, so direction is kept: speed 0.5 against a
            // cap of 0.3 gives a scale of 0.6.
            if (horizontalSpeed > maxHorizontalSpeed) {
                double scale = maxHorizontalSpeed / horizontalSpeed;

                newX *= scale;
                newZ *= scale;
            }
        }

        if (jumping) {
            // Math.max lifts a slower or falling player to the configured speed but never slows an
            // already faster rise.
            newY = Math.max(newY, ServerConfig.emberLavaUpwardSpeed());
        }

        player.setDeltaMovement(newX, newY, newZ);
    }
}
