// Forge stand-in: a key for data attached to an entity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
