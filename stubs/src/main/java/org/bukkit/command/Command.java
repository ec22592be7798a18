// Stands in for a Bukkit command declared in plugin.yml.
package org.bukkit.command;

public class Command {
    public final String name;

    public Command(String name) { this.name = name; }
}
