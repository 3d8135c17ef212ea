/*
 * Dagger Factory for MessageInteractor; Dagger calls get() whenever one is requested.
 */
package velrato.android.virtuagym.presentation.screen.composepost.model;

import dagger.internal.Factory;

public final class MessageInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
