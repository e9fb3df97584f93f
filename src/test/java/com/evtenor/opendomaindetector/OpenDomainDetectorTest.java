/*
 * Checks the mod's woven open-domain check. ModLoader.start weaves the mixins once before all
 * tests. Each test then drives the cursedfate procedure or command handlers against a level
 * holding one entity at the origin: near asks the procedure about a point on the x axis, put sets
 * that entity's persistent data, and run invokes a named handler.
 */
package com.evtenor.opendomaindetector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import cursedfate.command.CursedFateDatapackCommandCommand;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;

import host.ModLoader;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.junit.jupiter.api.*;

class OpenDomainDetectorTest {
	/**
	 * JUnit makes a new test instance per test by default, so each test starts with its own level
	 * and entity.
	 */
	private final LevelAccessor level = new LevelAccessor();
	private final Entity entity = new Entity(level);

	@BeforeAll
	static void load() throws Exception {
		ModLoader.start();
	}

	private boolean near(double x) {
		return ReturnPlayerNearAOpenedDomainProcedure.execute(level, x, 0, 0);
	}

	private void put(String key, double value) {
		entity.getPersistentData().put(key, value);
	}

	private int run(String handler, String variable, ServerPlayer player) throws Exception {
		Map<String, Command<CommandSourceStack>> commands = new HashMap<>();
		CursedFateDatapackCommandCommand.registerCommand(commands);
		return commands.get(handler)
				.run(new CommandContext<>(new CommandSourceStack(), Map.of("name", player, "Variable", variable)));
	}

	@Test
	void modsTomlDeclaresTheModId() throws Exception {
		assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes())
				.contains("modId = \"" + OpenDomainDetectorMod.MODID + "\""));
	}

	@Test
	void wovenCheckAlsoSeesMarkersAndOwners() {
		assertFalse(near(0));
		// Each flag is set, checked and cleared again, so only one flag is on per check.
		for (String flag : List.of("OpenDomainMarker", "CFOpenDomainMarker", "OpenDomainDetectorMarker", "CustomOpenDomain",
				"OpenedDomain")) {
			put(flag, 1);
			assertTrue(near(0), flag);
			put(flag, 0);
		}
		entity.tags.add("open_domain_marker");
		entity.y = 100;
		assertTrue(near(100));
		assertFalse(near(105));
		// False is expected here although the entity is 100 away, within the range that passed
		// above, and CFOpenDomainRadius is 200.
		put("CFOpenDomainRadius", 200);
		put("OpenDomainRadius", 0);
		assertFalse(near(0));
		entity.y = 200;
		put("CustomOpenDomain", 1);
		put("CustomOpenDomainY", 0);
		// True is expected with the entity 200 above the point, so the check must take the height
		// from CustomOpenDomainY.
		assertTrue(near(104));
		put("CustomOpenDomainOff", 1);
		assertFalse(near(104));
	}

	@Test
	void returnHandlerAnswersAndStoresAFreshCheck() throws Exception {
		ServerPlayer player = new ServerPlayer(level);
		var variables = new CursedfateModVariables.PlayerVariables();
		player.capabilities.put(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, variables);
		put("OpenDomainMarker", 1);
		// The stub handler only reads the field, which starts false, so a result of 1 means a
		// fresh check was stored first.
		assertEquals(1, run("return", "ReturnPlayerNearAOpenedDomain", player));
		assertTrue(variables.ReturnPlayerNearAOpenedDomain);
		// An unknown field name makes reflection fail, and the handler turns that into
		// CommandSyntaxException.
		assertThrows(CommandSyntaxException.class, () -> run("return", "Other", player));
	}

	@Test
	void startPrintsTrueNearAMarkerThenFalse() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		ModLoader.main(new String[0]);
		System.setOut(console);
		// One line per print: true while the player is at the marked origin, false once it moves
		// to x 1000.
		assertEquals("true\nfalse\n", printed.toString());
	}
}
