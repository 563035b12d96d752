package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;

import standin.StandInServer;

/** Runs the built plugin (target/classes, with its plugin.yml) on the stand-in server in a folder. */
class StandIn {

	static String run(Path folder, String... actions) throws Exception {
		return run(folder, 20, true, actions);
	}

	static String run(Path folder, int maxPlayers, boolean protocolLib, String... actions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(folder.toFile(), new PrintStream(out, true, "UTF-8"), maxPlayers, protocolLib);
		server.load(new File("target/classes"));
		server.run(new BufferedReader(new StringReader(String.join("\n", actions))));
		return out.toString("UTF-8");
	}

	static void assertShows(String output, String... lines) {
		for (String line : lines) {
			assertTrue(output.contains(line + "\n"), "missing «" + line + "» in:\n" + output);
		}
	}
}
