/*
 * Dagger component built on the application component for the habit insert, update and replace
 * operations; each of them hands itself to its own inject overload.
 */
package velrato.android.features.habits.injection.component;

import dagger.Component;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.scope.DataMapperScope;
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits;
import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits;
import velrato.android.features.habits.domain.db.habit.operation.UpdateHabits;

/**
 * Injects the habit database operations.
 */
@DataMapperScope
@Component(dependencies = ApplicationComponent.class)
public interface HabitDatabaseOperationComponent {
  /**
   * Java picks the overload by the argument's static type.
   */
  void inject(UpdateHabits updateHabits);

  void inject(InsertHabits insertHabits);

  void inject(ReplaceHabits replaceHabits);
}
