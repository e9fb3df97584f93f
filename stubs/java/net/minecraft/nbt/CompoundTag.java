// Minecraft stand-in holding numbers only (type 99), booleans too.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Number> values = new HashMap<>();

	public void put(String key, Number value) {
		values.put(key, value);
	}

	public boolean m_128471_(String key) {
		return m_128459_(key) != 0;
	}

	public double m_128459_(String key) {
		return values.getOrDefault(key, 0).doubleValue();
	}

	public boolean m_128425_(String key, int type) {
		// Ignores type, unlike Minecraft, which also checks the stored tag's type.
		return values.containsKey(key);
	}
}
