/*
 * Implements Dagger's MembersInjector for TrainingSummaryActivity; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view;

import dagger.MembersInjector;

public final class TrainingSummaryActivity_MembersInjector implements MembersInjector<TrainingSummaryActivity> {
  @Override
  public void injectMembers(TrainingSummaryActivity activity) {
    throw null;
  }
}
