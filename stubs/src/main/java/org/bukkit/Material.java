package org.bukkit;

/**
 * Stand-in for the server API: block and item types, a few of them, named in the typed lines.
 */
public enum Material {
    STONE,
    DIRT,
    GRASS_BLOCK,
    COBBLESTONE,
    OAK_PLANKS,
    SAND,
    GLASS
}
