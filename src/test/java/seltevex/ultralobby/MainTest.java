package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static seltevex.ultralobby.StandIn.assertShows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
}
