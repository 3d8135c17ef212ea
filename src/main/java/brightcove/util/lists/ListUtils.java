package brightcove.util.lists;

import java.util.List;

public final class ListUtils {
    // Returns the given list unchanged.
    public static List passThrough(List list) {
        // No copy is made, so the caller and the result share one list, and null comes back as
        // null.
        return list;
    }
}
