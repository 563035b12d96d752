// Stand-in for Bukkit 1.8.8's SignChangeEvent: the four lines a player writes on a sign.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event implements Cancellable {
    private boolean cancel;
    private final Player player;
    private final String[] lines;

    /**
     * Takes no sign block, unlike Bukkit's constructor, which takes one as well.
     */
    public SignChangeEvent(Player thePlayer, String[] theLines) {
        player = thePlayer;
        lines = theLines;
    }

    public Player getPlayer() {
        return player;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
