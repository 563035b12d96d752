// Stand-in for Bukkit 1.8.8's FileConfigurationOptions: whether save writes the defaults too.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    boolean copyDefaults;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
