package velrato.android.ui.activity.domain.repository;

import dagger.MembersInjector;

public final class ActivityInfoInteractor_MembersInjector implements MembersInjector<ActivityInfoInteractor> {
  @Override
  public void injectMembers(ActivityInfoInteractor instance) {
    throw null;
  }
}
