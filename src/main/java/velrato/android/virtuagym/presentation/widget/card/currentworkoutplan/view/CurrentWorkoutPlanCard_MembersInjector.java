/*
 * Dagger member injector for CurrentWorkoutPlanCard; injectMembers leaves the card untouched and
 * always throws when invoked.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.view;

import dagger.MembersInjector;

public final class CurrentWorkoutPlanCard_MembersInjector implements MembersInjector<CurrentWorkoutPlanCard> {
    @Override
    public void injectMembers(CurrentWorkoutPlanCard currentWorkoutPlanCard) {
        throw null;
    }
}
