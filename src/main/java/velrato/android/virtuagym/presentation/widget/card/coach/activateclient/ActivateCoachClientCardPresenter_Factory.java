/*
 * A Dagger Factory whose get builds an ActivateCoachClientCardPresenter through its no-argument
 * constructor, with no injected inputs passed in.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient;

import dagger.internal.Factory;

public final class ActivateCoachClientCardPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new ActivateCoachClientCardPresenter();
        throw null;
    }
}
