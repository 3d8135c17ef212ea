/*
 * Dagger Factory whose get returns a newly constructed ReviewDialogInteractor on every call, so no
 * instance is shared.
 */
package velrato.android.common.presentation.widget.dialog.rate;

import dagger.internal.Factory;

public final class ReviewDialogInteractor_Factory implements Factory<ReviewDialogInteractor> {
  @Override
  public ReviewDialogInteractor get() {
    return new ReviewDialogInteractor();
  }

  public static final class InstanceHolder {
  }
}
