// Stands in for Bukkit's item types: the ones the plug-in uses.
package org.bukkit;

public enum Material { IRON_SWORD, DIAMOND_SWORD, NETHERITE_SWORD }
