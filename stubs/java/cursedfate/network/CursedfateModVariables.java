// cursedfate stand-in.
package cursedfate.network;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;

public class CursedfateModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

	public static class PlayerVariables {
		public boolean ReturnPlayerNearAOpenedDomain;

		// Would send the variables to the player's client; there is none here.
		public void syncPlayerVariables(Entity entity) {
		}
	}
}
