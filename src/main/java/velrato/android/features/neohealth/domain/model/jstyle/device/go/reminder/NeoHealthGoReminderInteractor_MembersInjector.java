/*
 * Implements Dagger's MembersInjector interface for the reminder interactor, with one
 * injectMembers method and no fields or state of its own.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder;

import dagger.MembersInjector;

public final class NeoHealthGoReminderInteractor_MembersInjector implements MembersInjector<NeoHealthGoReminderInteractor>{
  @Override
  public void injectMembers(NeoHealthGoReminderInteractor instance) {
    throw new NullPointerException();
  }
}
