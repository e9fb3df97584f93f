// Minecraft stand-in, with Forge's persistent data and capabilities.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.Capability;

public class Entity {
	public final Set<String> tags = new HashSet<>();
	public final Map<Capability<?>, Object> capabilities = new HashMap<>();
	public EntityType<?> type = new EntityType<>(Set.of());
	public double x, y, z;
	private final CompoundTag persistentData = new CompoundTag();
	private final LevelAccessor level;

	public Entity(LevelAccessor level) {
		this.level = level;
		// Constructing an entity adds it to its level in this stub, unlike Minecraft, where an
		// entity joins a level only when it is added.
		level.entities.add(this);
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Set<String> m_19880_() {
		return tags;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public LevelAccessor m_9236_() {
		return level;
	}

	public <T> Optional<T> getCapability(Capability<T> capability, Object side) {
		return Optional.ofNullable((T) capabilities.get(capability));
	}
}
