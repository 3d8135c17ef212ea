/*
 * Builds the list items for the default custom home screen. getItems asks the banner interactor
 * for the club's banners and maps the resulting Single through DefaultChsItemsMapper. The mapper
 * reads the header settings from the app's shared prefs, picks tiles from the injected club
 * features and login state, and appends the banners last. The injected fields are lateinit, so
 * injection must complete before getItems runs, because the mapper reads them through its
 * reference to this interactor.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.content.Context

import com.google.android.gms.vision.barcode.BarcodeDetector

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Gender
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import rx.Single
import rx.functions.Func1

class CustomHomeScreenDefaultInteractor @Inject constructor() {

    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var clubBannerWidgetRetrieveInteractor: ClubBannerWidgetRetrieveInteractor

    // Maps the club banners to the default home screen items: header, tiles and banners.
    private class DefaultChsItemsMapper(
            private val interactor: CustomHomeScreenDefaultInteractor
    ) : Func1<List<ClubBannerItem>, List<ListItem>> {

        /**
         * The output order is fixed: one header, then the tiles in the order of the checks below,
         * then at most one banner item that holds every banner. With no banners, a logged-out user
         * and every feature flag off, the list holds only the header.
         */
        override fun call(banners: List<ClubBannerItem>): List<ListItem> {
            val items = ArrayList<ListItem>()

            // Header
            val backgroundTypeString = VelratoAppBase.prefs.getString("primary_club.header_background_type", "")
            val logo = VelratoAppBase.prefs.getString("primary_club.logo", "")
            val backgroundImage = VelratoAppBase.prefs.getString("primary_club.logo_bg", "")
            // An unknown background type maps to COLOR; a missing one gives the empty default,
            // which maps to NONE.
            val backgroundType = CustomHomeScreenHeaderItem.BackgroundType.fromType(backgroundTypeString)
            items.add(CustomHomeScreenHeaderItem(logo, backgroundImage, backgroundType))

            // Tiles
            val tileItems = ArrayList<CustomHomeScreenTileItem>()
            // Inside with(interactor), clubFeatures, userDetails, context and createTileItem
            // resolve against the interactor's injected fields.
            with(interactor) {
                // The activity calendar flag controls two tiles: activities here and calendar
                // further down.
                if (clubFeatures.isActivityCalendarEnabled) {
                    tileItems.add(createTileItem(R.string.activities, R.drawable.default_chs_exercises, "fitnessapp://app.fitness.example/fitness/activity/search"))
                }

                if (clubFeatures.isAnyPlanFeatureEnabled) {
                    tileItems.add(createTileItem(R.string.workouts, R.drawable.default_chs_workouts, "fitnessapp://app.fitness.example/fitness/workout"))
                }

                if (clubFeatures.isActivityCalendarEnabled) {
                    tileItems.add(createTileItem(R.string.calendar, R.drawable.default_chs_calendar, "fitnessapp://app.fitness.example/fitness/calendar"))
                }

                // Schedule, club and membership tiles need a logged-in user. Freemium coaching
                // hides the club and membership tiles even for a logged-in user.
                if (userDetails.isLoggedIn) {
                    if (clubFeatures.isScheduleEnabled) {
                        tileItems.add(createTileItem(R.string.schedule, R.drawable.default_chs_schedule, "fitnessapp://app.fitness.example/fitness/club/schedule"))
                    }

                    if (!clubFeatures.isFreemiumCoaching()) {
                        tileItems.add(createTileItem(R.string.club, R.drawable.default_chs_clubinfo, "fitnessapp://app.fitness.example/fitness/club"))
                        // Any gender value other than MALE gets the _f icon.
                        tileItems.add(createTileItem(R.string.membership, when (interactor.userDetails.gender) {
                            Gender.MALE -> R.drawable.default_chs_myclubaccount_m
                            else -> R.drawable.default_chs_myclubaccount_f
                        }, "fitnessapp://app.fitness.example/fitness/myservices"))
                    }
                }

                if (clubFeatures.isProgressTrackerEnabled) {
                    tileItems.add(createTileItem(velrato.android.coaching.R.string.progress, R.drawable.default_chs_progress, "fitnessapp://app.fitness.example/fitness/progresstracker"))
                }

                if (clubFeatures.isChallengesEnabled) {
                    tileItems.add(createTileItem(R.string.challenges, R.drawable.default_chs_challenges, "fitnessapp://app.fitness.example/fitness/challenge"))
                }

                // A detector is built only to ask whether it is operational, then released at
                // once. This happens on every mapping before the QR flag is checked, so the
                // scanner tile appears only when both the feature and the detector are available.
                val detector = BarcodeDetector.Builder(context).build()
                val detectorOperational = detector.isOperational
                detector.release()
                if (clubFeatures.isQrCodesEnabled && detectorOperational) {
                    tileItems.add(createTileItem(R.string.scanner, R.drawable.default_chs_scanner, "fitnessapp://app.fitness.example/fitness/qrscanner"))
                }
            }

            items.addAll(tileItems)

            // Banners
            if (banners.isNotEmpty()) {
                // toList copies the banners, so the item keeps its own list rather than the one
                // emitted by the Single.
                items.add(CustomHomeScreenBannerItem(banners.toList()))
            }

            return items
        }
    }

    /** The default home screen: header, the tiles the club's features allow, then the club's banners. */
    fun getItems(): Single<List<ListItem>> = clubBannerWidgetRetrieveInteractor.getBanners().map(DefaultChsItemsMapper(this))

    /**
     * label is a string resource id resolved through the context at creation time, and icon is a
     * drawable id stored as localIconResId. The icon URL, colour and text settings keep their
     * constructor defaults.
     */
    fun createTileItem(label: Int, icon: Int, deepLink: String?): CustomHomeScreenTileItem {
        return CustomHomeScreenTileItem(deeplink = deepLink, localIconResId = icon, label = context.getString(label))
    }
}
