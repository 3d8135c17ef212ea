package velrato.android.common.domain.model.foodportion;

/**
 * One portion size of a food definition, e.g. "1 slice" of 30 grams.
 * portionId is the server's id (NO_REMOTE_ID until sent), id the local row id.
 */
public class FoodPortion {

    public static final int NO_REMOTE_ID = 0;
    public static final Integer NEW_PORTION_ID = -1;

    public int portionId;
    public String name;
    public int weight;
    public double amount;
    public String unit;
    public boolean isDefault;
    public int id;
    public long localFoodId;

    public FoodPortion(int portionId, String name, int weight, double amount, String unit, boolean isDefault) {
        this.portionId = portionId;
        this.name = name;
        this.weight = weight;
        this.amount = amount;
        this.unit = unit;
        this.isDefault = isDefault;
    }

    public long getLocalId() { return id; }
}
