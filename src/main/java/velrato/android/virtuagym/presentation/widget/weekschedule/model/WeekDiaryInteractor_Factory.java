/*
 * A Dagger Factory for WeekDiaryInteractor. get throws NullPointerException and never returns an
 * instance.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.model;

import dagger.internal.Factory;

public final class WeekDiaryInteractor_Factory implements Factory<WeekDiaryInteractor> {
  @Override
  public WeekDiaryInteractor get() {
    throw null;
  }
}
