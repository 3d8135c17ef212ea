/*
 * Builds the JSON body of a food plan PUT. It copies the plan's diet key, weight value, nutrient
 * targets, day count, limits and timestamps under fixed key names, and turns each date into its
 * API form with toApiValue.
 */
package velrato.android.common.domain.api.foodplan.requestbody;

import velrato.android.common.domain.api.JsonObject;
import velrato.android.common.domain.model.foodplan.FoodPlan;

import org.json.JSONException;

public class FoodPlanJsonRequestBody extends JsonObject {

    public FoodPlanJsonRequestBody(FoodPlan foodPlan) {
        // If a put throws JSONException, the stack trace is printed and the body keeps only the
        // keys written before it. diet, weight and every date field must be non-null, or the
        // constructor throws a NullPointerException that is not caught here.
        try {
            put("diet_id", foodPlan.diet.dietKey);
            put("pref_weight", foodPlan.weight.getValue());
            put("calories", foodPlan.kcalTarget);
            put("protein", foodPlan.proteinTarget);
            put("fats", foodPlan.fatsTarget);
            put("carbs", foodPlan.carbsTarget);
            put("daily_need", foodPlan.dayCount);
            put("start_date", foodPlan.startDate.toApiValue());
            put("end_date", foodPlan.endDate.toApiValue());
            put("workhours", foodPlan.minCalories);
            put("workdays", foodPlan.minProtein);
            put("sleeptime", foodPlan.minCarbs);
            put("active_type", foodPlan.minFats);
            put("work_type", foodPlan.maxCalories);
            put("timestamp_created", foodPlan.createdAt.toApiValue());
            put("timestamp_edit", foodPlan.updatedAt.toApiValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
