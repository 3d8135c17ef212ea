package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.resource.ResourceRetriever;

/**
 * Builds sync-related objects from the ApplicationComponent alone. Nothing is cached, so each
 * create method returns a new graph on every call.
 */
public final class DaggerSyncComponent implements SyncComponent {
    public final ApplicationComponent applicationComponent;

    /**
     * The component is stored without a null check. A null value fails on the first create call.
     */
    public DaggerSyncComponent(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
    }

    /**
     * Each call creates a new ApiClient and ApiErrorHandler. Callers holding two clients do not
     * share error-handler state.
     */
    public final ApiClient createApiClient() {
        ApiClient apiClient = new ApiClient();
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        apiClient.resourceRetriever = resourceRetriever;
        ApiErrorHandler apiErrorHandler = new ApiErrorHandler();
        apiClient.errorHandler = apiErrorHandler;
        return apiClient;
    }

    /**
     * The requester gets its own ApiClient from createApiClient rather than a shared one.
     */
    public final ClubAppSettingsRequester createClubAppSettingsRequester() {
        ClubAppSettingsRequester clubAppSettingsRequester = new ClubAppSettingsRequester();
        ApiClient apiClient = this.createApiClient();
        clubAppSettingsRequester.apiClient = apiClient;
        ClubAppSettingsMapper clubAppSettingsMapper = new ClubAppSettingsMapper();
        NavigationItemMapper navigationItemMapper = new NavigationItemMapper();
        clubAppSettingsMapper.navigationItemMapper = navigationItemMapper;
        CustomHomeScreenSettingsMapper customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
        clubAppSettingsMapper.customHomeScreenSettingsMapper = customHomeScreenSettingsMapper;
        clubAppSettingsRequester.appSettingsMapper = clubAppSettingsMapper;
        ClubAppSettingsApiResponseParser clubAppSettingsApiResponseParser = new ClubAppSettingsApiResponseParser();
        clubAppSettingsRequester.apiResponseParser = clubAppSettingsApiResponseParser;
        return clubAppSettingsRequester;
    }

    /**
     * Fails with NullPointerException if the club prefs data mapper, the platform URL or the
     * application context is null, because each is checked in turn.
     */
    public final ClubDataMapper createClubDataMapper() {
        ClubDataMapper clubDataMapper = new ClubDataMapper();
        IClubPrefsDataMapper iClubPrefsDataMapper = Preconditions.checkNotNull(this.applicationComponent.getClubPrefsDataMapper(), "Cannot return null from a non-@Nullable component method");
        clubDataMapper.prefsMapper = iClubPrefsDataMapper;
        Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl(), "Cannot return null from a non-@Nullable component method");
        Context context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        PlatformUrl platformUrl;
        ImageLoader customImageLoader = new ImageLoader(context);
        platformUrl = Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl(), "Cannot return null from a non-@Nullable component method");
        customImageLoader.platformUrl = platformUrl;
        return clubDataMapper;
    }

    /**
     * The features object gets the application context and a new UserDetails.
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures clubFeatures = new ClubFeatures();
        Context context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.context = context;
        UserDetails userDetails = this.createUserDetails();
        clubFeatures.userDetails = userDetails;
        return clubFeatures;
    }

    public final ClubRepository createClubRepository() {
        ClubRepository clubRepository = new ClubRepository();
        ClubMapper clubMapper = new ClubMapper();
        ClubFeatureMapper clubFeatureMapper = new ClubFeatureMapper();
        clubMapper.clubFeatureMapper = clubFeatureMapper;
        ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
        UserDetails userDetails = this.createUserDetails();
        clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper;
        clubRepository.clubMapper = clubMapper;
        return clubRepository;
    }

    /**
     * Builds the analytics interactor with five separate UserDetails and two separate ClubFeatures
     * instances. State set on one is not seen through the others.
     */
    public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
        // The application context is null-checked on the next line, before the interactor is
        // constructed. A null context throws before any object is built.
        Context context = this.applicationComponent.getApplicationContext();
        Context context2 = Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = new FirebaseAnalyticsInteractor(context2);
        UserDetails userDetails0 = this.createUserDetails();
        firebaseAnalyticsInteractor.userDetails = userDetails0;
        ClubFeatures clubFeatures0 = this.createClubFeatures();
        firebaseAnalyticsInteractor.clubFeatures = clubFeatures0;
        GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        goalRetrieveInteractor.resourceRetriever = resourceRetriever;
        ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        UserDetails userDetails = this.createUserDetails();
        clubGoalMapper.userDetails = userDetails;
        clubGoalRepository.clubGoalMapper = clubGoalMapper;
        UserDetails userDetails2 = this.createUserDetails();
        clubGoalRepository.userDetails = userDetails2;
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
        ClubFeatures clubFeatures = this.createClubFeatures();
        goalRetrieveInteractor.clubFeatures = clubFeatures;
        firebaseAnalyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
        return firebaseAnalyticsInteractor;
    }

    /**
     * The credentials provider uses getContext(), not getApplicationContext(), which matches the
     * Context used by createUserDetails.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
        UserCredentialsProvider userCredentialsProvider = new UserCredentialsProvider();
        UserDetails userDetails = this.createUserDetails();
        userCredentialsProvider.userDetails = userDetails;
        Context context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        userCredentialsProvider.context = context;
        return userCredentialsProvider;
    }

    /**
     * Same construction as in the fragment component: a new UserDetails and WeightConverter on
     * every call.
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

    /**
     * Holds only the ApplicationComponent because this component has no module of its own.
     */
    public static final class Builder {
        public ApplicationComponent applicationComponent;

        public Builder() {
        }
    }
}
