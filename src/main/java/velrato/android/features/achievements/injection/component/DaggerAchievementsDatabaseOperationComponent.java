/*
 * Fills the mapper field of each replace operation by hand. One inject overload gives
 * ReplaceAchievementInstance a new AchievementInstanceMapper, and the other gives
 * ReplaceAchievementDefinition a new AchievementDefinitionMapper. The Builder demands a non-null
 * ApplicationComponent before build(), and the component keeps it in a field.
 */
package velrato.android.features.achievements.injection.component;

import dagger.internal.Preconditions;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.features.achievements.domain.db.achievementdefinition.operation.ReplaceAchievementDefinition;
import velrato.android.features.achievements.domain.db.achievementinstance.operation.ReplaceAchievementInstance;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;

/**
 * Database operation component. It declares no bindings of its own; it fills the mapper of the
 * achievement instance operation.
 */
public final class DaggerAchievementsDatabaseOperationComponent implements AchievementsDatabaseOperationComponent {
  /**
   * Set once by the constructor from the builder's checked value.
   */
  public final ApplicationComponent applicationComponent;

  public DaggerAchievementsDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Overwrites any mapper already in the field with a new one on each call; a null argument throws
   * NullPointerException on the assignment.
   */
  @Override
  public void inject(ReplaceAchievementInstance replaceAchievementInstance) {
    replaceAchievementInstance.achievementInstanceMapper = new AchievementInstanceMapper();
  }

  /**
   * Follows the same pattern for definitions: injecting one operation twice leaves it holding a
   * second, distinct mapper.
   */
  @Override
  public void inject(ReplaceAchievementDefinition replaceAchievementDefinition) {
    replaceAchievementDefinition.achievementDefinitionMapper = new AchievementDefinitionMapper();
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    /**
     * checkNotNull rejects null at once, so build() sees either a real component or a field that
     * was never set.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationComponent(...) was never called.
     */
    public DaggerAchievementsDatabaseOperationComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAchievementsDatabaseOperationComponent(applicationComponent);
    }
  }
}
