// Stand-in for Bukkit 1.8.8's BlockPlaceEvent: only who does it.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event implements Cancellable {
    private boolean cancel;
    private final Player player;

    /**
     * Takes only the player; Bukkit's also takes the blocks, the item in hand and a build flag.
     */
    public BlockPlaceEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
