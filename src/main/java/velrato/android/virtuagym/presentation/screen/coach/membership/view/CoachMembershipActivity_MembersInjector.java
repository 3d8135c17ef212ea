/*
 * Fills the presenter and dialogFactory fields of a CoachMembershipActivity. The two providers are
 * fixed when the injector is built, either by the constructor or by the static create method. Each
 * injectMembers call then takes one value from each provider, presenter first and dialog factory
 * second, and hands them to the static setters. Those setters can also be called on their own to
 * assign one field without going through a provider.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;

import javax.inject.Provider;

public final class CoachMembershipActivity_MembersInjector
    implements MembersInjector<CoachMembershipActivity> {

  public final Provider<CoachMembershipPresenter> presenterProvider;

  public final Provider<DialogFactory> dialogFactoryProvider;

  public CoachMembershipActivity_MembersInjector(
      Provider<CoachMembershipPresenter> presenterProvider,
      Provider<DialogFactory> dialogFactoryProvider) {

    this.presenterProvider = presenterProvider;

    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  public static MembersInjector<CoachMembershipActivity> create(
      Provider<CoachMembershipPresenter> presenterProvider,
      Provider<DialogFactory> dialogFactoryProvider) {

    return new CoachMembershipActivity_MembersInjector(presenterProvider, dialogFactoryProvider);
  }

  @Override
  public void injectMembers(CoachMembershipActivity instance) {
    // Get runs again on every injection, so whether each activity receives a new presenter or a
    // shared one depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());

    injectDialogFactory(instance, dialogFactoryProvider.get());
  }

  /**
   * The annotation names the exact field that this setter writes. That field must not be private,
   * because the assignment reaches it directly from this class in the same package.
   */
  @InjectedFieldSignature("velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity.presenter")
  public static void injectPresenter(
      CoachMembershipActivity instance, CoachMembershipPresenter presenter) {

    instance.presenter = presenter;
  }

  @InjectedFieldSignature("velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity.dialogFactory")
  public static void injectDialogFactory(
      CoachMembershipActivity instance, DialogFactory dialogFactory) {

    instance.dialogFactory = dialogFactory;
  }
}
