/*
 * Dagger Factory for PlanInstanceDurationInteractor; get() is what Dagger calls to supply one.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail;

import dagger.internal.Factory;

public final class PlanInstanceDurationInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
