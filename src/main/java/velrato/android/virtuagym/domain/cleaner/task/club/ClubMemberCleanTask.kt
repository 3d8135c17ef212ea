/*
 * Empties the club member table when this task is cleaned, through a one-off
 * AsyncDatabaseTransaction subclass.
 */
package velrato.android.virtuagym.domain.cleaner.task.club

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import javax.inject.Inject

/**
 * Removes the stored club members.
 */
class ClubMemberCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var clubMemberDataMapper: ClubMemberDataMapper

    override suspend fun clean() {
        object : AsyncDatabaseTransaction() {
            /**
             * A null selection and null arguments make the delete match every row, so no club
             * member survives a clean.
             */
            override fun performWork() = database.delete(ClubMemberTable.TABLE_NAME, null, null)
        }.execute()
    }
}
