package velrato.android.virtuagym.data.injection.module

import dagger.Module
import velrato.android.virtuagym.presentation.navigation.Navigator

/**
 * Binds the habit widgets to the app: they navigate with the app's Navigator.
 */
@Module
class FitnessHabitsModule {

    fun providesNavigator(navigator: Navigator): Navigator = navigator
}
