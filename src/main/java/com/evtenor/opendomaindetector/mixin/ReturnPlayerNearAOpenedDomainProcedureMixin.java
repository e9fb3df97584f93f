/*
 * Extends the cursedfate open-domain check after it returns: a true result is kept, and otherwise
 * OpenDomainMarkerScanner is asked whether a marked entity covers the point.
 */
package com.evtenor.opendomaindetector.mixin;

import com.evtenor.opendomaindetector.OpenDomainMarkerScanner;

import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;

import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ReturnPlayerNearAOpenedDomainProcedure.class, remap = false)
public abstract class ReturnPlayerNearAOpenedDomainProcedureMixin {
	@Inject(method = "execute", at = @At("RETURN"), cancellable = true, remap = false)
	private static void openDomainDetector$detectRegisteredOpenDomains(LevelAccessor world, double x, double y, double z,
			CallbackInfoReturnable<Boolean> cir) {
		// The scan runs only when the original result is false or null, and it can only change the
		// answer to true, never to false.
		if (Boolean.TRUE.equals(cir.getReturnValue())) {
			return;
		}

		if (OpenDomainMarkerScanner.isNearMarkedEntity(world, x, y, z)) {
			cir.setReturnValue(true);
		}
	}
}
