package org.bukkit.block;

import org.bukkit.Material;

/**
 * Stand-in for the server API: a block in the world.
 */
public interface Block {

    Material getType();
}
