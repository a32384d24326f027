package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Stand-in for the server API: the items a player holds.
 */
public class PlayerInventory {

    private final Player owner;
    private final List<Material> contents = new ArrayList<>();

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    /**
     * Every item is kept, with no slot limit, while the server API's addItem takes item stacks and
     * returns those that did not fit.
     */
    public void addItem(Material item) {
        contents.add(item);
        owner.print("inventory " + contents);
    }

    public void clear() {
        contents.clear();
        owner.print("inventory cleared");
    }
}
