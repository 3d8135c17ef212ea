/*
 * Serves as the Dagger Factory through which the object graph asks for
 * ClubMemberProDetailPresenter instances via get().
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter;

import dagger.internal.Factory;

public final class ClubMemberProDetailPresenter_Factory implements Factory<ClubMemberProDetailPresenter> {
  @Override
  public ClubMemberProDetailPresenter get() {
    new ClubMemberProDetailPresenter();
    throw null;
  }
}
