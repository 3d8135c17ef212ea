/*
 * Dagger Factory for ClubDetailItemMapper whose get returns nothing and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.model;

import dagger.internal.Factory;

public final class ClubDetailItemMapper_Factory implements Factory<ClubDetailItemMapper> {
  

  public ClubDetailItemMapper get() {
    throw null;
  }
}
