/*
 * BungeeCord runs each task on its owner plug-in's executor service, so tasks run side by side.
 * Here every due task runs in turn on one thread that polls every 20 ms, or on the console thread
 * during passMinute, so a slow task holds back the rest. A period also counts from the due time,
 * not from when the run ends.
 */
package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * The stand-in proxy's scheduler. Tasks run on real time on one thread of their own; passMinute
 * lets one minute pass at once and runs what falls due in it on the caller's thread.
 */
public class StubScheduler implements TaskScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private int nextId;
    /** Milliseconds that passMinute added to the real clock. */
    private long skipped;

    private class Task implements ScheduledTask {
        final int id;
        final Plugin owner;
        final Runnable task;
        final long period;
        long due;

        Task(Plugin owner, Runnable task, long delay, long period) {
            this.id = nextId++;
            this.owner = owner;
            this.task = task;
            this.period = period;
            this.due = now() + delay;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public Runnable getTask() {
            return task;
        }

        @Override
        public void cancel() {
            StubScheduler.this.cancel(this);
        }
    }

    private long now() {
        return System.currentTimeMillis() + skipped;
    }

    void start() {
        Thread thread = new Thread(() -> {
            while (true) {
                runDue();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Scheduler");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Moves the clock one minute on and runs every task that is due by then.
     */
    synchronized void passMinute() {
        skipped += TimeUnit.MINUTES.toMillis(1);
        runDue();
    }

    private synchronized void runDue() {
        for (Task t : new ArrayList<>(tasks)) {
            if (!tasks.contains(t) || t.due > now()) continue;
            if (t.period > 0) t.due += t.period;
            else tasks.remove(t);
            try {
                t.task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void cancel(int id) {
        tasks.removeIf(t -> t.id == id);
    }

    @Override
    public synchronized void cancel(ScheduledTask task) {
        tasks.remove(task);
    }

    @Override
    public synchronized int cancel(Plugin plugin) {
        int before = tasks.size();
        tasks.removeIf(t -> t.owner == plugin);
        return before - tasks.size();
    }

    @Override
    public ScheduledTask runAsync(Plugin owner, Runnable task) {
        return schedule(owner, task, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
        return schedule(owner, task, delay, 0, unit);
    }

    @Override
    public synchronized ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
        Task scheduled = new Task(owner, task, unit.toMillis(delay), unit.toMillis(period));
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public Unsafe unsafe() {
        return new Unsafe() {
            @Override
            public ExecutorService getExecutorService(Plugin plugin) {
                return plugin.getExecutorService();
            }
        };
    }
}
