/*
 * Holds one food plan: optional remote and local ids, the chosen Diet and weight, daily calorie
 * and macro targets, a date range and creation and update timestamps. Diet, weight, the four
 * targets and active can be changed after construction; every other field is final.
 */
package velrato.android.common.domain.model.foodplan;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;

public class FoodPlan {

    /**
     * Boxed, so either id can be null.
     */
    public final Long remoteId;
    public final Long localId;
    public final int sortOrder;

    public Diet diet;
    public Weight weight;
    public int kcalTarget;
    public int proteinTarget;
    public int carbsTarget;
    public int fatsTarget;
    public final int dayCount;
    public final Timestamp startDate;
    public final Timestamp endDate;
    public final int minCalories;
    public final int minProtein;
    public final int minCarbs;
    public final int minFats;
    public final int maxCalories;
    public boolean active;
    public final Timestamp createdAt;
    public final Timestamp updatedAt;

    public FoodPlan(Long remoteId, Long localId, Integer sortOrder, Diet diet, Weight weight, int kcalTarget, int proteinTarget, int carbsTarget, int fatsTarget, int dayCount, Timestamp startDate, Timestamp endDate, int minCalories, int minProtein, int minCarbs, int minFats, int maxCalories, boolean active, Timestamp createdAt, Timestamp updatedAt) {
        this.remoteId = remoteId;
        this.localId = localId;
        // The Integer argument is unboxed here, so a null sortOrder throws NullPointerException.
        this.sortOrder = sortOrder;
        this.diet = diet;
        this.weight = weight;
        this.kcalTarget = kcalTarget;
        this.proteinTarget = proteinTarget;
        this.carbsTarget = carbsTarget;
        this.fatsTarget = fatsTarget;
        this.dayCount = dayCount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.minCalories = minCalories;
        this.minProtein = minProtein;
        this.minCarbs = minCarbs;
        this.minFats = minFats;
        this.maxCalories = maxCalories;
        this.active = active;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    // The food_plan columns under their own names (FoodPlanMapper and FoodPlanTable use these): the
    // constructor's sortOrder is the user id, dayCount the daily need, min*/maxCalories the lifestyle
    // answers and active the dirty flag.
    public int getUserId() { return sortOrder; }
    /**
     * Each accessor returns the stored field unchanged; for example a plan built with dayCount
     * 2000 reports a daily need of 2000.
     */
    public int getDailyNeed() { return dayCount; }
    public int getWorkHours() { return minCalories; }
    public int getWorkDays() { return minProtein; }
    public int getSleepTime() { return minCarbs; }
    public int getActiveType() { return minFats; }
    public int getWorkType() { return maxCalories; }
    /**
     * active is not final, so changing it after construction changes what getDirty reports.
     */
    public boolean getDirty() { return active; }
}
