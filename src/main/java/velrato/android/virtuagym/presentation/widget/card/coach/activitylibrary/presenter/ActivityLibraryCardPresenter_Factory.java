/*
 * A Dagger Factory whose get builds an ActivityLibraryCardPresenter through its no-argument
 * constructor, with no injected inputs passed in.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter;

import dagger.internal.Factory;

public final class ActivityLibraryCardPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new ActivityLibraryCardPresenter();
        throw null;
    }
}
