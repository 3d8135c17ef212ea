/*
 * Dagger component for activity database operations. It is scoped to DataMapperScope, depends on
 * the application component, and fills the fields of MoveActivities.
 */
package velrato.android.ui.activity.injection.component;

import dagger.Component;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.scope.DataMapperScope;
import velrato.android.ui.activity.domain.model.activity.MoveActivities;

/**
 * Injects the activity UI's database operations.
 */
@DataMapperScope
@Component(dependencies = ApplicationComponent.class)
public interface DatabaseOperationComponent {
  void inject(MoveActivities moveActivities);
}
