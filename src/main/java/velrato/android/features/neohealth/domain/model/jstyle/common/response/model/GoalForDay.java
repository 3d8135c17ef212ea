/*
 * Model type for a day's goal. It declares no fields or behaviour.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

public class GoalForDay {
}
