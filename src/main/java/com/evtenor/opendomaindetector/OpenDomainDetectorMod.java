/*
 * Declares the mod entry point under the open_domain_detector identifier, with no other behaviour.
 */
package com.evtenor.opendomaindetector;

import net.minecraftforge.fml.common.Mod;

@Mod(OpenDomainDetectorMod.MODID)
public final class OpenDomainDetectorMod {
	public static final String MODID = "open_domain_detector";
}
