// Stand-in for Minecraft's CompoundTag, holding numbers only; booleans are stored as numbers.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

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

	// Type 99 is any number, the only kind held here.
	public boolean m_128425_(String key, int type) {
		return values.containsKey(key);
	}
}
