/*
 * Plays scripted command, hold and click lines through the stub Server, then checks the printed
 * output, the held stack and the saved config.yml. Rosa.broke and the block handler's cooldown map
 * are static, so restart() clears them before it builds a new Server on the same class loader;
 * that constructor runs onEnable again. start() also deletes the file first, so each test starts
 * with no reinforcement, and levelSurvivesRestart can pass only if the data crosses the restart
 * through the file.
 */
package me.Rosa.SayCommand;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.*;

class ReinforcementsTest {
	static final Path CONFIG = Path.of("plugins/Reinforcements/config.yml");
	/**
	 * play() resets this buffer, so each call returns only its own output; enableShowsVersion
	 * reads it without a reset to catch what onEnable printed.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		restart();
	}

	void restart() throws Exception {
		Rosa.broke.clear();
		ReinforcementBreaker.blockHandler.blocks_cooldown.clear();
		server = new Server(getClass().getClassLoader(), new PrintStream(out, true));
	}

	String play(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.play(line);
		}
		return out.toString();
	}

	@Test
	void enableShowsVersion() {
		assertTrue(out.toString().contains("SYSTEM VERSION: 1.0"));
	}

	@Test
	void breakallTogglesForOperatorsOnly() throws Exception {
		// Three lines come out: Ann's on and off toggles after she is made an operator, nothing
		// for the non-operator Bo, and the console's reply, which has no name prefix.
		List<String> lines = play("op Ann", "Ann /breakall", "Ann /breakall", "Bo /breakall", "console /breakall").lines().toList();
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).startsWith("Ann: \u00a76[Reinforcement] Everytime"));
		assertTrue(lines.get(1).startsWith("Ann: \u00a76[Reinforcement] Turned off"));
		assertEquals("/breakall", lines.get(2));
	}

	@Test
	void ingotsRaiseLevel() throws Exception {
		assertTrue(play("Bo hold IRON_INGOT 2", "Bo right 1 64 1").contains("level now: 1"));
		assertTrue(play("Bo right 1 64 1").contains("level now: 2"));
		assertEquals(Material.AIR, server.getPlayer("Bo").getItemInHand().getType());
		assertTrue(Files.readString(CONFIG).contains("broke: 2"));
	}

	@Test
	void clickShowsLevel() throws Exception {
		play("Bo hold IRON_INGOT 1", "Bo right 2 64 2");
		assertEquals("Bo: \u00a76[Reinforcement] Reinforcement of this block:1\n", play("Bo right 2 64 2"));
		assertEquals("", play("Bo right 3 64 3"));
	}

	@Test
	void hitsBreakOneLevelPerCooldown() throws Exception {
		// Two ingots give level 2. The first hit is cancelled ("held") with one level left, a
		// second hit inside the cooldown is held too, and the block breaks once 2400 ticks have
		// run the server's queued tasks.
		play("Bo hold IRON_INGOT 2", "Bo right 4 64 4", "Bo right 4 64 4");
		String hit = play("Cy left 4 64 4");
		assertTrue(hit.contains("left to break: 1 Estimated minutes left: 2") && hit.endsWith(" held\n"));
		hit = play("Cy left 4 64 4");
		assertTrue(hit.contains("every 2 minutes") && hit.endsWith(" held\n"));
		assertTrue(play("tick 2400", "Cy left 4 64 4").endsWith(" broke\n"));
	}

	@Test
	void ingotHitLeavesPlainBlockBreakable() throws Exception {
		String hits = play("Ann hold IRON_INGOT 5", "Ann left 3 64 3", "Ann hold STONE 1", "Ann left 3 64 3");
		assertEquals("Block{x=3,y=64,z=3} broke\n".repeat(2), hits);
		assertTrue(Rosa.broke.isEmpty());
	}

	@Test
	void breakallDeletesReinforcement() throws Exception {
		play("op Ann", "Ann /breakall", "Ann hold IRON_INGOT 1", "Ann right 6 64 6");
		assertEquals("Block{x=6,y=64,z=6} broke\n", play("Ann left 6 64 6"));
		assertTrue(Rosa.broke.isEmpty());
		assertFalse(Files.readString(CONFIG).contains("broke"));
	}

	@Test
	void levelSurvivesRestart() throws Exception {
		play("Bo hold IRON_INGOT 2", "Bo right 7 64 7", "Bo right 7 64 7");
		// Outside main the stub Server never calls onDisable itself, so the test calls it here.
		server.plugin.onDisable();
		restart();
		assertTrue(play("Bo left 7 64 7").contains("left to break: 1"));
	}
}
