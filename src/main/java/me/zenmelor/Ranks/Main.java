/*
 * Sells three ranks through a chest menu. When a player types /ranks or /rank, the plugin builds a
 * 27-slot inventory titled with a gold bold "Rank shop" and places three swords in it, each with a
 * cost lore line, then opens it for that player. The click listener recognizes the menu by that
 * same title and cancels every click made in it. It identifies the chosen rank by the item's
 * material and exact lore text. If the Vault balance covers the price, it withdraws the money,
 * announces the purchase and runs console commands that assign the team and permission group.
 */
package me.zenmelor.Ranks;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Economy provider looked up once in onEnable and read by onClick on every inventory click to
     * get balances and withdraw money.
     */
    public Economy eco;

    @Override
    public void onEnable() {
        // Set before the listener is registered on the next line, so onClick never runs before
        // this field is assigned.
        eco = getServer().getServicesManager().load(Economy.class);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Compares the alias as typed, so both /ranks and /rank open the shop; any other label
        // falls through to return false.
        if (label.equalsIgnoreCase("ranks") || label.equalsIgnoreCase("rank")) {

            // Only a Player has an inventory view to open, so the console gets a message and the
            // command still counts as handled.
            if (!(sender instanceof Player)) {
                sender.sendMessage("You can't do this!");
                return true;
            } else {



                // This exact title, colour codes included, is what onClick compares against, so
                // both strings must change together.
                Inventory inv = Bukkit.createInventory(null, 27, ChatColor.GOLD.toString() + ChatColor.BOLD + "Rank shop");

                ItemStack vip = new ItemStack(Material.IRON_SWORD);
                ItemMeta vipMeta = vip.getItemMeta();
                vipMeta.setDisplayName(ChatColor.AQUA + "VIP");
                List<String> loreVIP = new ArrayList<String>();
                // onClick matches this lore text with contains, so the price shown here and the
                // price checked there must be edited as a pair.
                loreVIP.add(ChatColor.GREEN + "Cost: $20000");
                vipMeta.setLore(loreVIP);
                vip.setItemMeta(vipMeta);

                ItemStack vipPlus = new ItemStack(Material.DIAMOND_SWORD);
                ItemMeta vipPlusMeta = vipPlus.getItemMeta();
                vipPlusMeta.setDisplayName(ChatColor.AQUA + "VIP+");
                List<String> loreVIPPlus = new ArrayList<String>();
                loreVIPPlus.add(ChatColor.GREEN + "Cost: $50000");
                vipPlusMeta.setLore(loreVIPPlus);
                vipPlus.setItemMeta(vipPlusMeta);

                ItemStack mvp = new ItemStack(Material.NETHERITE_SWORD);
                ItemMeta mvpMeta = mvp.getItemMeta();
                mvpMeta.setDisplayName(ChatColor.AQUA + "MVP");
                List<String> loreMVP = new ArrayList<String>();
                loreMVP.add(ChatColor.GREEN + "Cost: $100000");
                mvpMeta.setLore(loreMVP);
                mvp.setItemMeta(mvpMeta);

                // Slots count from 0 in rows of nine, so 11, 13 and 14 fall in the middle row at
                // columns 3, 5 and 6.
                inv.setItem(11, vip);
                inv.setItem(13, vipPlus);
                inv.setItem(14, mvp);

                ((Player) sender).openInventory(inv);

                return true;
            }

        }
        return false;
    }

    @EventHandler

    public void onClick(InventoryClickEvent e) {
        // Balance is read once per click and compared with each price below.
        Player player = (Player) e.getWhoClicked();
        double money = eco.getBalance(player);
        if(e.getView().getTitle().equalsIgnoreCase(ChatColor.GOLD.toString() + ChatColor.BOLD + "Rank shop")){
            // Cancelling applies to every click in this view, the player's own inventory included,
            // so nothing can be taken from or put into the shop.
            e.setCancelled(true);
            // Empty slots and items without lore can't be shop items
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasLore()) {
                return;
            }
            // Material picks the rank and the lore line confirms the item came from the shop; for
            // example, an iron sword carrying "Cost: $20000" takes the VIP path.
            if(e.getCurrentItem().getType().equals(Material.IRON_SWORD)){
                if(e.getCurrentItem().getItemMeta().getLore().contains(ChatColor.GREEN + "Cost: $20000")){
                    // The comparison is inclusive: with a balance of exactly 20000 the purchase
                    // goes through and leaves 0.
                    if(money >= 20000){
                        eco.withdrawPlayer(player, 20000);
                        player.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "YOU HAVE UNLOCKED THE VIP RANK!");
                        // The broadcast loop includes the buyer, who therefore gets both the
                        // personal and the public message.
                        for (Player online: Bukkit.getServer().getOnlinePlayers()){
                            online.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + player.getName() + " HAS UNLOCKED THE VIP RANK!");
                        }
                        // Run as the console so they need no player permission: the first adds the
                        // buyer to the VIP scoreboard team, the second sets their lp parent group
                        // to vip.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "team join VIP " + player.getName());
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + player.getName() + " parent set vip");
                    }else{
                        // Nothing is withdrawn and the menu stays open, so the player can pick
                        // another rank.
                        player.sendMessage("You don't have $20000");
                    }
                }
            }else if(e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)){
                // Same flow as VIP, with the price and rank names changed to VIP+ and 50000.
                if(e.getCurrentItem().getItemMeta().getLore().contains(ChatColor.GREEN + "Cost: $50000")) {
                    if(money >= 50000){
                        eco.withdrawPlayer(player, 50000);
                        player.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "YOU HAVE UNLOCKED THE VIP+ RANK!");
                        for (Player online: Bukkit.getServer().getOnlinePlayers()){
                            online.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + player.getName() + " HAS UNLOCKED THE VIP+ RANK!");
                        }
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "team join VIP+ " + player.getName());
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + player.getName() + " parent set vip+");
                    }else{
                        player.sendMessage("You don't have $50000");
                    }
                }
            }else if(e.getCurrentItem().getType().equals(Material.NETHERITE_SWORD)) {
                // Same flow again for MVP at 100000.
                if (e.getCurrentItem().getItemMeta().getLore().contains(ChatColor.GREEN + "Cost: $100000")) {
                    if(money >= 100000){
                        eco.withdrawPlayer(player, 100000);
                        player.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "YOU HAVE UNLOCKED THE MVP RANK!");
                        for (Player online: Bukkit.getServer().getOnlinePlayers()){
                            online.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + player.getName() + " HAS UNLOCKED THE MVP RANK!");
                        }
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "team join MVP " + player.getName());
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + player.getName() + " parent set mvp");
                    }else{
                        player.sendMessage("You don't have $100000");
                    }
                }
            }
        }
    }
}
