package seltevex.ultralobby;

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
		StandIn lobby = new StandIn(folder, 20, true);
		edit(folder.resolve("plugins/UltraLobby/config.yml"), "The config was reloaded.", "Edited.");
		edit(folder.resolve("plugins/UltraLobby/lobby.yml"), "x: 0.0", "x: 5.0");
		String out = lobby.run("join Steve op", "chat Steve /ultralobby reload", "chat Steve /lobby");
		assertShows(out, "[Steve] §aEdited.", "* Steve teleported to world 5.0 64.0 0.0 yaw 0.0 pitch 0.0");
	}
}
