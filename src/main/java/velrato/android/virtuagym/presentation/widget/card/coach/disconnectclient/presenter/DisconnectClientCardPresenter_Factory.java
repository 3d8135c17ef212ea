/*
 * A Dagger Factory whose get builds a DisconnectClientCardPresenter through its no-argument
 * constructor, with no injected inputs passed in.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.presenter;

import dagger.internal.Factory;

public final class DisconnectClientCardPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new DisconnectClientCardPresenter();
        throw null;
    }
}
