// Stands in for a Bukkit server: loads one plug-in by its plugin.yml and runs the command and click lines fed to it.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;
    public final Economy economy = new Economy();
    public final CommandSender console = new CommandSender("console");
    public final List<String> ran = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Server(String path) throws Exception {
        Bukkit.server = this;
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
            commands.put(name, new Command(name));
            command.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, commands.get(name)));
        });
        plugin.onEnable();
    }

    public Server getServicesManager() { return this; }

    /**
     * Returns the server's Economy whatever class is asked for, where Bukkit's services manager
     * gives the provider registered for that class, or null.
     */
    public <T> T load(Class<T> service) { return service.cast(economy); }

    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, and handlers are found again by reflection on each click
     * rather than bound at registration.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command != null) return plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        // A line naming no command from plugin.yml is only printed and kept in ran, giving true,
        // where Bukkit would run it through its command map.
        System.out.println("[" + sender.getName() + " ran] " + line);
        return ran.add(line);
    }

    public InventoryClickEvent click(Player player, int slot) throws Exception {
        InventoryClickEvent event = new InventoryClickEvent(player, player.view, player.view.items[slot]);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == InventoryClickEvent.class) method.invoke(listener, event);
            }
        }
        return event;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args[0]);
        for (String balance : Arrays.copyOfRange(args, 1, args.length)) {
            String[] pair = balance.split("=");
            server.economy.depositPlayer(server.player(pair[0]), Double.parseDouble(pair[1]));
        }
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ", 2);
            if (words[1].startsWith("click ")) server.click(server.player(words[0]), Integer.parseInt(words[1].substring(6)));
            else server.dispatchCommand(words[0].equals("console") ? server.console : server.player(words[0]), words[1]);
        }
    }
}
