/*
 * An injectable Repository typed to Any, adding no members of its own.
 */
package velrato.android.virtuagym.domain.db.group

import velrato.android.common.data.db.Repository
import javax.inject.Inject

class GroupRepository @Inject constructor() : Repository<Any>()
