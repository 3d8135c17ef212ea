/*
 * Dagger MembersInjector for AlarmReceiver that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.reminder;

import dagger.MembersInjector;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  @Override // dagger.MembersInjector
  public void injectMembers(AlarmReceiver alarmReceiver) {
    // throw null raises a NullPointerException.
    throw null;
  }
}
