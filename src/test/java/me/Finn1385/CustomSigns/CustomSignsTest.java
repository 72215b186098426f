// Tests of the plug-in's jobs, with the plug-in loaded, enabled and driven as the stand-in server does it.
package me.Finn1385.CustomSigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test calls start itself, so every test gets a freshly enabled plug-in, its own empty
 * plugins folder and an empty output buffer.
 */
class CustomSignsTest
{
	/**
	 * JUnit gives each test a new empty folder, so Custom.yml does not exist until the plug-in's
	 * start writes it under CustomSigns.
	 */
	@TempDir
	File plugins;
	/**
	 * Everything the plug-in and the server classes print while a test runs is collected here, and
	 * the real console is kept so it can be put back afterwards.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private StandInServer server;

	@BeforeEach
	void capture()
	{
		// Autoflush makes each println reach the buffer at once, and UTF-8 must match the decoding
		// in start and run, or the § colour signs would be garbled.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void release()
	{
		System.setOut(console);
	}

	// Loads the plug-in from the built classes and enables it; returns what the start printed.
	private String start(boolean placeholderAPI) throws Exception
	{
		// The folder of compiled classes is loaded the way a jar would be: the constructor reads
		// plugin.yml from it and enables the plug-in before returning.
		server = new StandInServer(new File("target/classes"), placeholderAPI, plugins);
		return out.toString(StandardCharsets.UTF_8);
	}

	// Returns what the typed lines printed.
	private String run(String... lines)
	{
		// Clearing the buffer first leaves out the start messages and earlier runs, so each result
		// holds only what these lines printed.
		out.reset();
		for (String line : lines)
		{
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startCreatesCustomYmlAndCountsItsSigns() throws Exception
	{
		String started = start(false);
		assertTrue(new File(plugins, "CustomSigns/Custom.yml").isFile());
		assertTrue(started.contains("§cPlaceholderAPI was not found! Disabling PAPI functions!"));
		assertTrue(started.contains("§2Found §a4 §2custom signs!"));
	}

	@Test
	void updateCheckAgreesWithItsBannerAndStartGoesOn() throws Exception
	{
		String started = start(false);
		// The update check depends on the network, so the expectation is read from the printed
		// banner: OUTDATED gives true, LATEST gives false, and neither gives null.
		Boolean expected = started.contains("§cOUTDATED") ? Boolean.TRUE : started.contains("§aLATEST") ? Boolean.FALSE : null;
		assertEquals(expected, CustomSigns.inst().updateAvailable);
		// The failure message must appear exactly when neither banner was printed.
		assertEquals(expected == null, started.contains("Failed to check for an update on SpigotMC.org!"));
		assertTrue(started.contains("custom signs!"));
	}

	@Test
	void commandShowsHelpReloadsOrShowsUsage() throws Exception
	{
		start(false);
		assertTrue(run("customsigns").contains("[CONSOLE] §2* §a§l/customsigns reload §2- Reloads the plugin"));
		String reloaded = run("as Steve customsigns reload");
		assertTrue(reloaded.contains("[Steve] §a§lCustomSigns §asuccessfully reloaded!"));
		assertTrue(reloaded.contains("[CONSOLE] §a§lCustomSigns §asuccessfully reloaded!"));
		// The unknown argument makes onCommand return false, so dispatchCommand sends the
		// plugin.yml usage with <command> replaced by the typed label, and nothing else is
		// printed.
		assertEquals("[CONSOLE] /customsigns [reload]\n", run("customsigns foo"));
	}

	@Test
	void reloadKeepsAndRereadsEditedCustomYmlWithoutListenersTwice() throws Exception
	{
		start(false);
		// The generated file is replaced by one with a single sign, so the reload must read the
		// edited file rather than write the defaults again.
		Files.writeString(new File(plugins, "CustomSigns/Custom.yml").toPath(), "Signs:\n  Hi:\n    Lines: [hi, '', '', '']\n    ChangeTo: [Hello, '', '', '']\n    Permission: none\n    Execute: MSG\n    Message: Hi!\n");
		assertTrue(run("customsigns reload").contains("§2Found §a1 §2custom signs!"));
		// The typed hi turns into Hello, and one Hi! per click shows the listeners were not
		// registered a second time by the reload.
		assertEquals("Sign 1: Hello |  |  | \n[Steve] Hi!\n", run("perm Steve customsigns.custom", "sign Steve 1 hi", "click Steve 1"));
	}

	@Test
	void colourCodesOnAllLinesOnlyWithPermission() throws Exception
	{
		start(false);
		// Each line comes back with & turned into §, so the colour permission applies to all four
		// lines and not only the first.
		assertEquals("Sign 1: §aHi | §bA | §cB | §lC\n", run("perm Steve customsigns.color", "sign Steve 1 &aHi|&bA|&cB|&lC"));
		assertEquals("Sign 2: &aHi |  |  | \n", run("sign Alex 2 &aHi"));
	}

	@Test
	void healSignHealsOnceThenWaits() throws Exception
	{
		start(false);
		assertEquals("Sign 1: [Heal] |  |  | \n", run("sign Alex 1 [Heal]"));
		// Even with colour rights, typing the finished coloured heal text is cancelled, so a
		// player cannot write a working heal sign by hand.
		assertEquals("Sign 3 was cancelled\n", run("perm Alex customsigns.color", "sign Alex 3 &3[&b&lHeal&3]"));
		// [hEAL] is accepted, so the match ignores case.
		run("perm Steve customsigns.medic", "sign Steve 2 [hEAL]");
		// A click sends one event for each hand, but only one heal is printed, so the off-hand
		// event adds no output.
		assertEquals("[Steve] health set to 20.0\n[Steve] food level set to 20\n[Steve] §aYou have been healed!\n", run("click Steve 2"));
		// The second click falls within the wait, and the pattern accepts either 56 or 57 seconds
		// because some time has passed since the heal.
		assertTrue(run("click Steve 2").matches("\\[Steve\\] §cYou have to wait §l5[67] §cseconds before using again!\n"));
	}

	@Test
	void customSignNeedsPermissionAndItsFinishedTextCannotBeTyped() throws Exception
	{
		start(false);
		assertEquals("Sign 1: [iNFO] |  |  | \n", run("sign Alex 1 [iNFO]"));
		assertEquals("Sign 2 was cancelled\n", run("perm Alex customsigns.color", "sign Alex 2 &1[&9Info&1]||&7Click me!|"));
		assertEquals("Sign 3: §1[§9Info§1] |  | §7Click me! | \n", run("perm Steve customsigns.custom", "sign Steve 3 [iNFO]"));
	}

	@Test
	void customSignClickRunsItsActionWhenPermitted() throws Exception
	{
		start(false);
		run("perm Steve customsigns.custom", "sign Steve 1 [Info]", "sign Steve 2 [Spawn]", "sign Steve 3 [Day]", "sign Steve 4 [Kit]");
		assertEquals("[Steve] §aWelcome to the server!\n[Steve] §7Have fun.\n", run("click Steve 1"));
		assertEquals("Steve issued server command: /spawn\n", run("click Steve 2"));
		// The Day sign needs its own permission on top of customsigns.custom, and without it the
		// click prints nothing.
		assertEquals("", run("click Steve 3"));
		assertEquals("CONSOLE issued server command: /time set day\n", run("perm Steve customsigns.sign.day", "click Steve 3"));
		assertEquals("Steve issued server command: /kit starter\n[Steve] §dEnjoy your kit!\n", run("click Steve 4"));
	}

	@Test
	void placeholdersResolvedOnlyWithPermission() throws Exception
	{
		assertFalse(start(true).contains("PlaceholderAPI was not found"));
		assertEquals("Sign 1: %player_name% |  |  | \n", run("sign Steve 1 %player_name%"));
		assertEquals("Sign 2: Steve |  |  | \n", run("perm Steve customsigns.placeholders", "sign Steve 2 %player_name%"));
	}

	@Test
	void customCfgIsLoadedAndSavedForOtherCode() throws Exception
	{
		start(false);
		File file = new File(plugins, "CustomSigns/Custom.yml");
		// {} is an empty map, so One is a sign section with no entries.
		Files.writeString(file.toPath(), "Signs:\n  One: {}\n");
		CustomSigns.inst().loadCustomCFG();
		assertEquals(Set.of("One"), CustomSigns.inst().getCustomCFG().getConfigurationSection("Signs").getKeys(false));
		// Deleting the file before saving shows that save writes the values it holds, in SnakeYAML
		// block style.
		file.delete();
		CustomSigns.inst().saveCustomCFG();
		assertEquals("Signs:\n  One: {}\n", Files.readString(file.toPath()));
	}
}
