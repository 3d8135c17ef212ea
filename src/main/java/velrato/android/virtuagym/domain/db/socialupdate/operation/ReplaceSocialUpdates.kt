/*
 * Stores a list of social updates through replace, so a row that clashes with an existing one on a
 * uniqueness constraint takes its place instead of failing. The mapper, injected by Dagger at
 * construction, turns each update into content values.
 */
package velrato.android.virtuagym.domain.db.socialupdate.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject

class ReplaceSocialUpdates(socialUpdates: MutableList<SocialUpdate>) : AsyncDatabaseListTransaction<SocialUpdate>(socialUpdates) {
    @Inject
    lateinit var mapper: SocialUpdateMapper

    init {
        DaggerDatabaseOperationComponent
                .builder()
                .applicationComponent(CommonInjector.applicationComponent)
                .build()
                .inject(this)
    }

    override fun processItem(item: SocialUpdate): Int {
        val result = database.replace(SocialUpdateTable.tableName, null, mapper.toContentValues(item))
        // A positive result counts as one stored update; anything else, such as -1, counts as
        // zero.
        return if (result > 0) 1 else 0
    }
}
