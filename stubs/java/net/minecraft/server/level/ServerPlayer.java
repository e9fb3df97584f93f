// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ServerPlayer extends Entity {
	public ServerPlayer(LevelAccessor level) {
		super(level);
	}
}
