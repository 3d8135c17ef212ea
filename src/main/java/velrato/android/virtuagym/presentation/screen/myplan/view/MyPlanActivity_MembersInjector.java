/*
 * Declares the Dagger MembersInjector for MyPlanActivity, the interface Dagger uses to inject
 * members into an existing activity.
 */
package velrato.android.virtuagym.presentation.screen.myplan.view;

import dagger.MembersInjector;

public final class MyPlanActivity_MembersInjector implements MembersInjector<MyPlanActivity> {
    @Override
    public void injectMembers(MyPlanActivity instance) {
        throw null;
    }
}
