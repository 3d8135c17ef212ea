package velrato.android.features.vod.injection.component;

import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ProModule;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.presentation.resource.ResourceRetriever;

/**
 * View-level component; it keeps its modules only as fields, and only createUserDetails is built
 * here.
 */
public final class DaggerVideoOnDemandViewComponent implements VideoOnDemandViewComponent {
  public final ViewModule viewModule;

  public final ProModule proModule;

  public final ApplicationComponent applicationComponent;

  public DaggerVideoOnDemandViewComponent(ViewModule viewModule, ProModule proModule,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    this.viewModule = viewModule;
    this.proModule = proModule;
  }

  /**
   * A new UserDetails per call, with null checks on the application component's context and
   * resource retriever.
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

  public static final class Builder {
    public ViewModule viewModule;

    public ProModule proModule;

    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  }
}
