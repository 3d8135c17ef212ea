/*
 * Builds table-qualified SQL column names for the activity and activity definition tables, and
 * holds an injected mapper. Both helpers join a table name, a dot and the column name.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import velrato.android.activity_core.domain.db.activity.ActivityTable;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable;

import javax.inject.Inject;

public class WorkoutDetailActivityItemRepository {
    @Inject
    public WorkoutDetailActivityItemMapper mapper;

    @Inject
    public WorkoutDetailActivityItemRepository() {
        // Empty constructor for injection.
    }

    public final String activityColumnName(String columnName) {
        // For example, "name" becomes the activity table name, then ".", then "name", which avoids
        // ambiguous columns when the two tables are joined.
        return new StringBuilder().append(ActivityTable.Companion.getTABLE_NAME()).append(".").append(columnName).toString();
    }

    public final String activityDefinitionColumnName(String columnName) {
        return new StringBuilder().append(ActivityDefinitionTable.Companion.getTABLE_NAME()).append(".").append(columnName).toString();
    }
}
