/*
 * Dagger Factory for ConfirmationTextFactory, supplying instances only through its get method.
 */
package velrato.android.common.presentation.widget.confirmation.model;

import dagger.internal.Factory;

public final class ConfirmationTextFactory_Factory implements Factory<ConfirmationTextFactory> {
  @Override
  public ConfirmationTextFactory get() {
    throw null;
  }
}
