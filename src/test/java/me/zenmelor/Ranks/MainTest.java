/*
 * Each test loads the plug-in built into target/classes on a fresh stub server, drives it with
 * commands and slot clicks, and checks the shop view's text, the chat messages, the balances and
 * the server commands the plug-in dispatches.
 */
package me.zenmelor.Ranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {

    /**
     * Turns the & colour codes of expected texts into the section sign, so "&6" matches what
     * ChatColor.GOLD prints.
     */
    private static String colored(String text) {
        return text.replace('&', '\u00A7');
    }

    @Test
    public void rankOpensTheShopForPlayersOnly() throws Exception {
        Server server = new Server("target/classes");
        Player alex = server.player("alex");
        server.dispatchCommand(alex, "rank");
        assertEquals(colored("&6&lRank shop\n  11: IRON_SWORD &bVIP [&aCost: $20000]\n  13: DIAMOND_SWORD &bVIP+ [&aCost: $50000]"
                + "\n  14: NETHERITE_SWORD &bMVP [&aCost: $100000]"), alex.view.toString());
        // The console is not a Player, so it gets only the refusal message and no view.
        server.dispatchCommand(server.console, "ranks");
        assertEquals(List.of("You can't do this!"), server.console.messages);
    }

    @Test
    public void buyingVipPlusPaysGrantsAndTellsEveryone() throws Exception {
        Server server = new Server("target/classes");
        Player alex = server.player("alex");
        Player bob = server.player("bob");
        // Alex holds exactly the VIP+ cost of 50000, so buying slot 13 leaves a balance of 0.
        server.economy.depositPlayer(alex, 50000);
        server.dispatchCommand(alex, "ranks");
        assertTrue(server.click(alex, 13).cancelled);
        assertEquals(0, server.economy.getBalance(alex), 0);
        String told = colored("&6&lalex HAS UNLOCKED THE VIP+ RANK!");
        assertEquals(List.of(colored("&6&lYOU HAVE UNLOCKED THE VIP+ RANK!"), told), alex.messages);
        assertEquals(List.of(told), bob.messages);
        // These name no plug-in command, so the server records them here instead of running them.
        assertEquals(List.of("team join VIP+ alex", "lp user alex parent set vip+"), server.ran);
    }

    @Test
    public void clicksThatBuyNothing() throws Exception {
        Server server = new Server("target/classes");
        Player bob = server.player("bob");
        server.economy.depositPlayer(bob, 19999);
        // No shop is open yet, so slot 11 of the 36-slot crafting view is empty and the click
        // stays uncancelled.
        assertFalse(server.click(bob, 11).cancelled);
        server.dispatchCommand(bob, "rank");
        // Slot 4 of the open shop holds no rank item; the click is still cancelled but sends
        // nothing.
        assertTrue(server.click(bob, 4).cancelled);
        assertTrue(bob.messages.isEmpty());
        server.click(bob, 11);
        // 19999 is one short of the VIP price of 20000, so nothing is withdrawn or dispatched.
        assertEquals(List.of("You don't have $20000"), bob.messages);
        assertEquals(19999, server.economy.getBalance(bob), 0);
        assertTrue(server.ran.isEmpty());
    }
}
