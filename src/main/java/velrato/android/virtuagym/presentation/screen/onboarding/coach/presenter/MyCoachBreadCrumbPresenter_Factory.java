/*
 * Dagger Factory for MyCoachBreadCrumbPresenter; get() is what a generated component invokes to
 * provide that presenter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter;

import dagger.internal.Factory;

public final class MyCoachBreadCrumbPresenter_Factory implements Factory<MyCoachBreadCrumbPresenter> {
  @Override
  public MyCoachBreadCrumbPresenter get() {
    new MyCoachBreadCrumbPresenter();
    throw null;
  }
}
