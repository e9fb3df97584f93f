// Minecraft stand-in.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument {
	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) {
		// A missing argument gives null here, unlike Minecraft, which throws
		// CommandSyntaxException.
		return (ServerPlayer) context.arguments().get(name);
	}
}
