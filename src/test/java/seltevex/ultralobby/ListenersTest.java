/*
 * Checks the plugin's event handling through StandIn: tab list and welcome on join, rank-formatted
 * chat, sign colours, join and quit lines, the server-list entry and the break, place and drop
 * protection.
 */
package seltevex.ultralobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static seltevex.ultralobby.StandIn.assertShows;
import static seltevex.ultralobby.StandIn.edit;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListenersTest {

	@TempDir
	Path folder;

	@Test
	void everyJoiningPlayerGetsTheTabList() throws Exception {
		// Each joiner gets the header with %player% replaced by their own name and & codes turned
		// into §.
		assertShows(StandIn.run(folder, "join Steve", "join Alex"),
				"* Steve tab-list header \"§aHello, Steve\" footer \"§7Have fun in the lobby\"",
				"* Alex tab-list header \"§aHello, Alex\" footer \"§7Have fun in the lobby\"");
	}

	@Test
	void joinMotdIsSentOnceWithTheNumberOnline() throws Exception {
		String out = StandIn.run(folder, "join Steve", "join Alex");
		assertShows(out, "[Alex] §fWelcome, §aAlex§f!", "[Alex] §fPlayers online: §a2");
		// Two pieces means Alex's welcome occurs once, so only Alex gets it; the count is 2
		// because Steve is already online.
		assertEquals(2, out.split("Welcome, §aAlex").length);
	}

	@Test
	void chatIsFormattedByRank() throws Exception {
		String out = StandIn.run(folder, "join Staff ultralobby.chatstaff ultralobby.chatvip", "join Vip ultralobby.chatvip", "join Joe",
				"chat Staff hi", "chat Vip hi", "chat Joe hi");
		// Staff holds both chat permissions but gets the staff format, so that rank wins over VIP.
		assertShows(out, "[Joe] §c[Staff] Staff » §fhi", "[Joe] §6[VIP] Vip » §fhi", "[Joe] §7Joe » §fhi");
	}

	@Test
	void onlyColorSignPlayersGetSignColoursAndName() throws Exception {
		String out = StandIn.run(folder, "join Ann ultralobby.colorsign", "join Bob", "sign Ann &aHi %p|x||", "sign Bob &aHi %p|x||");
		// The sign's lines are separated by |, giving "&aHi %p", "x" and two empty lines; Bob's
		// stay untouched.
		assertShows(out, "> the sign reads §aHi Ann|x||", "> the sign reads &aHi %p|x||");
	}

	@Test
	void joinAndQuitLinesOnlyWithPermissionAndNeverTheServerOnes() throws Exception {
		String out = StandIn.run(folder, "join Ann ultralobby.join ultralobby.leave", "join Bob", "quit Ann", "quit Bob");
		assertShows(out, "[console] §a+ §fAnn", "* Ann health 20.0", "* Ann food 20", "[console] §c- §fAnn");
		// With "the game" absent, the server's own join and leave lines never appear, not even for
		// Ann.
		assertFalse(out.contains("+ §fBob") || out.contains("- §fBob") || out.contains("the game"), out);
	}

	@Test
	void serverListShowsTheFileMotdAndOneMorePlayerUntilFull() throws Exception {
		StandIn lobby = new StandIn(folder, 3, true);
		edit(folder.resolve("plugins/UltraLobby/config.yml"), "&aUltraLobby server", "&bFresh");
		// With 1 of 3 online the list shows 1/2, one above the count; at 3 of 3 it stops at the
		// maximum.
		assertShows(lobby.run("join A", "serverping", "join B", "join C", "serverping"),
				"> MOTD §bFresh, players 1/2", "> MOTD §bFresh, players 3/3");
	}

	@Test
	void lobbyIsProtectedFromPlayersWithoutPermission() throws Exception {
		String out = StandIn.run(folder, "join Joe", "join Builder ultralobby.blockbreak ultralobby.blockplace ultralobby.itemdrop",
				"break Joe", "place Joe", "drop Joe", "break Builder", "place Builder", "drop Builder");
		assertShows(out, "[Joe] §cYou can not break blocks here.\n> BlockBreakEvent cancelled",
				"[Joe] §cYou can not place blocks here.\n> BlockPlaceEvent cancelled", "> PlayerDropItemEvent cancelled",
				"> BlockBreakEvent done\n> BlockPlaceEvent done\n> PlayerDropItemEvent done");
	}
}
