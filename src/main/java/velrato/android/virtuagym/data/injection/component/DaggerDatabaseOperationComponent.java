/*
 * Builds the mappers needed by the replace, insert and update operations for notifications,
 * groups, recent searches, club events and social updates, and writes them into those operations'
 * fields. Its one dependency is the ApplicationComponent handed to the Builder, which supplies the
 * context and resource retriever that every UserDetails carries. Nothing is cached: each inject,
 * new, create or get call builds a fresh object graph, so no two operations ever share a mapper or
 * a UserDetails.
 */
package velrato.android.virtuagym.data.injection.component;

import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.virtuagym.domain.db.socialupdate.operation.ReplaceSocialUpdates;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents;
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups;
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications;
import velrato.android.virtuagym.domain.db.recentsearch.operation.InsertRecentSearches;
import velrato.android.virtuagym.domain.db.recentsearch.operation.UpdateRecentSearch;
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper;

public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  /**
   * The only source of context and resource retriever; it is read again on every UserDetails build
   * rather than copied at construction.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * No null check here; Builder.build ensures the component is non-null before calling this
   * constructor.
   */
  public DaggerDatabaseOperationComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Behaves the same as builder(); both return a new, empty Builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds the same graph as newRecentSearchMapper, but throws a NullPointerException with the
   * given message if the application component returns a null context or resource retriever,
   * whereas newUserDetails would store the null.
   */
  public final RecentSearchMapper getRecentSearchMapper() {
    RecentSearchMapper mapper = new RecentSearchMapper();
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    userDetails.weightConverter = new WeightConverter();
    mapper.userDetails = userDetails;
    return mapper;
  }

  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(ReplaceNotifications instance) {
    instance.mapper = newNotificationMapper();
  }

  public void inject(ReplaceGroups instance) {
    instance.mapper = newGroupMapper();
  }

  public void inject(UpdateRecentSearch instance) {
    // UpdateRecentSearch and InsertRecentSearches each receive their own RecentSearchMapper and
    // UserDetails, so changing one operation's mapper leaves the other's untouched.
    instance.mapper = newRecentSearchMapper();
  }

  public void inject(InsertRecentSearches instance) {
    instance.mapper = newRecentSearchMapper();
  }

  public void inject(ReplaceClubEvents instance) {
    // ReplaceClubEvents keeps its mapper in clubEventMapper, whereas the other operations use a
    // field named mapper.
    instance.clubEventMapper = newClubEventMapper();
  }

  public void inject(ReplaceSocialUpdates instance) {
    instance.mapper = newSocialUpdateMapper();
  }

  /**
   * The notification, group, club event and social update mapper factories call only the
   * no-argument constructor and read nothing from the application component.
   */
  public final NotificationMapper newNotificationMapper() {
    NotificationMapper instance = new NotificationMapper();
    return instance;
  }

  public final GroupMapper newGroupMapper() {
    GroupMapper instance = new GroupMapper();
    return instance;
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Reads context and resource retriever on each call without a null check, so a null from the
   * component is stored as is; the weight converter is always new.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * Two calls give two mappers, each holding its own UserDetails and WeightConverter.
   */
  public final RecentSearchMapper newRecentSearchMapper() {
    RecentSearchMapper instance = new RecentSearchMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubEventMapper newClubEventMapper() {
    ClubEventMapper instance = new ClubEventMapper();
    return instance;
  }

  public final SocialUpdateMapper newSocialUpdateMapper() {
    SocialUpdateMapper instance = new SocialUpdateMapper();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final ClubEventMapper createClubEventMapper() {
    return newClubEventMapper();
  }
  public final GroupMapper createGroupMapper() {
    return newGroupMapper();
  }
  public final NotificationMapper createNotificationMapper() {
    return newNotificationMapper();
  }
  public final RecentSearchMapper createRecentSearchMapper() {
    return newRecentSearchMapper();
  }
  public final SocialUpdateMapper createSocialUpdateMapper() {
    return newSocialUpdateMapper();
  }
  public final UserDetails createUserDetails() {
    return newUserDetails();
  }
  /**
   * Returns a new UserDetails exactly as createUserDetails does; no existing object is injected.
   */
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    /**
     * Null until one of the two setters runs; build checks it.
     */
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    /**
     * setApplicationComponent and applicationComponent behave the same: both reject null
     * immediately, so a null fails here rather than at build, and the last value set wins.
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if neither setter was called; otherwise the component is built
     * around the stored value.
     */
    public DaggerDatabaseOperationComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseOperationComponent(applicationComponent);
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
}
}
