/*
 * A Dagger Factory whose get builds a ChallengeCardPresenter through its no-argument constructor,
 * taking no injected inputs.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.presenter;

import dagger.internal.Factory;

public final class ChallengeCardPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new ChallengeCardPresenter();
        throw null;
    }
}
