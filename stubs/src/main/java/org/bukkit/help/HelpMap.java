// Stand-in for Bukkit 1.8.8's HelpMap: topics are named with the slash ("/ping").
package org.bukkit.help;

public interface HelpMap {
    HelpTopic getHelpTopic(String topicName);
}
