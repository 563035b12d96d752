/*
 * Checks start-up: the enable message, the default files, the update check against a local HTTP
 * server, and the ProtocolLib warning.
 */
package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static seltevex.ultralobby.StandIn.assertShows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateApi;

class MainTest {

	@TempDir
	Path folder;

	@Test
	void enablesAndAnswersCommands() throws Exception {
		String out = StandIn.run(folder, "join Steve op", "chat Steve /ultralobby", "chat Steve /gamemode 1", "damage Steve 5");
		assertShows(out, "[console] §2UltraLobby §fPlugin enabled correctly (version:§4 1.0§f)",
				"[Steve]    §c§l   • §fThis plugin is developer by §c§lLobbyDev §7version (1.0§7)",
				"* Steve game mode CREATIVE", "> EntityDamageEvent cancelled");
		assertTrue(folder.resolve("plugins/UltraLobby/config.yml").toFile().isFile());
	}

	@Test
	void updateCheckShowsNewerVersion() throws Exception {
		// Port 0 lets the system choose a free port, which the next line reads back.
		HttpServer api = UpdateApi.start(0, "48830=2.0");
		// The port is handed over through the http.proxyPort property, which the finally block
		// clears so other tests see it unset.
		System.setProperty("http.proxyPort", "" + api.getAddress().getPort());
		try {
			assertShows(StandIn.run(folder), "[console] §2UltraLobby §cThere is a new version avilable. §e2.0 ");
		} finally {
			api.stop(0);
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	void writesTheDefaultFilesAndWarnsWithoutProtocolLib() throws Exception {
		// Passing false for protocolLib gives the warning, yet both default files checked below
		// are still written.
		assertShows(new StandIn(folder, 20, false).run(), "[console] §2UltraLobby §fThis plugin requieres §eProtocolLib§f.! ¡Please download...!");
		Path data = folder.resolve("plugins/UltraLobby");
		assertTrue(StandIn.read(data.resolve("config.yml")).contains("  Header: '&aHello, %player%'"));
		assertTrue(StandIn.read(data.resolve("lobby.yml")).contains("  world: world"));
	}
}
