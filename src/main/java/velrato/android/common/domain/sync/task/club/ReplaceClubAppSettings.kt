/*
 * Replaces the stored app settings of each club in a list. For every ClubAppSettings it builds two
 * singles. One replaces the club's custom home screen settings. The other deletes all of the
 * club's navigation items and then inserts only the enabled ones. The two are given to one
 * ZipSinglesAction per club, and the per-club singles go to a final ZipSinglesAction that backs
 * the returned Single. Prefs for the primary club are written at once while the list is walked,
 * not when the returned Single is subscribed.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.operation.ReplaceCustomHomeScreenSettings
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.navigationitem.operation.DeleteAllNavigationItemsForClub
import velrato.android.common.domain.model.club.appsettings.ClubAppSettings
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class ReplaceClubAppSettings @Inject
constructor() : Func1<List<ClubAppSettings>, Single<*>> {
    @Inject lateinit var customHomeScreenSettingsDataMapper: CustomHomeScreenSettingsDataMapper
    @Inject lateinit var navigationItemDataMapper: NavigationItemDataMapper
    @Inject lateinit var clubPrefsDataMapper: ClubPrefsDataMapper

    override fun call(clubAppSettingsList: List<ClubAppSettings>): Single<*> {
        val clubAppSettingsSingles = ArrayList<Single<*>>()

        // Iterate ClubAppSettings list.
        for (clubAppSettings in clubAppSettingsList) {
            val clubAppSettingsTransactionSingles = ArrayList<Single<*>>()

            // Save CustomHomeScreenSettings
            val customHomeScreenSettings = clubAppSettings.homeScreenSettings
            // Only settings whose clubId matches the primary club in prefs are also written to
            // prefs. With primary club 7 and settings for clubs 7 and 9, only club 7's settings
            // reach saveHomeScreenSettings, while both go to the database.
            if(customHomeScreenSettings.clubId == VelratoAppBase.prefs.primaryClub){
                clubPrefsDataMapper.saveHomeScreenSettings(customHomeScreenSettings)
            }
            val replaceCustomHomeScreenSettings =
                    ReplaceCustomHomeScreenSettings(listOf(customHomeScreenSettings))
            clubAppSettingsTransactionSingles.add(replaceCustomHomeScreenSettings.toSingle())

            // Save Navigation Items
            val navigationItems = clubAppSettings.navigationItems

            // Once the delete and insert have run, the stored navigation items for the club are
            // the enabled ones only, and disabled items are gone.
            val enabledNavigationItems = ArrayList<NavigationItem>()
            // Filter enabled only navigation items.
            for (navigationItem in navigationItems) {
                if (navigationItem.enabled) {
                    enabledNavigationItems.add(navigationItem)
                }
            }

            val clubId = clubAppSettings.clubId
            val deleteAllNavigationItems = DeleteAllNavigationItemsForClub(clubId)
            // flatMap makes the insert wait until the delete Single succeeds. The Int the delete
            // emits is ignored.
            clubAppSettingsTransactionSingles.add(deleteAllNavigationItems.toSingle().flatMap(InsertNavigationItems(enabledNavigationItems)))
            val clubAppSettingsTransactionSingle = ZipSinglesAction(clubAppSettingsTransactionSingles)
            clubAppSettingsSingles.add(Single.create(clubAppSettingsTransactionSingle))
        }
        val allClubAppSettingsSingle = ZipSinglesAction(clubAppSettingsSingles)
        return Single.create(allClubAppSettingsSingle)
    }

    inner class InsertNavigationItems(val navigationItems: List<NavigationItem>) : Func1<Int, Single<*>> {

        fun insert(): Single<*> {
            // The full package name is needed because this inner class has the same simple name as
            // the insert operation it wraps.
            val insertNavigationItems = velrato.android.common.domain.db.navigationitem.operation.InsertNavigationItems(navigationItems)
            return insertNavigationItems.toSingle()
        }

        override fun call(integer: Int?): Single<*> {
            return insert()
        }
    }

}
