/*
 * Dagger MembersInjector for PlanInstanceDurationInteractor; injectMembers acts on an existing
 * interactor after casting it from Object.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail;

import dagger.MembersInjector;

public final class PlanInstanceDurationInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    PlanInstanceDurationInteractor interactor = (PlanInstanceDurationInteractor) o;
    throw null;
  }
}
