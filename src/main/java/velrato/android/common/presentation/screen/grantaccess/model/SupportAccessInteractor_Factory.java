/*
 * Dagger Factory for SupportAccessInteractor: get() constructs nothing and throws
 * NullPointerException through throw null.
 */
package velrato.android.common.presentation.screen.grantaccess.model;

import dagger.internal.Factory;

public final class SupportAccessInteractor_Factory implements Factory<SupportAccessInteractor> {
  @Override
  public SupportAccessInteractor get() {
    throw null;
  }
}
