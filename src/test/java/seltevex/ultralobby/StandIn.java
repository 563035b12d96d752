/*
 * Gathers everything the StandInServer prints into a UTF-8 buffer that run returns, with static
 * helpers to read and edit the plugin's files and to look for expected lines in that output.
 */
package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/** The built plugin (target/classes, with its plugin.yml) started on the stand-in server in a folder. */
class StandIn {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final StandInServer server;

	StandIn(Path folder, int maxPlayers, boolean protocolLib) throws Exception {
		// Output is encoded as UTF-8 so § survives, and run decodes it the same way.
		server = new StandInServer(folder.toFile(), new PrintStream(out, true, "UTF-8"), maxPlayers, protocolLib);
		server.load(new File("target/classes"));
	}

	/** Takes the actions, stops the server and gives all it printed. */
	String run(String... actions) throws Exception {
		server.run(new BufferedReader(new StringReader(String.join("\n", actions))));
		// out is never cleared, so a second run on the same object returns the earlier output too.
		return out.toString("UTF-8");
	}

	static String run(Path folder, String... actions) throws Exception {
		return new StandIn(folder, 20, true).run(actions);
	}

	static String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	static void edit(Path file, String from, String to) throws Exception {
		Files.write(file, read(file).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	static void assertShows(String output, String... lines) {
		for (String line : lines) {
			// Each expected line must end a printed line but may begin mid-line.
			assertTrue(output.contains(line + "\n"), "missing «" + line + "» in:\n" + output);
		}
	}
}
