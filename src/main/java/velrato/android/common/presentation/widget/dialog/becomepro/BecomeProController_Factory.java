/*
 * Dagger Factory for BecomeProController, supplying controllers only through its get method.
 */
package velrato.android.common.presentation.widget.dialog.becomepro;

import dagger.internal.Factory;

public final class BecomeProController_Factory implements Factory<BecomeProController> {
  @Override
  public BecomeProController get() {
    throw null;
  }
}
