// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
	public static String getString(CommandContext<?> context, String name) {
		// A missing argument gives null here, while Brigadier throws IllegalArgumentException.
		return (String) context.arguments().get(name);
	}
}
