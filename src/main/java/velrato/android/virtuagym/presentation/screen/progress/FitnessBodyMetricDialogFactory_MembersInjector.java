/*
 * Dagger MembersInjector for FitnessBodyMetricDialogFactory; it holds no fields, so injectMembers
 * works only with the instance passed in as its single argument.
 */
package velrato.android.virtuagym.presentation.screen.progress;

import dagger.MembersInjector;

public final class FitnessBodyMetricDialogFactory_MembersInjector implements MembersInjector<FitnessBodyMetricDialogFactory> {

    /**
     * Takes no providers, so one injector can be built up front and reused for every instance.
     */
    public FitnessBodyMetricDialogFactory_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(FitnessBodyMetricDialogFactory instance) {
        throw null;
    }

    
}
