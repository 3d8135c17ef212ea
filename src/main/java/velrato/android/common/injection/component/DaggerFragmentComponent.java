/*
 * Wires the objects that three fragment types need, building them by hand. Each inject overload
 * forwards to an injectXxx method, which builds a fresh object graph and writes it straight into
 * the fragment's fields. Shared services (contexts, resource retriever, database, platform URL,
 * accent color) come from the parent ApplicationComponent, and a Lifecycle and a Context come from
 * the FragmentModule. Those two module values are wrapped in DoubleCheck, so each is created on
 * first use and then reused by every later injection through this component. Every other object,
 * UserDetails included, is built anew on each call. The createX helpers null-check what the parent
 * returns, while the newX helpers further down store parent values unchecked.
 */
package velrato.android.common.injection.component;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.LengthConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.module.FragmentModule;
import velrato.android.common.injection.module.FragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.FragmentModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.common.presentation.progress.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricsFragment;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;

import javax.inject.Provider;

/**
 * Objects that this class constructs itself are not shared between calls. Two fragments injected
 * by the same instance therefore share only the Lifecycle and the Context from the DoubleCheck
 * providers, plus whatever the parent component hands back.
 */
public final class DaggerFragmentComponent implements FragmentComponent {

  // BEGIN inject overloads (delegate to the injectXxx methods)
  @Override
  public void inject(BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
    // Each overload only forwards to the matching injectXxx method. Java picks which overload runs
    // from the argument's declared type at the call site.
    injectBottomSheetFilterOptionFragment(bottomSheetFilterOptionFragment);
  }

  @Override
  public void inject(FilterEquipmentBottomSheetFragment filterEquipmentBottomSheetFragment) {
    injectFilterEquipmentBottomSheetFragment(filterEquipmentBottomSheetFragment);
  }

  @Override
  public void inject(ProgressMetricsFragment progressMetricsFragment) {
    // The progress-metrics path is the only one that reads the cached Lifecycle and Context
    // providers.
    injectProgressMetricsFragment(progressMetricsFragment);
  }

  // END inject overloads

    public final ApplicationComponent applicationComponent;
    /**
     * Cached Lifecycle from FragmentModule. DoubleCheck calls the factory on the first get() and
     * returns that same object afterwards, so every presenter built through this component
     * observes one Lifecycle.
     */
    public Provider<Lifecycle> lifecycleProvider;
    /**
     * Cached Context from FragmentModule under the same memoizing rule. Only
     * injectProgressMetricsFragment reads it.
     */
    public Provider<Context> contextProvider;

    /**
     * Nothing is checked here: a null applicationComponentParam goes unnoticed until an inject
     * method calls through it and throws NullPointerException. The module is captured only inside
     * the two factories, and DoubleCheck defers them, so its provides methods do not run until a
     * fragment that needs them is injected.
     */
    public DaggerFragmentComponent(FragmentModule fragmentModuleParam, ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
        this.lifecycleProvider = DoubleCheck.provider(new FragmentModule_ProvidesLifecycleFactory(fragmentModuleParam));
        this.contextProvider = DoubleCheck.provider(new FragmentModule_ProvidesContextFactory(fragmentModuleParam));
    }

    /**
     * Builds the graph bottom-up. The ImageLoader gets the application context through its
     * constructor and the platform URL as a field, then goes onto the adapter, and only the
     * finished adapter is assigned to the fragment. Each call yields a new adapter and a new
     * loader.
     */
    @Override
    public void injectBottomSheetFilterOptionFragment(BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
        BottomSheetFilterOptionAdapter bottomSheetFilterOptionAdapter = new BottomSheetFilterOptionAdapter();
        // checkNotNull throws a NullPointerException carrying this message when the parent returns
        // null, so a missing context fails here rather than inside ImageLoader.
        Context context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        ImageLoader customImageLoader = new ImageLoader(context);
        PlatformUrl platformUrl = Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl(), "Cannot return null from a non-@Nullable component method");
        customImageLoader.platformUrl = platformUrl;
        bottomSheetFilterOptionAdapter.imageLoader = customImageLoader;
        bottomSheetFilterOptionFragment.adapter = bottomSheetFilterOptionAdapter;
    }

    /**
     * The body is empty, so the fragment comes back to the caller untouched.
     */
    @Override
    public void injectFilterEquipmentBottomSheetFragment(FilterEquipmentBottomSheetFragment filterEquipmentBottomSheetFragment) {
    }

    /**
     * Assembles the presenter in dependency order. First the Lifecycle, then a TimeFrameSelector
     * with its own factory, repository and UserDetails, then a second UserDetails and a second
     * BodyMetricRepository for the presenter itself, and finally the accent color on the fragment.
     * The selector and the presenter never share a repository or a UserDetails. Counting every
     * createUserDetails call, both direct and through createBodyMetricMapper (two each), one
     * injection builds nine UserDetails: 2, 1, 2, 1, 1 and 2.
     */
    @Override
    public void injectProgressMetricsFragment(ProgressMetricsFragment progressMetricsFragment) {
        ProgressMetricsPresenter progressMetricsPresenter = new ProgressMetricsPresenter();
        progressMetricsPresenter.lifecycle = this.lifecycleProvider.get();
        TimeFrameSelector timeFrameSelector = new TimeFrameSelector();
        TimeFrameFactory timeFrameFactory = new TimeFrameFactory();
        Context context = this.contextProvider.get();
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        // The factory receives its resource retriever before it is attached to the selector, so
        // the selector is only ever given a factory that is already filled.
        timeFrameFactory.resourceRetriever = resourceRetriever;
        timeFrameSelector.timeFrameFactory = timeFrameFactory;
        BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
        SQLiteDatabase sQLiteDatabase = Preconditions.checkNotNull(this.applicationComponent.getSQLiteDatabase(), "Cannot return null from a non-@Nullable component method");
        bodyMetricDataMapper.database = sQLiteDatabase;
        this.createBodyMetricMapper();
        this.createUserDetails();
        BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
        BodyMetricMapper bodyMetricMapper = this.createBodyMetricMapper();
        bodyMetricRepository.mapper = bodyMetricMapper;
        timeFrameSelector.bodyMetricRepository = bodyMetricRepository;
        UserDetails userDetails = this.createUserDetails();
        timeFrameSelector.userDetails = userDetails;
        // Runs only after the selector's timeFrameFactory, bodyMetricRepository and userDetails
        // have all been set, and before the selector is handed to the presenter.
        TimeFrameSelector_MembersInjector.inject(timeFrameSelector);
        progressMetricsPresenter.timeFrameSelector = timeFrameSelector;
        UserDetails userDetails2 = this.createUserDetails();
        // This UserDetails is separate from the selector's and comes from its own
        // createUserDetails call.
        progressMetricsPresenter.userDetails = userDetails2;
        BodyMetricRepository bodyMetricRepository2 = new BodyMetricRepository();
        BodyMetricMapper bodyMetricMapper2 = this.createBodyMetricMapper();
        bodyMetricRepository2.mapper = bodyMetricMapper2;
        // A second repository with its own mapper graph, distinct from the instance held by the
        // selector.
        progressMetricsPresenter.bodyMetricRepository = bodyMetricRepository2;
        progressMetricsFragment.presenter = progressMetricsPresenter;
        AccentColor accentColor = Preconditions.checkNotNull(this.applicationComponent.getAccentColor(), "Cannot return null from a non-@Nullable component method");
        // Assigned last. If the parent returns a null accent color, checkNotNull throws after
        // presenter has been written, leaving the fragment with presenter set but accentColor
        // unset.
        progressMetricsFragment.accentColor = accentColor;
    }

    /**
     * Builds one BodyMetricMapper over a fresh BodyMetricUnitSystemConverter whose weight, length
     * and distance converters and definition repository are all new objects. Two createUserDetails
     * calls happen inside, one for the distance converter and one for the unit converter, so those
     * two never refer to the same UserDetails. A null context or resource retriever from the
     * parent surfaces as a NullPointerException from createUserDetails.
     */
    public final BodyMetricMapper createBodyMetricMapper() {
        BodyMetricMapper bodyMetricMapper = new BodyMetricMapper();
        BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter = new BodyMetricUnitSystemConverter();
        WeightConverter weightConverter = new WeightConverter();
        bodyMetricUnitSystemConverter.weightConverter = weightConverter;
        LengthConverter lengthConverter = new LengthConverter();
        bodyMetricUnitSystemConverter.lengthConverter = lengthConverter;
        DistanceConverter distanceConverter = new DistanceConverter();
        UserDetails userDetails = this.createUserDetails();
        distanceConverter.userDetails = userDetails;
        bodyMetricUnitSystemConverter.distanceConverter = distanceConverter;
        BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
        BodyMetricDefinitionMapper bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
        bodyMetricDefinitionRepository.mapper = bodyMetricDefinitionMapper;
        bodyMetricUnitSystemConverter.repository = bodyMetricDefinitionRepository;
        UserDetails userDetails2 = this.createUserDetails();
        bodyMetricUnitSystemConverter.userDetails = userDetails2;
        bodyMetricMapper.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter;
        return bodyMetricMapper;
    }

    /**
     * Each call returns a new UserDetails holding the parent's getContext() value (not
     * getApplicationContext()), the parent's resource retriever and a new WeightConverter. Both
     * parent values are checked, so a null aborts with NullPointerException before anything is
     * returned.
     */
    public final UserDetails createUserDetails() {
        UserDetails userDetails = new UserDetails();
        Context context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        userDetails.context = context;
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        userDetails.resourceRetriever = resourceRetriever;
        WeightConverter weightConverter = new WeightConverter();
        userDetails.weightConverter = weightConverter;
        return userDetails;
    }

    // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public final WeightConverter newWeightConverter() {
    // The newX factories below build the same kinds of objects as the createX helpers but assign
    // parent values directly, without checkNotNull, so a null from the parent is stored in the
    // field instead of failing.
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  public final LengthConverter newLengthConverter() {
    LengthConverter instance = new LengthConverter();
    return instance;
  }

  /**
   * Differs from createUserDetails only in skipping the two null checks.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  public final DistanceConverter newDistanceConverter() {
    DistanceConverter instance = new DistanceConverter();
    // Every DistanceConverter gets a UserDetails of its own.
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final BodyMetricDefinitionMapper newBodyMetricDefinitionMapper() {
    BodyMetricDefinitionMapper instance = new BodyMetricDefinitionMapper();
    return instance;
  }

  public final BodyMetricDefinitionRepository newBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.mapper = newBodyMetricDefinitionMapper();
    return instance;
  }

  /**
   * Mirrors the converter built inside createBodyMetricMapper, with two separate newUserDetails
   * calls: one through newDistanceConverter and one for the converter's own userDetails field.
   */
  public final BodyMetricUnitSystemConverter newBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = newWeightConverter();
    instance.lengthConverter = newLengthConverter();
    instance.distanceConverter = newDistanceConverter();
    instance.repository = newBodyMetricDefinitionRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }
  // END generated injection

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  // END generated injection

  public static final class Builder {
        /**
         * The builder only stores the two inputs and has no build method, so a component is made
         * by passing these values to the public constructor.
         */
        public ApplicationComponent applicationComponent;
        public FragmentModule fragmentModule;

        public Builder() {
        }
    }
}
