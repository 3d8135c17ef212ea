/*
 * A Dagger Factory whose get builds a CoachUserProfilePresenter through its no-argument
 * constructor, with no injected inputs passed in.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter;

import dagger.internal.Factory;

public final class CoachUserProfilePresenter_Factory implements Factory {
    @Override
    public Object get() {
        new CoachUserProfilePresenter();
        throw null;
    }
}
