package me.zenmelor.Ranks;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {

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
        server.dispatchCommand(server.console, "ranks");
        assertEquals(List.of("You can't do this!"), server.console.messages);
    }
}
