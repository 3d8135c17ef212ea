/*
 * Implements Dagger's Factory interface for the reminder interactor, with one get method and no
 * fields or state of its own.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder;

import dagger.internal.Factory;

public final class NeoHealthGoReminderInteractor_Factory implements Factory<NeoHealthGoReminderInteractor> {
  @Override
  public NeoHealthGoReminderInteractor get() {
    throw new NullPointerException();
  }
}
