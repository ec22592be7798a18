// Stands in for Bukkit's mark on a class whose event methods the server calls.
package org.bukkit.event;

public interface Listener {}
