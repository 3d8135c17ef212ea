/*
 * Adapts ExternalActionHandler to Dagger's Factory interface, whose single get method is the
 * provider entry point.
 */
package velrato.android.common.presentation.navigation;

import dagger.internal.Factory;

public final class ExternalActionHandler_Factory implements Factory<velrato.android.common.presentation.navigation.ExternalActionHandler> {
  @Override
  public velrato.android.common.presentation.navigation.ExternalActionHandler get() {
    throw null;
  }
}
