package org.bukkit.command;

/**
 * Stand-in for the server API: a command that a plug-in declares in its plugin.yml.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Hands the command to its executor; false when it has none.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No usage text on false, unlike Bukkit.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
