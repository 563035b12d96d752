// Stand-in for Bukkit 1.8.8's Entity.
package org.bukkit.entity;

public interface Entity {
}
