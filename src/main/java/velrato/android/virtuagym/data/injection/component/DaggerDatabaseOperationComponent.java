package velrato.android.virtuagym.data.injection.component;

import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper;

public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseOperationComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Every call builds a new mapper and a new UserDetails, so no state is shared between callers.
   */
  public final RecentSearchMapper getRecentSearchMapper() {
    RecentSearchMapper mapper = new RecentSearchMapper();
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.getContext();
    // Throws here if the application component hands back a null context, before it can reach
    // UserDetails.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    userDetails.weightConverter = new WeightConverter();
    mapper.userDetails = userDetails;
    return mapper;
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // A null component is rejected at set time, not later at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DatabaseOperationComponent build() {
      // build() throws if setApplicationComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseOperationComponent(applicationComponent);
    }
  }
}
