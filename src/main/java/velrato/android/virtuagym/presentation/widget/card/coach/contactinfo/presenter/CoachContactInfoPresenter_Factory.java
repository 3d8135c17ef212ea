/*
 * A Dagger Factory whose get builds a CoachContactInfoPresenter through its no-argument
 * constructor, with no injected inputs passed in.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.presenter;

import dagger.internal.Factory;

public final class CoachContactInfoPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new CoachContactInfoPresenter();
        throw null;
    }
}
