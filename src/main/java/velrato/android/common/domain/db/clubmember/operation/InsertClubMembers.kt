/*
 * Inserts club members into the club member table, one row per list item. processItem turns a
 * single item into ContentValues through the mapper and inserts it.
 */
package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertClubMembers(members: List<Any>) : AsyncDatabaseListTransaction<Any>(members) {
    @Inject lateinit var mapper: ClubMemberMapper

    init {
        CommonInjector.applicationComponent.let { DaggerDatabaseComponent.builder().applicationComponent(it).build() }
        // The mapper is assigned directly here, so processItem can use it without field injection
        // having run.
        mapper = ClubMemberMapper()
    }

    @Suppress("NAME_SHADOWING")
    override fun processItem(item: Any): Int {
        var item = item
        // Items arrive typed as Any; anything that is not a ClubMember throws ClassCastException
        // at this cast.
        item = item as ClubMember
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
        // narrowed to Int.
        return this.database.insert(ClubMemberTable.TABLE_NAME, null, mapper.toContentValues(item)).toInt()
    }
}
