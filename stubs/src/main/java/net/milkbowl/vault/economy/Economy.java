// Stands in for Vault and the economy plug-in behind it: balances in memory by player.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

public class Economy {
    private final Map<Player, Double> balances = new HashMap<>();

    public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }

    public void depositPlayer(Player player, double amount) { balances.merge(player, amount, Double::sum); }

    /**
     * Returns nothing; Vault returns an EconomyResponse.
     */
    public void withdrawPlayer(Player player, double amount) {
        depositPlayer(player, -amount);
        System.out.printf("[economy] %s paid $%.2f, $%.2f left%n", player.getName(), amount, getBalance(player));
    }
}
