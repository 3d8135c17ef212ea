/*
 * Sets the presenter field of a CoachMembershipConfirmationFragment from a Provider that is held
 * in a final field. The provider is given once, through the constructor or the static create
 * method. Each injectMembers call asks it for a value and passes that value to the static
 * injectPresenter setter.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter;

import javax.inject.Provider;

public final class CoachMembershipConfirmationFragment_MembersInjector
    implements MembersInjector<CoachMembershipConfirmationFragment> {

  public final Provider<CoachMembershipConfirmationPresenter> presenterProvider;

  public CoachMembershipConfirmationFragment_MembersInjector(
      Provider<CoachMembershipConfirmationPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoachMembershipConfirmationFragment> create(
      Provider<CoachMembershipConfirmationPresenter> presenterProvider) {

    return new CoachMembershipConfirmationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoachMembershipConfirmationFragment instance) {
    // Each call runs get again, so the provider's scoping decides whether separate fragments share
    // one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the written field, which must be visible to this class in the same
   * package.
   */
  @InjectedFieldSignature("velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment.presenter")
  public static void injectPresenter(
      CoachMembershipConfirmationFragment instance,
      CoachMembershipConfirmationPresenter presenter) {

    instance.presenter = presenter;
  }
}
