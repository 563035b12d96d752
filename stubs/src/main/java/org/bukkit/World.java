// Stand-in for Bukkit 1.8.8's World: only its name.
package org.bukkit;

public interface World {
    String getName();
}
