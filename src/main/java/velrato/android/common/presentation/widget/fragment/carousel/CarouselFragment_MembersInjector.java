/*
 * Dagger MembersInjector for CarouselFragment; injectMembers receives a fragment instance that has
 * already been constructed.
 */
package velrato.android.common.presentation.widget.fragment.carousel;

import dagger.MembersInjector;

public final class CarouselFragment_MembersInjector implements MembersInjector<CarouselFragment> {
  @Override
  public void injectMembers(CarouselFragment instance) {
    throw null;
  }
}
