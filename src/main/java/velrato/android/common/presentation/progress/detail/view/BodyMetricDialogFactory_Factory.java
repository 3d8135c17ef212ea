/*
 * Dagger Factory for BodyMetricDialogFactory: get() constructs nothing and throws
 * NullPointerException through throw null.
 */
package velrato.android.common.presentation.progress.detail.view;

import dagger.internal.Factory;

public final class BodyMetricDialogFactory_Factory implements Factory<BodyMetricDialogFactory> {
  @Override
  public BodyMetricDialogFactory get() {
    throw null;
  }
}
