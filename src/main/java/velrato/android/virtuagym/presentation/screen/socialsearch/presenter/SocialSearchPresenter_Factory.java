/*
 * Dagger Factory for SocialSearchPresenter whose get builds an instance, discards it, then throws
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.presenter;

import dagger.internal.Factory;

public final class SocialSearchPresenter_Factory implements Factory<SocialSearchPresenter> {
  @Override
  public SocialSearchPresenter get() {
    new SocialSearchPresenter();
    throw null;
  }
}
