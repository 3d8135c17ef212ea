/*
 * Builds the object graph behind AchievementActivity. The Builder collects an ApplicationComponent
 * and an ActivityModule, build() checks that both are set, and the constructor keeps the
 * application component and wraps the module's lifecycle factory in DoubleCheck.
 * injectAchievementActivity sets the activity's presenter from newAchievementPresenter. That
 * method assembles a model over a repository over an AchievementMapper holding instance and
 * definition mappers, and adds a bus and a SyncWorkerManager that takes its Context from the
 * application component. Apart from the lifecycle, nothing is cached: every new* or create* call
 * constructs fresh objects.
 */
package velrato.android.features.achievements.injection.component;

import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.features.achievements.domain.db.AchievementRepository;
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.model.AchievementModel;
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter;
import velrato.android.features.achievements.presentation.view.AchievementActivity;
import dagger.internal.Preconditions;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;

import javax.inject.Provider;

public final class DaggerAchievementsActivityComponent implements AchievementsActivityComponent {
  /**
   * Set once in the constructor; newSyncWorkerManager reads its Context on each call, so the
   * manager gets whatever the application component returns at that moment.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * DoubleCheck memoizes the factory: the first get() builds the Lifecycle, and later calls on
   * this provider return that same object for the life of this component.
   */
  public Provider<Lifecycle> lifecycleProvider;

  /**
   * build() reaches here only after both arguments passed its non-null checks; calling this
   * constructor directly skips them, and a null applicationComponent then surfaces as a
   * NullPointerException when newSyncWorkerManager calls getContext().
   */
  public DaggerAchievementsActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // No Lifecycle is created here, because DoubleCheck defers running the module's factory until
    // the first get() on lifecycleProvider.
    lifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
  }

  /**
   * Returns an empty Builder; both of its fields must be set before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void injectAchievementActivity(AchievementActivity instance) {
    // Each injection builds a whole new graph, so two activities injected through the same
    // component get separate presenters, models, repositories, mappers and buses.
    instance.presenter = newAchievementPresenter();
  }

  /**
   * Plain constructor with no fields filled; each call returns a distinct mapper, so every
   * AchievementMapper gets its own.
   */
  public final AchievementInstanceMapper newAchievementInstanceMapper() {
    AchievementInstanceMapper instance = new AchievementInstanceMapper();
    return instance;
  }

  public final AchievementDefinitionMapper newAchievementDefinitionMapper() {
    AchievementDefinitionMapper instance = new AchievementDefinitionMapper();
    return instance;
  }

  /**
   * The fields are assigned after the constructor returns, so AchievementMapper's constructor
   * cannot see instanceMapper or definitionMapper; both hold new objects once this method returns.
   */
  public final AchievementMapper newAchievementMapper() {
    AchievementMapper instance = new AchievementMapper();
    instance.instanceMapper = newAchievementInstanceMapper();
    instance.definitionMapper = newAchievementDefinitionMapper();
    return instance;
  }

  /**
   * The repository gets its own fresh AchievementMapper, so one presenter graph holds exactly one
   * mapper chain: repository, AchievementMapper, one instance mapper and one definition mapper.
   */
  public final AchievementRepository newAchievementRepository() {
    AchievementRepository instance = new AchievementRepository();
    instance.mapper = newAchievementMapper();
    return instance;
  }

  /**
   * Models from separate calls share no repository, because the repository is built anew inside
   * this call.
   */
  public final AchievementModel newAchievementModel() {
    AchievementModel instance = new AchievementModel();
    instance.achievementRepository = newAchievementRepository();
    return instance;
  }

  /**
   * A new bus per call, so the presenter's bus is a different object from the one
   * DaggerAchievementsViewComponent.injectViewHolder gives a view holder.
   */
  public final AchievementBus newAchievementBus() {
    AchievementBus instance = new AchievementBus();
    return instance;
  }

  /**
   * Context is fetched from the application component on each call; this method sets no other
   * field on the manager.
   */
  public final SyncWorkerManager newSyncWorkerManager() {
    SyncWorkerManager instance = new SyncWorkerManager();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * Trace of one call: model, then repository, then AchievementMapper with its instance and
   * definition mappers, then a bus, then a SyncWorkerManager, which is seven new objects besides
   * the presenter, none shared with any other call.
   */
  public final AchievementPresenter newAchievementPresenter() {
    AchievementPresenter instance = new AchievementPresenter();
    instance.model = newAchievementModel();
    instance.bus = newAchievementBus();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final AchievementBus createAchievementBus() {
    // Every alias only delegates, so each returns a new object per call exactly as its new*
    // counterpart does, and nothing it returns is shared with an injected presenter.
    return newAchievementBus();
  }
  public final AchievementDefinitionMapper createAchievementDefinitionMapper() {
    return newAchievementDefinitionMapper();
  }
  public final AchievementInstanceMapper createAchievementInstanceMapper() {
    return newAchievementInstanceMapper();
  }
  public final AchievementMapper createAchievementMapper() {
    return newAchievementMapper();
  }
  public final AchievementModel createAchievementModel() {
    return newAchievementModel();
  }
  public final AchievementPresenter createAchievementPresenter() {
    return newAchievementPresenter();
  }
  public final AchievementRepository createAchievementRepository() {
    return newAchievementRepository();
  }
  public final SyncWorkerManager createSyncWorkerManager() {
    return newSyncWorkerManager();
  }
  // END generated injection

  public static final class Builder {
    /**
     * Null until one of the two setters runs; build() refuses to proceed while it is still null.
     */
    public ApplicationComponent applicationComponent;

    public ActivityModule activityModule;

    public Builder() {
    }
  
    /**
     * checkNotNull throws NullPointerException at once on a null argument, so a missing component
     * is caught here rather than in build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Same effect as applicationComponent(...): both write the one field, and whichever setter
     * runs last wins.
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Rejects null immediately via checkNotNull; repeated calls overwrite the stored module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Writes the same field as activityModule(...), with the same null check.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Checks the application component first, then the module; whichever is still null makes
     * checkBuilderRequirement throw IllegalStateException naming that type.
     */
    public DaggerAchievementsActivityComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The constructor takes the module first and the component second, the reverse of the field
      // order in this builder.
      return new DaggerAchievementsActivityComponent(activityModule, applicationComponent);
    }
}
}
