/*
 * Dagger Factory for ClubContactItemPresenter whose get returns nothing and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact;

import dagger.internal.Factory;

public final class ClubContactItemPresenter_Factory implements Factory<ClubContactItemPresenter> {
  

  public ClubContactItemPresenter get() {
    throw null;
  }
}
