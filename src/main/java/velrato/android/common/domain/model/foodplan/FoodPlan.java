package velrato.android.common.domain.model.foodplan;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;

/**
 * A user's nutrition plan: diet, preferred weight, daily targets (kcal and grams of protein, fats
 * and carbs), the period it covers and the lifestyle answers it was computed from. Columns of
 * table food_plan (see FoodPlanTable); localId is null until stored, remoteId until synced.
 */
public class FoodPlan {

    public final Long localId;
    public final Long remoteId;
    public final int userId;
    public Diet diet;
    public Weight weight;
    public int kcalTarget;
    public int proteinTarget;
    public int fatsTarget;
    public int carbsTarget;
    public final int dailyNeed;
    public final Timestamp startDate;
    public final Timestamp endDate;
    public final int workHours;
    public final int workDays;
    public final int sleepTime;
    public final int activeType;
    public final int workType;
    public boolean dirty;
    public final Timestamp createdAt;
    public final Timestamp updatedAt;

    public FoodPlan(Long localId, Long remoteId, int userId, Diet diet, Weight weight, int kcalTarget,
                    int proteinTarget, int fatsTarget, int carbsTarget, int dailyNeed,
                    Timestamp startDate, Timestamp endDate, int workHours, int workDays,
                    int sleepTime, int activeType, int workType, boolean dirty,
                    Timestamp createdAt, Timestamp updatedAt) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.userId = userId;
        this.diet = diet;
        this.weight = weight;
        this.kcalTarget = kcalTarget;
        this.proteinTarget = proteinTarget;
        this.fatsTarget = fatsTarget;
        this.carbsTarget = carbsTarget;
        this.dailyNeed = dailyNeed;
        this.startDate = startDate;
        this.endDate = endDate;
        this.workHours = workHours;
        this.workDays = workDays;
        this.sleepTime = sleepTime;
        this.activeType = activeType;
        this.workType = workType;
        this.dirty = dirty;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** True while today lies between the plan's start and end date. */
    public boolean isActive() {
        Timestamp now = Timestamp.now();
        return !now.isBefore(startDate) && !now.isAfter(endDate.endOfDay());
    }
}
