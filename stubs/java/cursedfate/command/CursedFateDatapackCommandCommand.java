// cursedfate stand-in.
package cursedfate.command;

import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;

public class CursedFateDatapackCommandCommand {
	private static Command<CommandSourceStack> read;

	public static void registerCommand(Map<String, Command<CommandSourceStack>> commands) {
		read = ctx -> {
			try {
				return CursedfateModVariables.PlayerVariables.class.getField(StringArgumentType.getString(ctx, "Variable"))
						.getBoolean(EntityArgument.m_91474_(ctx, "name")
								.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow()) ? 1 : 0;
			} catch (ReflectiveOperationException e) {
				throw new CommandSyntaxException();
			}
		};
		commands.put("return", ctx -> read.run(ctx));
		commands.put("print", ctx -> {
			int value = read.run(ctx);
			ctx.getSource().m_288197_(() -> Component.m_237113_(String.valueOf(value == 1)), false);
			return value;
		});
	}
}
