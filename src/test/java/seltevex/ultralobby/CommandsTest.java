/*
 * Checks the plugin's commands end to end: each test scripts joins and chat lines through StandIn
 * in its own temporary folder and looks for the expected lines in the printed output.
 */
package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static seltevex.ultralobby.StandIn.assertShows;
import static seltevex.ultralobby.StandIn.edit;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

	@TempDir
	Path folder;

	@Test
	void reloadReadsTheEditedFiles() throws Exception {
		// config.yml and lobby.yml must exist after construction alone, since edit reads them
		// before any action runs.
		StandIn lobby = new StandIn(folder, 20, true);
		edit(folder.resolve("plugins/UltraLobby/config.yml"), "The config was reloaded.", "Edited.");
		edit(folder.resolve("plugins/UltraLobby/lobby.yml"), "x: 0.0", "x: 5.0");
		// Reload comes before /lobby, so the edited message and the teleport to x 5.0 show only if
		// reload rereads both files.
		String out = lobby.run("join Steve op", "chat Steve /ultralobby reload", "chat Steve /lobby");
		assertShows(out, "[Steve] §aEdited.", "* Steve teleported to world 5.0 64.0 0.0 yaw 0.0 pitch 0.0");
	}

	@Test
	void ultraLobbyVersionAndReloadWithoutPermission() throws Exception {
		assertShows(StandIn.run(folder, "join Joe", "chat Joe /ultralobby version", "chat Joe /ultralobby reload"),
				"[Joe] §2§lUltraLobby: §fThis in version... Cheking §e1.0", "[Joe] §cYou do not have permission to do that.");
	}

	@Test
	void pingShowsTheLatencyInItsColourAndNotToTheConsole() throws Exception {
		assertShows(StandIn.run(folder, "join Joe ping=180", "chat Joe /ping", "console ping"),
				"[Joe] §fYour ping: §2180ms", "[console] §4The console can not execute this command!");
	}

	@Test
	void clearChatGoesToEveryoneOnlyWithPermission() throws Exception {
		String out = StandIn.run(folder, "join Op op", "join Joe", "chat Joe /clearchat", "chat Op /clearchat");
		assertShows(out, "[Joe] §cYou do not have permission to do that.", "[Joe]   ", "[Op] §aThe chat was cleared.");
		// One occurrence splits into two pieces, so Joe sees the clear message once, from the Op's
		// broadcast and not from his own refused try.
		assertEquals(2, out.split("\\[Joe\\] §aThe chat was cleared.").length);
	}

	@Test
	void setLobbyStoresThePlaceThatLobbyAndJoinLeadTo() throws Exception {
		// Steve stands somewhere else when he runs /lobby, so the teleport shows the stored place,
		// yaw 90 and pitch 15 included.
		String out = StandIn.run(folder, "join Steve op", "move Steve world 10 70 -5 90 15", "chat Steve /setlobby",
				"move Steve world 0 64 0 0 0", "chat Steve /lobby", "join Alex", "console setlobby");
		String there = " teleported to world 10.0 70.0 -5.0 yaw 90.0 pitch 15.0";
		// Alex joins after /setlobby and lands on the same spot, so joining uses the stored lobby
		// as well.
		assertShows(out, "[Steve] §aThe lobby is set where you stand.", "* Steve" + there, "[Steve] §aWelcome back to the lobby.",
				"* Alex" + there, "[console] §4The console can not execute this command!");
		assertTrue(StandIn.read(folder.resolve("plugins/UltraLobby/lobby.yml")).contains("  yaw: 90.0"));
	}

	@Test
	void gameModeNeedsPermissionAndAKnownMode() throws Exception {
		// Steve is an op, so only the unknown mode stops him; onCommand returns false and the
		// usage text is printed.
		assertShows(StandIn.run(folder, "join Joe", "join Steve op", "chat Joe /gamemode 1", "chat Steve /gamemode flying"),
				"[Joe] §cYou do not have permission to do that.", "[Steve] /gamemode <0-3|survival|creative|adventure|spectator>");
	}

	@Test
	void flyTurnsOnThenOff() throws Exception {
		// assertShows only checks that each line appears, not their order.
		assertShows(StandIn.run(folder, "join Steve", "chat Steve /fly", "chat Steve /fly"),
				"[Steve] §aFlying on, Steve.", "* Steve allow flight true", "* Steve flying true",
				"[Steve] §cFlying off, Steve.", "* Steve flying false", "* Steve allow flight false");
	}

	@Test
	void listShowsTheNumberOnline() throws Exception {
		assertShows(StandIn.run(folder, "join Steve", "join Alex", "chat Steve /list"), "[Steve] §fOnline players: §c§l2");
	}

	@Test
	void pluginListHelpAndUnknownCommandsAreAnsweredFromTheConfig() throws Exception {
		String out = StandIn.run(folder, "join Joe", "chat Joe /plugins", "chat Joe /pl", "chat Joe /help", "chat Joe /nope");
		// Two occurrences split into three pieces, so /plugins and /pl each get the
		// private-plugins answer once.
		assertEquals(3, out.split("\\[Joe\\] §fPlugins: §a§cThe plugins of this server are private.\n").length);
		assertShows(out, "[Joe] §6Lobby help", "[Joe] §a/lobby §f- back to the lobby", "[Joe] §cUnknown command. Type /help for help.");
	}
}
