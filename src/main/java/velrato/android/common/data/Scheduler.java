/*
 * Generic scheduler base, tied to a Queue subtype and a task type, with a nested Runnable.
 */
package velrato.android.common.data;

public abstract class Scheduler<QueueType extends Queue, TaskType> {

    public static class ThrowingRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }
}
