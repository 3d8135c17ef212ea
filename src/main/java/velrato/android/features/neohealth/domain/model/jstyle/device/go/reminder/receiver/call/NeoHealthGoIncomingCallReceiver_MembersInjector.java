/*
 * Implements Dagger's MembersInjector interface for the call receiver, with one injectMembers
 * method and no state of its own.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.receiver.call;

import dagger.MembersInjector;

public final class NeoHealthGoIncomingCallReceiver_MembersInjector implements MembersInjector<NeoHealthGoIncomingCallReceiver>{
  @Override
  public void injectMembers(NeoHealthGoIncomingCallReceiver instance) {
    throw new NullPointerException();
  }
}
