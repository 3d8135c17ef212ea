/*
 * Dagger Factory whose get constructs a ClubDetailPresenter, discards it, and then throws a
 * NullPointerException, so no instance reaches the caller.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.presenter;

import dagger.internal.Factory;

public final class ClubDetailPresenter_Factory implements Factory<ClubDetailPresenter> {
  

  public ClubDetailPresenter get() {
    new ClubDetailPresenter();
    throw null;
  }
}
