/*
 * Implements Dagger's raw Factory type in the club workouts model package, so get takes no
 * arguments and returns Object.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model;

import dagger.internal.Factory;

public final class WorkoutsCardRetrieveInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
