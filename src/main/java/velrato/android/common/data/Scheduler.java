package velrato.android.common.data;

public abstract class Scheduler<QueueType extends Queue, TaskType> {
}
