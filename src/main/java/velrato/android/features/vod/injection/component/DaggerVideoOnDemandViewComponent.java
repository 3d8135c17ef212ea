package velrato.android.features.vod.injection.component;

import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ProModule_ProvideProNavigatorFactory;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoOnDemandCollectionPresenter;
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoOnDemandCollectionWidget;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ProModule;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.presentation.resource.ResourceRetriever;

public final class DaggerVideoOnDemandViewComponent implements VideoOnDemandViewComponent {
  /**
   * Queried through ViewModule_ProvidesActivityFactory every time a navigator or dialog factory is
   * built; this class keeps no cached copy of the result.
   */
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
   * Checks the context and resource retriever with Preconditions.checkNotNull, so a null from
   * either fails with a NullPointerException, whereas newUserDetails would store it.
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
  public void inject(VideoOnDemandCollectionWidget instance) {
    // The presenter, the UserDetails and the ClubFeatures are built independently, so the widget's
    // UserDetails is not the one inside its presenter.
    instance.presenter = newVideoOnDemandCollectionPresenter();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Each call creates a new UserDetails with its own WeightConverter and copies unchecked values
   * from the application component.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * The activity is fetched from the module on this call, not reused from an earlier one.
   */
  public final NavigatorVideoOnDemand newNavigatorVideoOnDemand() {
    NavigatorVideoOnDemand instance = new NavigatorVideoOnDemand();
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    return instance;
  }

  /**
   * Fetches the activity separately from the navigator, then copies the accent color, the resource
   * retriever and the velocity and distance units from the application component.
   */
  public final DialogFactory newDialogFactory() {
    DialogFactory instance = new DialogFactory();
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    instance.accentColor = applicationComponent.getAccentColor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    return instance;
  }

  public final BecomeProController newBecomeProController() {
    BecomeProController instance = new BecomeProController();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.dialogFactory = newDialogFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * One build creates two UserDetails, one direct and one in its BecomeProController, plus one
   * module activity lookup for the navigator and another for the dialog factory.
   */
  public final VideoOnDemandCollectionPresenter newVideoOnDemandCollectionPresenter() {
    VideoOnDemandCollectionPresenter instance = new VideoOnDemandCollectionPresenter();
    instance.userDetails = newUserDetails();
    instance.navigatorVideoOnDemand = newNavigatorVideoOnDemand();
    instance.proNavigator = ProModule_ProvideProNavigatorFactory.provideProNavigator(proModule);
    instance.becomeProController = newBecomeProController();
    return instance;
  }

  /**
   * Used only by inject and the aliases below; its UserDetails is a new instance, distinct from
   * the widget's own.
   */
  public final ClubFeatures newClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = applicationComponent.getContext();
    instance.userDetails = newUserDetails();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final BecomeProController createBecomeProController() {
    return newBecomeProController();
  }
  public final BecomeProController injectBecomeProController() {
    return newBecomeProController();
  }
  public final ClubFeatures createClubFeatures() {
    return newClubFeatures();
  }
  public final ClubFeatures injectClubFeatures() {
    return newClubFeatures();
  }
  public final DialogFactory createDialogFactory() {
    return newDialogFactory();
  }
  public final DialogFactory injectDialogFactory() {
    return newDialogFactory();
  }
  public final NavigatorVideoOnDemand createNavigatorVideoOnDemand() {
    return newNavigatorVideoOnDemand();
  }
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final VideoOnDemandCollectionPresenter createVideoOnDemandCollectionPresenter() {
    return newVideoOnDemandCollectionPresenter();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    public ViewModule viewModule;

    public ProModule proModule;

    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  
    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder proModule(ProModule proModule) {
      this.proModule = Preconditions.checkNotNull(proModule);
      return this;
    }

    public Builder setProModule(ProModule proModule) {
      this.proModule = Preconditions.checkNotNull(proModule);
      return this;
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
     * ViewModule is checked first and has no default. ProModule defaults to a new instance, and
     * then ApplicationComponent is required; either missing requirement throws
     * IllegalStateException.
     */
    public DaggerVideoOnDemandViewComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      if (proModule == null) {
        proModule = new ProModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoOnDemandViewComponent(viewModule, proModule, applicationComponent);
    }
}
}
