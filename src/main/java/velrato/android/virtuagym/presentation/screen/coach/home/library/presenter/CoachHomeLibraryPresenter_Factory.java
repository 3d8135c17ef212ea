/*
 * A Dagger Factory whose get method builds a CoachHomeLibraryPresenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.presenter;

import dagger.internal.Factory;

public final class CoachHomeLibraryPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new CoachHomeLibraryPresenter();
    throw null;
  }
}
