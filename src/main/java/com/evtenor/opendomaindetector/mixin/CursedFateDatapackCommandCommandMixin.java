/*
 * Intercepts two argument handlers of the cursedfate datapack command so that reading the
 * ReturnPlayerNearAOpenedDomain variable returns a freshly computed value. Both injections run at
 * the start of their handler and share getCurrentOpenedDomainValue. That method evaluates the
 * procedure at the named player's position, writes the result into the player's capability and
 * syncs it. A non-null result ends the handler early with 1 for true and 0 for false, while null
 * lets the original code continue.
 */
package com.evtenor.opendomaindetector.mixin;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import cursedfate.command.CursedFateDatapackCommandCommand;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CursedFateDatapackCommandCommand.class, remap = false)
public abstract class CursedFateDatapackCommandCommandMixin {
	@Inject(method = "lambda$registerCommand$1", at = @At("HEAD"), cancellable = true, remap = false)
	private static void openDomainDetector$returnCurrentOpenedDomainValue(CommandContext<CommandSourceStack> ctx,
			CallbackInfoReturnable<Integer> cir) throws CommandSyntaxException {
		Boolean value = getCurrentOpenedDomainValue(ctx);
		if (value != null) {
			// Setting the return value on the cancellable callback skips the original handler
			// body.
			cir.setReturnValue(value ? 1 : 0);
		}
	}

	@Inject(method = "lambda$registerCommand$3", at = @At("HEAD"), cancellable = true, remap = false)
	private static void openDomainDetector$printCurrentOpenedDomainValue(CommandContext<CommandSourceStack> ctx,
			CallbackInfoReturnable<Integer> cir) throws CommandSyntaxException {
		Boolean value = getCurrentOpenedDomainValue(ctx);
		if (value != null) {
			// Unlike the other handler, this one also sends the value to the command source as
			// text, such as "true", before returning.
			ctx.getSource().m_288197_(() -> Component.m_237113_(value.toString()), false);
			cir.setReturnValue(value ? 1 : 0);
		}
	}

	// Returns null when the command targets another variable, so the original handler runs
	private static Boolean getCurrentOpenedDomainValue(CommandContext<CommandSourceStack> ctx)
			throws CommandSyntaxException {
		if (!"ReturnPlayerNearAOpenedDomain".equals(StringArgumentType.getString(ctx, "Variable"))) {
			return null;
		}

		ServerPlayer player = EntityArgument.m_91474_(ctx, "name");
		// This call also passes through ReturnPlayerNearAOpenedDomainProcedureMixin, so marker
		// entities count here too.
		boolean value = ReturnPlayerNearAOpenedDomainProcedure.execute(player.m_9236_(), player.m_20185_(),
				player.m_20186_(), player.m_20189_());
		// If the player has no such capability, nothing is stored or synced, but the computed
		// value is still returned.
		player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.ReturnPlayerNearAOpenedDomain = value;
					capability.syncPlayerVariables(player);
				});
		return value;
	}
}
