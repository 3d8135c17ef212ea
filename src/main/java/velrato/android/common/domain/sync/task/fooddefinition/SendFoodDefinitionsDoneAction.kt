/*
 * A shared Action1<Long> that does nothing with the value it is given.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import rx.functions.Action1

val SendFoodDefinitionsDoneAction: Action1<Long> = object : Action1<Long> {
    override fun call(number: Long?) {
        // Do nothing.
    }
}
