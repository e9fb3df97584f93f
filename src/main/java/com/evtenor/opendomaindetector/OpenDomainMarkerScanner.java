/*
 * Decides whether a world point lies inside an open domain by scanning nearby entities. An entity
 * counts if it carries its own domain settings in persistent data, or if it is flagged as a marker
 * by an entity-type tag, a scoreboard tag or a boolean flag. isNearMarkedEntity collects
 * candidates with a single box query and tests each one through isMarkerInRange, which tries the
 * domain-owner check before the explicit-marker check. Every range test compares each axis
 * separately, so a domain is a cube rather than a sphere. Every configured radius is limited by
 * clampRadius.
 */
package com.evtenor.opendomaindetector;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class OpenDomainMarkerScanner {
	public static final double DEFAULT_RADIUS = 104.0;
	/**
	 * Upper limit for configured radii and half-width of the search box, so an explicit marker
	 * whose cube is centred on itself and reaches the point also falls inside the query box.
	 */
	private static final double MAX_RADIUS = 256.0;
	private static final TagKey<EntityType<?>> OPEN_DOMAIN_MARKERS = TagKey.m_203882_(Registries.f_256939_,
			new ResourceLocation(OpenDomainDetectorMod.MODID, "open_domain_markers"));
	private static final TagKey<EntityType<?>> CURSEDFATE_OPEN_DOMAIN_MARKERS = TagKey.m_203882_(Registries.f_256939_,
			new ResourceLocation("cursedfate", "open_domain_markers"));

	private OpenDomainMarkerScanner() {
	}

	public static boolean isNearMarkedEntity(LevelAccessor world, double x, double y, double z) {
		Vec3 center = new Vec3(x, y, z);
		// Zero-size box at the point, grown by MAX_RADIUS on every side; the predicate then
		// applies each entity's own radius.
		AABB searchBox = new AABB(center, center).m_82400_(MAX_RADIUS);
		return !world.m_6443_(Entity.class, searchBox, entity -> isMarkerInRange(entity, x, y, z)).isEmpty();
	}

	private static boolean isMarkerInRange(Entity entity, double x, double y, double z) {
		if (isTemplateDomainOwnerInRange(entity, x, y, z)) {
			return true;
		}
		if (!isExplicitMarker(entity)) {
			return false;
		}
		double radius = getMarkerRadius(entity);
		// Cube test: with the default 104, a marker at (100, 64, 0) covers the point (0, 64, 50)
		// because no axis gap exceeds 104, even though the straight-line distance is about 112.
		return Math.abs(entity.m_20185_() - x) <= radius && Math.abs(entity.m_20186_() - y) <= radius
				&& Math.abs(entity.m_20189_() - z) <= radius;
	}

	private static boolean isExplicitMarker(Entity entity) {
		return entity.m_6095_().m_204039_(OPEN_DOMAIN_MARKERS)
				|| entity.m_6095_().m_204039_(CURSEDFATE_OPEN_DOMAIN_MARKERS)
				|| entity.m_19880_().contains("open_domain_marker") || entity.getPersistentData().m_128471_("OpenDomainMarker")
				|| entity.getPersistentData().m_128471_("CFOpenDomainMarker")
				|| entity.getPersistentData().m_128471_("OpenDomainDetectorMarker");
	}

	private static boolean isTemplateDomainOwnerInRange(Entity entity, double x, double y, double z) {
		// A CustomOpenDomain value of zero or less, or a set CustomOpenDomainOff flag, disables
		// this entity as a domain owner.
		if (entity.getPersistentData().m_128459_("CustomOpenDomain") <= 0.0
				|| entity.getPersistentData().m_128471_("CustomOpenDomainOff")) {
			return false;
		}
		// Tag type 99 matches any numeric NBT tag
		double domainX = entity.getPersistentData().m_128425_("CustomOpenDomainX", 99)
				? entity.getPersistentData().m_128459_("CustomOpenDomainX") : entity.m_20185_();
		// Each centre coordinate falls back to the entity's own position on its own, so an owner
		// can override only some axes.
		double domainY = entity.getPersistentData().m_128425_("CustomOpenDomainY", 99)
				? entity.getPersistentData().m_128459_("CustomOpenDomainY") : entity.m_20186_();
		double domainZ = entity.getPersistentData().m_128425_("CustomOpenDomainZ", 99)
				? entity.getPersistentData().m_128459_("CustomOpenDomainZ") : entity.m_20189_();
		double radius = entity.getPersistentData().m_128425_("CustomOpenDomainRadius", 99)
				? clampRadius(entity.getPersistentData().m_128459_("CustomOpenDomainRadius")) : DEFAULT_RADIUS;
		return Math.abs(domainX - x) <= radius && Math.abs(domainY - y) <= radius && Math.abs(domainZ - z) <= radius;
	}

	private static double getMarkerRadius(Entity entity) {
		// OpenDomainRadius takes precedence over CFOpenDomainRadius when both are present.
		if (entity.getPersistentData().m_128425_("OpenDomainRadius", 99)) {
			return clampRadius(entity.getPersistentData().m_128459_("OpenDomainRadius"));
		}
		if (entity.getPersistentData().m_128425_("CFOpenDomainRadius", 99)) {
			return clampRadius(entity.getPersistentData().m_128459_("CFOpenDomainRadius"));
		}
		return DEFAULT_RADIUS;
	}

	private static double clampRadius(double radius) {
		// Keeps radii between 1 and 256, so 0 or -5 become 1 and 500 becomes 256.
		return Math.max(1.0, Math.min(MAX_RADIUS, radius));
	}
}
