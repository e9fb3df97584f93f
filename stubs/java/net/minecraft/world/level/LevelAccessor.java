// Minecraft stand-in: a level holding entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class LevelAccessor {
	public final List<Entity> entities = new ArrayList<>();

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
		// Tests entity positions against the box, where Minecraft tests bounding boxes.
		return entities.stream().filter(type::isInstance).map(type::cast)
				.filter(entity -> box.contains(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
				.filter(predicate).toList();
	}
}
