/*
 * Supplies IProNavigator as a new ProNavigatorStub on every call, while a null module throws
 * NullPointerException.
 */
package velrato.android.common.injection.module;

import velrato.android.common.presentation.navigation.IProNavigator;

public final class ProModule_ProvideProNavigatorFactory {
  public static IProNavigator provideProNavigator(ProModule instance) {
    if (instance == null) {
      throw null;
    }
    return new ProNavigatorStub();
  }
}
