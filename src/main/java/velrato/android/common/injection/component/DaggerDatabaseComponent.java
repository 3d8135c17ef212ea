package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.presentation.resource.ResourceRetriever;

public final class DaggerDatabaseComponent implements DatabaseComponent {
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same wiring as the application component's version, but the dependencies are taken through
   * component methods that are checked for null.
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

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    /**
     * Rejects null right away with a NullPointerException, so build() only fails when this setter
     * was never called.
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw null;
      }
      this.applicationComponent = applicationComponent;
      return this;
    }

    public DatabaseComponent build() {
      // Throws IllegalStateException if no application component was set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseComponent(applicationComponent);
    }
  }
}
