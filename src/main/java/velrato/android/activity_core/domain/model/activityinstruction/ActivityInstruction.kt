package velrato.android.activity_core.domain.model.activityinstruction

import java.io.Serializable

/**
 * This is an instance of an ActivityInstruction
 * It contains the
 * - description - the instructional text for the Activity
 */
class ActivityInstruction(val description: String) : Serializable
