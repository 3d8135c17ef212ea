/*
 * Exposes insertion of activity definitions as an rx Single built from a list insert transaction.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.db.DataMapper
import rx.Single
import javax.inject.Inject

class ActivityDefinitionDataMapper @Inject constructor() : DataMapper(), DataMapper.Insert<ActivityDefinition> {

    /**
     * The Single emits the integer result of the transaction run over the whole given list.
     */
    fun insert(definitions: List<ActivityDefinition>): Single<Int> {
        return InsertActivityDefinitionsListTransaction(definitions).toSingle()
    }
}
