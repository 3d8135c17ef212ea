/*
 * Supplies ClubGoalMapper instances for ReplaceClubGoalsForClub, building each one's UserDetails
 * from the context and resource retriever of a parent ApplicationComponent. Every mapper,
 * UserDetails and WeightConverter is new per request, and nothing is cached. The Builder must
 * receive the parent component before build.
 */
package velrato.android.common.injection.component;

import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.presentation.resource.ResourceRetriever;

public final class DaggerDatabaseComponent implements DatabaseComponent {
  /**
   * Queried on every UserDetails build. Context and retriever sharing depends on the parent.
   */
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike newUserDetails, this fails with NullPointerException if the parent returns a null
   * context or retriever.
   */
  public final UserDetails makeUserDetails() {
    UserDetails details = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    details.context = context;
    ResourceRetriever retriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    details.resourceRetriever = retriever;
    details.weightConverter = new WeightConverter();
    return details;
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(ReplaceClubGoalsForClub instance) {
    // Replaces the field with a newly built mapper on each call.
    instance.clubGoalMapper = newClubGoalMapper();
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  public final ClubGoalMapper newClubGoalMapper() {
    ClubGoalMapper instance = new ClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final ClubGoalMapper createClubGoalMapper() {
    return newClubGoalMapper();
  }
  public final UserDetails createUserDetails() {
    return newUserDetails();
  }
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        // Throwing null raises a NullPointerException, so a null parent is rejected here.
        throw null;
      }
      this.applicationComponent = applicationComponent;
      return this;
    }

    public DaggerDatabaseComponent build() {
      // Throws IllegalStateException if neither setter was called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseComponent(applicationComponent);
    }
  
    /**
     * Same effect as setApplicationComponent. Either setter satisfies build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
}
}
