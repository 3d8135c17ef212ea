/*
 * Raw Dagger MembersInjector for CheckInBarcodeCleanTask: injectMembers casts its argument,
 * failing with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.cleaner.task;

import dagger.MembersInjector;

public final class CheckInBarcodeCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CheckInBarcodeCleanTask task = (CheckInBarcodeCleanTask) instance;
    throw null;
  }
}
