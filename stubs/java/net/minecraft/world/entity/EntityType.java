// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record EntityType<T>(Set<TagKey<EntityType<?>>> tags) {
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		return tags.contains(tag);
	}
}
