package velrato.android.features.vod.injection.component;

import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

/**
 * Builds objects for the data-mapper scope from the application component's dependencies.
 */
public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Each call returns a new UserDetails; callers never share one instance through this method.
   */
  public final UserDetails createUserDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.getContext();
    // The application component must not return null here; a null fails at once with Dagger's
    // message.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    // Each UserDetails gets its own WeightConverter, built without dependencies.
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  /**
   * Holds the application component to pass to the component constructor.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  }
}
