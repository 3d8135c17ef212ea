/*
 * Base class for a queue of tasks: a public task list, an active flag and an emptiness check that
 * reads that list.
 */
package velrato.android.common.data;

import java.util.ArrayList;
import java.util.List;

public abstract class Queue<TaskType> {
    public boolean active;
    public List<TaskType> tasks = new ArrayList();

    public boolean isEmpty() {
        return this.tasks.isEmpty();
    }
}
