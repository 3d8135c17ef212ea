/*
 * Dagger component, scoped to DataMapperScope and taking its bindings from ApplicationComponent,
 * that fills the @Inject fields of the objects passed to it.
 */
package velrato.android.activity_core.injection.component;

import dagger.Component;

import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAsNewPlanDefinitions;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.scope.DataMapperScope;

/**
 * Injects the activity core's database operations.
 */
@DataMapperScope
@Component(dependencies = ApplicationComponent.class)
public interface ActivityCoreDatabaseOperationComponent {
  /**
   * injectTo and inject differ only in name; Dagger treats each one-argument void method as
   * members injection.
   */
  void injectTo(SendAsNewPlanDefinitions sendAsNewPlanDefinitions);

  void inject(ReplaceAllActivityDefinitions replaceAllActivityDefinitions);
}
