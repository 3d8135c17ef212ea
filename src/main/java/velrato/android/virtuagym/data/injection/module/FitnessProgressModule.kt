package velrato.android.virtuagym.data.injection.module

import dagger.Module
import dagger.Provides
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.progress.detail.view.BodyMetricDialogFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.FitnessBodyMetricDialogFactory

/**
 * Binds the progress screens of the common code to the app: its body metric dialogs and its
 * navigator.
 */
@Module
class FitnessProgressModule {

    @Provides
    fun providesBodyMetricDialogFactory(factory: FitnessBodyMetricDialogFactory): BodyMetricDialogFactory = factory

    @Provides
    fun provideProgressNavigator(navigator: Navigator): IProgressNavigator = navigator
}
