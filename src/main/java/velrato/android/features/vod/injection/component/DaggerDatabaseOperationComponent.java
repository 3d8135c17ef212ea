package velrato.android.features.vod.injection.component;

import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper;
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  /**
   * Supplies the context and resource retriever to every object built here; it is set once in the
   * constructor and read again on each factory call.
   */
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Checks both inputs with Preconditions.checkNotNull, so a null context or resource retriever
   * fails here with a NullPointerException instead of being stored. Each call returns a new
   * UserDetails with its own WeightConverter.
   */
  public final UserDetails createUserDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(InsertVideoOnDemandVideos instance) {
    // Each inject call gives the operation a freshly built mapper, so two injected operations
    // never share one.
    instance.mapper = newVideoOnDemandVideoMapper();
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Stores whatever the application component returns, null included, because there is no null
   * check on this path.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  public final ClubFeatures newClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = applicationComponent.getContext();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * One mapper build yields two distinct UserDetails, each with its own WeightConverter: one
   * inside its ClubFeatures and one assigned to the mapper directly.
   */
  public final VideoOnDemandVideoMapper newVideoOnDemandVideoMapper() {
    VideoOnDemandVideoMapper instance = new VideoOnDemandVideoMapper();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final ClubFeatures createClubFeatures() {
    return newClubFeatures();
  }
  public final ClubFeatures injectClubFeatures() {
    return newClubFeatures();
  }
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final VideoOnDemandVideoMapper createVideoOnDemandVideoMapper() {
    return newVideoOnDemandVideoMapper();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if no ApplicationComponent was given. Both setter names above
     * store it the same way and reject null with a NullPointerException.
     */
    public DaggerDatabaseOperationComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseOperationComponent(applicationComponent);
    }
}
}
