/*
 * Dagger factory for LinkedActivitiesListItemGrouper: every get() call builds a separate instance
 * through the no-argument constructor, never a shared one.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.model;

import dagger.internal.Factory;

public final class LinkedActivitiesListItemGrouper_Factory implements Factory<LinkedActivitiesListItemGrouper> {
  @Override
  public LinkedActivitiesListItemGrouper get() {
    return new LinkedActivitiesListItemGrouper();
  }

  public static final class InstanceHolder {
  }
}
