/*
 * Implements Dagger's MembersInjector interface for the reminder service, with one injectMembers
 * method and no state of its own.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder;

import dagger.MembersInjector;

public final class NeoHealthGoReminderService_MembersInjector implements MembersInjector<NeoHealthGoReminderService>{
  @Override
  public void injectMembers(NeoHealthGoReminderService instance) {
    throw new NullPointerException();
  }
}
