package velrato.android.features.habits.presentation.widget.habitweek.model

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Holds a ResourceRetriever supplied by field injection after construction; reading it earlier
 * throws.
 */
class HabitWeekWidgetItemFactory @Inject constructor() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
}
