/*
 * A Dagger Factory whose get builds a WorkoutsLibraryCardPresenter through its no-argument
 * constructor, with no injected inputs passed in.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter;

import dagger.internal.Factory;

public final class WorkoutsLibraryCardPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new WorkoutsLibraryCardPresenter();
        throw null;
    }
}
