/*
 * Dagger MembersInjector that casts its argument to StreamItemActivitiesListItemAdapter, so
 * another type fails with ClassCastException, then throws NullPointerException without setting any
 * members.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter;

import dagger.MembersInjector;

public final class StreamItemActivitiesListItemAdapter_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        StreamItemActivitiesListItemAdapter instance = (StreamItemActivitiesListItemAdapter) o;
        throw null;
    }
}
