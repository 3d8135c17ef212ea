/*
 * Dagger MembersInjector for CheckInCheckInBarcodeCreateActivity, which sets injected fields once
 * Android has created the activity.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view;

import dagger.MembersInjector;

public final class CheckInCheckInBarcodeCreateActivity_MembersInjector implements MembersInjector<CheckInCheckInBarcodeCreateActivity> {
  @Override
  public void injectMembers(CheckInCheckInBarcodeCreateActivity instance) {
    throw null;
  }
}
