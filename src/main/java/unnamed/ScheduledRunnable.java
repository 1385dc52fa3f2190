/*
 * Wraps a Runnable with a time value for ScheduledBase; running it runs the task, and toString
 * appends the task.
 */
package unnamed;

public final class ScheduledRunnable extends ScheduledBase {
    public final Runnable task;

    public ScheduledRunnable(long when, Runnable task) {
        super(when);
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }

    @Override
    public String toString() {
        return super.toString() + this.task;
    }
}
