/*
 * Supplies the IProNavigator binding by returning the injected app Navigator.
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Preconditions;

import velrato.android.common.presentation.navigation.IProNavigator;
import velrato.android.virtuagym.presentation.navigation.Navigator;

public final class FitnessProModule_ProvideProNavigatorFactory {
  /**
   * The app's Navigator opens the pro screens.
   */
  public static IProNavigator provideProNavigator(FitnessProModule instance, Navigator navigator) {
    if (instance == null) {
      // throw null raises a NullPointerException and rejects a missing module instance.
      throw null;
    }
    return Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
  }
}
