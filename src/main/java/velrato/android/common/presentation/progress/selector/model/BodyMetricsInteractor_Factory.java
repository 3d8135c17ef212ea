/*
 * Dagger Factory for BodyMetricsInteractor: get() constructs nothing and throws
 * NullPointerException through throw null.
 */
package velrato.android.common.presentation.progress.selector.model;

import dagger.internal.Factory;

public final class BodyMetricsInteractor_Factory implements Factory<BodyMetricsInteractor> {
  @Override
  public BodyMetricsInteractor get() {
    throw null;
  }
}
