package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the server API: an online player. What the player is told, and every change made
 * to the player, is printed behind the player's name.
 */
public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private boolean op;

    public Player(String name, PrintStream out) {
        this.name = name;
        // As on a server without sign-in: the same name always gets the same id.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    /**
     * An operator has every node, as nodes that no plug-in declares default to operators.
     */
    @Override
    public boolean hasPermission(String node) {
        // Unlike Bukkit, ops here also get nodes declared default false or not-op.
        return op || permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setGameMode(GameMode mode) {
        // Only printed; no game mode is kept.
        print("game mode " + mode);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public void print(String text) {
        out.println("[" + name + "] " + text);
    }

    /**
     * Messages made of chat components, such as the action bar.
     */
    public class Spigot {

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            print(type + ": " + BaseComponent.toPlainText(components));
        }
    }
}
