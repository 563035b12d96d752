package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static seltevex.ultralobby.StandIn.assertShows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListenersTest {

	@TempDir
	Path folder;

	@Test
	void everyJoiningPlayerGetsTheTabList() throws Exception {
		assertShows(StandIn.run(folder, "join Steve", "join Alex"),
				"* Steve tab-list header \"§aHello, Steve\" footer \"§7Have fun in the lobby\"",
				"* Alex tab-list header \"§aHello, Alex\" footer \"§7Have fun in the lobby\"");
	}

	@Test
	void joinMotdIsSentOnceWithTheNumberOnline() throws Exception {
		String out = StandIn.run(folder, "join Steve", "join Alex");
		assertShows(out, "[Alex] §fWelcome, §aAlex§f!", "[Alex] §fPlayers online: §a2");
		assertEquals(2, out.split("Welcome, §aAlex").length);
	}

	@Test
	void chatIsFormattedByRank() throws Exception {
		String out = StandIn.run(folder, "join Staff ultralobby.chatstaff", "join Vip ultralobby.chatvip", "join Joe",
				"chat Staff hi", "chat Vip hi", "chat Joe hi");
		assertShows(out, "[Joe] §c[Staff] Staff » §fhi", "[Joe] §6[VIP] Vip » §fhi", "[Joe] §7Joe » §fhi");
	}

	@Test
	void onlyColorSignPlayersGetSignColoursAndName() throws Exception {
		String out = StandIn.run(folder, "join Ann ultralobby.colorsign", "join Bob", "sign Ann &aHi %p|x||", "sign Bob &aHi %p|x||");
		assertShows(out, "> the sign reads §aHi Ann|x||", "> the sign reads &aHi %p|x||");
	}
}
