// Stand-in for Bukkit 1.8.8's PluginCommand: a plugin.yml command run by its executor; when the
// executor returns false, the sender gets the command's usage: plugin.yml's, or /<name> when it sets none.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage == null ? "/" + name : usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, commandLabel, args);
        if (!done && !usage.isEmpty()) {
            for (String line : usage.replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return done;
    }
}
