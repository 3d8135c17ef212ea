package velrato.android.common.data.rxjava;

import java.util.List;

import rx.functions.Func1;

/**
 * Utility Func1 that returns one value from a list, or null if the list is empty.
 */
public class GetOne<ListType> implements Func1<List<ListType>, ListType> {

    @Override
    public ListType call(List<ListType> listTypes) {
        // The list must not be null; an empty list gives null, so downstream steps must accept
        // null.
        if (listTypes.isEmpty()) {
            return null;
        } else {
            return listTypes.get(0);
        }
    }

}
