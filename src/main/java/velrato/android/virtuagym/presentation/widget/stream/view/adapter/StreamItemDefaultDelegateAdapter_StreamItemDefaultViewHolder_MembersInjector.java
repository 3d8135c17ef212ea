/*
 * Dagger MembersInjector for the nested StreamItemDefaultViewHolder of
 * StreamItemDefaultDelegateAdapter: it casts its argument to that type, so another type fails with
 * ClassCastException, then throws NullPointerException without injecting anything.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter;

import dagger.MembersInjector;

public final class StreamItemDefaultDelegateAdapter_StreamItemDefaultViewHolder_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder instance = (StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder) o;
        throw null;
    }
}
