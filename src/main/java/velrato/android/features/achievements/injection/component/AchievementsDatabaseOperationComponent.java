/*
 * Dagger component, built on the application component, that fills the field-injected achievement
 * replace operations; each operation builds it and injects itself, as ReplaceAchievementDefinition
 * does in its init.
 */
package velrato.android.features.achievements.injection.component;

import dagger.Component;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.scope.DataMapperScope;
import velrato.android.features.achievements.domain.db.achievementdefinition.operation.ReplaceAchievementDefinition;
import velrato.android.features.achievements.domain.db.achievementinstance.operation.ReplaceAchievementInstance;

/**
 * Injects the achievement database operations.
 */
@DataMapperScope
@Component(dependencies = ApplicationComponent.class)
public interface AchievementsDatabaseOperationComponent {
  /**
   * There is one method for each operation class.
   */
  void inject(ReplaceAchievementInstance replaceAchievementInstance);

  void inject(ReplaceAchievementDefinition replaceAchievementDefinition);
}
