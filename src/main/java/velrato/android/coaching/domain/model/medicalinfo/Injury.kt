/*
 * Injury areas a member can report, each with a display-name string resource and a lowercase
 * technicalValue independent of the constant's name.
 */
package velrato.android.coaching.domain.model.medicalinfo

import velrato.android.coaching.R

enum class Injury(val nameResId: Int, val technicalValue: String) {
    COMBINATION(R.string.injury_combination, "combination"),
    CORE(R.string.injury_core, "core"),
    ELBOW(R.string.injury_elbow, "elbow"),
    ANKLE(R.string.injury_ankle, "ankle"),
    HIP(R.string.injury_hip, "hip"),
    KNEE(R.string.injury_knee, "knee"),
    NECK(R.string.injury_neck, "neck"),
    WRIST(R.string.injury_wrist, "wrist"),
    SHOULDER(R.string.injury_shoulder, "shoulder"),
    FINGERS(R.string.injury_fingers, "fingers"),
    SPINE(R.string.injury_spine, "spine")
}
