/*
 * Empties the member_permission table inside an asynchronous database transaction and returns the
 * delete call's result.
 */
package velrato.android.coaching.domain.db.permission.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllMemberPermissions : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        return database.delete("member_permission", null, null)
    }
}
