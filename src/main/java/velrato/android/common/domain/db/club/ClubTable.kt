/*
 * Defines the local club table and migrates it between schema versions. createTable builds the
 * current layout in one pass. onUpgrade alters an existing table for a given old version by adding
 * columns, and for versions 1, 7 and 9 it also resets the club sync timestamp tracker. The
 * companion object holds the table and column names that queries and both methods share, and its
 * upper-case properties are aliases for some of those names.
 */
package velrato.android.common.domain.db.club

import android.database.sqlite.SQLiteDatabase
import app.db.sql.CommonUtils
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ClubTable : DatabaseTable {

    /**
     * Each branch tests oldVersion for equality, so one call runs at most one step. From 4 it adds
     * only is_nonfitness. Versions 2, 3, 5, 8 and anything above 9 change nothing here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 1) {
            // Version 1 needs no schema change, only a reset of the club sync timestamp.
            CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.CLUB)
        }

        if (oldVersion == 4) {
            // The builder prefix plus column name and type form the statement alter table club add
            // column is_nonfitness INTEGER. Existing rows get NULL in the new column.
            CommonUtils.appendAndExecuteSql(
                    CommonUtils.newBuilderWithString("alter table ").append(tableName).append(" add column "),
                    isNonfitnessColumn, " INTEGER", db)
        }

        // Same pattern for version 6, adding is_freemium_coaching as INTEGER.
        if (oldVersion == 6) {
            CommonUtils.appendAndExecuteSql(
                    CommonUtils.newBuilderWithString("alter table ").append(tableName).append(" add column "),
                    isFreemiumCoachingColumn, " INTEGER", db)
        }

        // Version 7 adds currency_sign as TEXT, then resets the club sync timestamp as version 1
        // does. The reset comes only after the column exists.
        if (oldVersion == 7) {
            CommonUtils.appendAndExecuteSql(
                    CommonUtils.newBuilderWithString("alter table ").append(tableName).append(" add column "),
                    currencySignColumn, " TEXT", db)
            CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.CLUB)
        }

        if (oldVersion == 9) {
            // Version 9 adds two coach membership columns. The first goes through
            // DatabaseUtils.tryExecute as the full statement alter table club add column
            // coach_membership_type TEXT. The second goes through appendAndExecuteSql like the
            // steps above.
            DatabaseUtils.tryExecute(db, CommonUtils.newBuilderWithString("alter table ").append(tableName)
                    .append(" add column ").append(coachMembershipTypeColumn).append(" TEXT").toString())
            CommonUtils.appendAndExecuteSql(StringBuilder().append("alter table ").append(tableName)
                    .append(" add column "), coachMembershipMaxClientsColumn, " INTEGER", db)
            // The reset runs last, after both columns are added.
            CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.CLUB)
        }
    }

    /**
     * Fresh installs get every column here in one pass, including those the upgrade steps add. A
     * new column therefore needs both an entry here and a matching onUpgrade branch.
     */
    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.newTableBuilder(db, ClubTable.tableName)
        builder.addIdColumn()
        // id is NOT NULL and is the column that ClubRepository.selectOne filters on.
        builder.addConstrainedColumn(ClubTable.idColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Indexes the column added just before it, id, for those lookups.
        builder.indexLastColumn()
        builder.addColumn(ClubTable.urlIdColumn, DatabaseUtils.TYPE.TEXT)
        // name and domain are the only other NOT NULL columns; every later column is added without
        // a constraint.
        builder.addConstrainedColumn(ClubTable.nameColumn, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn(ClubTable.descriptionColumn, DatabaseUtils.TYPE.TEXT)
        builder.addConstrainedColumn(ClubTable.domainColumn, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn(ClubTable.logoColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.printLogoColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.logoBgColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.colourColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.gradientStartColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.gradientEndColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.accentColorColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.classesLinkColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.infoLinkColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.facebookPageColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.proLinkColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.hoursColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.hoursNotesColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.websiteColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.emailColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.locationColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.streetNameColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.streetNrColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.zipcodeColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.formattedAddressColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.countryCodeColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.currencySignColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.phoneColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.mapImgColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.clubInfoCoverImageColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.cityColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.langColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.androidApplicationIdColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.iosAppIdColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.portalGroupIdColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.servicesColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.superclubIdColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.affiliateShopLinkColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.isNonfitnessColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.isFreemiumCoachingColumn, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(ClubTable.coachMembershipTypeColumn, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(ClubTable.coachMembershipMaxClientsColumn, DatabaseUtils.TYPE.INTEGER)
        // execute runs what the builder has collected, so the table exists only after this call.
        builder.execute()
    }

    companion object {

        /**
         * tableName is used both by repository queries and by the alter table statements in
         * onUpgrade.
         */
        val tableName: String = "club"

        val idColumn: String = "id"

        val urlIdColumn: String = "url_id"

        val nameColumn: String = "name"

        val descriptionColumn: String = "description"

        val domainColumn: String = "domain"

        val logoColumn: String = "logo"

        val logoBgColumn: String = "logobg"

        val colourColumn: String = "colour"

        val gradientStartColumn: String = "gradient_start"

        val gradientEndColumn: String = "gradient_end"

        val accentColorColumn: String = "accent_color"

        val classesLinkColumn: String = "classes_link"

        val infoLinkColumn: String = "info_link"

        val facebookPageColumn: String = "facebook_page"

        val proLinkColumn: String = "pro_link"

        val hoursColumn: String = "hours"

        val hoursNotesColumn: String = "hours_notes"

        val websiteColumn: String = "website"

        val emailColumn: String = "email"

        val locationColumn: String = "location"

        val streetNameColumn: String = "street_name"

        val streetNrColumn: String = "street_nr"

        val zipcodeColumn: String = "zipcode"

        val formattedAddressColumn: String = "formatted_address"

        val countryCodeColumn: String = "country_code"

        val currencySignColumn: String = "currency_sign"

        val phoneColumn: String = "phone"

        val mapImgColumn: String = "mapimg"

        val clubInfoCoverImageColumn: String = "club_info_cover_image"

        val cityColumn: String = "city"

        val langColumn: String = "lang"

        val androidApplicationIdColumn: String = "android_application_id"

        val iosAppIdColumn: String = "ios_app_id"

        val portalGroupIdColumn: String = "portal_group_id"

        val printLogoColumn: String = "print_logo"

        val servicesColumn: String = "services"

        val superclubIdColumn: String = "superclub_id"

        /**
         * The upper-case names are computed getters that return the matching column names; for
         * example, LANG gives "lang". Because they read their target at call time,
         * AFFILIATE_SHOP_LINK works even though affiliateShopLinkColumn is declared below it.
         */
        val LANG: String
            get() = langColumn

        val CITY: String
            get() = cityColumn

        val ANDROID_APPLICATION_ID: String
            get() = androidApplicationIdColumn

        val IOS_APP_ID: String
            get() = iosAppIdColumn

        val SERVICES: String
            get() = servicesColumn

        val PRINT_LOGO: String
            get() = printLogoColumn

        val SUPERCLUB_ID: String
            get() = superclubIdColumn

        val PORTAL_GROUP_ID: String
            get() = portalGroupIdColumn

        val CLUB_INFO_COVERIMAGE: String
            get() = clubInfoCoverImageColumn

        val MAP_IMG: String
            get() = mapImgColumn

        val ACCENT_COLOR: String
            get() = accentColorColumn

        val AFFILIATE_SHOP_LINK: String
            get() = affiliateShopLinkColumn

        /**
         * Custom column for coach memberships.
         */
        val coachMembershipTypeColumn: String = "coach_membership_type"

        /**
         * Custom column for coach memberships.
         */
        val coachMembershipMaxClientsColumn: String = "coach_membership_max_clients"

        /**
         * Declared after the getter that returns it. A stored val above that referred to it would
         * read null during companion initialization, but the getter does not.
         */
        val affiliateShopLinkColumn: String = "affiliate_shop_link"

        /**
         * is_nonfitness and is_freemium_coaching are INTEGER columns, added by the version 4 and
         * version 6 upgrades respectively.
         */
        val isNonfitnessColumn: String = "is_nonfitness"

        val isFreemiumCoachingColumn: String = "is_freemium_coaching"
    }
}
