/*
 * An Rx function that picks the first group of a list; an empty list throws
 * NoSuchElementException.
 */
package velrato.android.virtuagym.domain.db.group

import velrato.android.common.domain.model.group.Group
import rx.functions.Func1

object FirstGroupSelector : Func1<List<Group>, Group> {

    override fun call(groups: List<Group>): Group {
        return groups.first()
    }
}
