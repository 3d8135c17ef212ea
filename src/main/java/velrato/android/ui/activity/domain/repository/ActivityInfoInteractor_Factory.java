/*
 * Dagger Factory for ActivityInfoInteractor, imported from the activity_core model package into
 * this repository package and reached through get().
 */
package velrato.android.ui.activity.domain.repository;

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;

import dagger.internal.Factory;

public final class ActivityInfoInteractor_Factory implements Factory<ActivityInfoInteractor> {
  @Override
  public ActivityInfoInteractor get() {
    throw null;
  }
}
