package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the server API: runs plug-in tasks.
 */
public class BukkitScheduler {

    private final List<Thread> tasks = new ArrayList<>();

    /**
     * Runs the task on a thread of its own, off the caller's.
     */
    public synchronized void runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Disabled plug-ins may start tasks here; Bukkit throws instead.
        Thread thread = new Thread(task, plugin.getDescription().getName() + " task");
        tasks.add(thread);
        thread.start();
    }

    /**
     * Waits for the tasks started so far, as the server does before it stops.
     */
    public void awaitTasks() {
        List<Thread> started;
        synchronized (this) {
            started = new ArrayList<>(tasks);
        }
        for (Thread thread : started) {
            try {
                thread.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
