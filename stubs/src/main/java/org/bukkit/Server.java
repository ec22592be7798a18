// Stands in for a Bukkit server: loads one plug-in by its plugin.yml and runs the command lines fed to it.
package org.bukkit;

import java.io.File;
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
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final JavaPlugin plugin;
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

    public Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command != null) return plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        System.out.println("[" + sender.getName() + " ran] " + line);
        return ran.add(line);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args[0]);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ", 2);
            server.dispatchCommand(words[0].equals("console") ? server.console : server.player(words[0]), words[1]);
        }
    }
}
