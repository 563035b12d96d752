// Stand-in for Bukkit 1.8.8's Configuration.
package org.bukkit.configuration;

public interface Configuration {
}
