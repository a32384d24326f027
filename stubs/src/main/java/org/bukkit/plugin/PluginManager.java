package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the server API: enables and disables plug-ins and passes each event to the
 * EventHandler methods of the enabled plug-ins' listeners.
 */
public class PluginManager {

    private final PrintStream out;
    private final Set<Plugin> enabled = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(PrintStream out) {
        this.out = out;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, while the server also takes non-public handler
        // methods; the server also throws when the plug-in is not enabled, but this registers
        // anyway.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void callEvent(Object event) {
        for (Handler handler : handlers) {
            if (enabled.contains(handler.plugin) && handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    out.println("[server] Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.plugin.getDescription().getName() + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        out.println("[server] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
        enabled.add(plugin);
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            out.println("[server] Disabling " + plugin.getDescription().getName());
            plugin.onDisable();
        }
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }
}
