// Stands in for a player: the open view starts as the player's own inventory, as in the game.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    public Inventory view = new Inventory(36, "Crafting");

    public Player(String name) { super(name); }

    public void openInventory(Inventory inventory) {
        System.out.println("[" + getName() + " opened] " + inventory);
        view = inventory;
    }
}
