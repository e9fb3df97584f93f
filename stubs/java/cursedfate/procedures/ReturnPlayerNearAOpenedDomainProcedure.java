// cursedfate stand-in: its own check, an entity flagged OpenedDomain within 104 blocks.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.*;

public class ReturnPlayerNearAOpenedDomainProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		Vec3 center = new Vec3(x, y, z);
		return !world.m_6443_(Entity.class, new AABB(center, center).m_82400_(104),
				entity -> entity.getPersistentData().m_128471_("OpenedDomain")).isEmpty();
	}
}
