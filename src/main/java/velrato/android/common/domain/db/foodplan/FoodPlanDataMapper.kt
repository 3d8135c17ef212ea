/*
 * An injectable DataMapper subclass that adds no members of its own.
 */
package velrato.android.common.domain.db.foodplan

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

class FoodPlanDataMapper @Inject constructor() : DataMapper()
