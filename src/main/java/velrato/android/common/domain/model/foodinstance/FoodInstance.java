/*
 * Holds one logged food as mutable public fields, all set by the constructor. The getters and
 * setters expose the local and server ids, and the link to the food definition, under other names.
 */
package velrato.android.common.domain.model.foodinstance;

import velrato.android.common.data.unit.Timestamp;

/**
 * One logged food: an amount of a portion of a food definition on a date.
 * id is the local row id, instanceId the server's id; foodId / localFoodId point at the definition.
 */
public class FoodInstance {

    public long id;
    public long instanceId;
    /**
     * A definition is referenced twice, by its server id string and by its local row id.
     */
    public String foodId;
    public long localFoodId;
    public Timestamp date;
    public Timestamp timestampEdit;
    /**
     * The portion is referenced the same way: its server id and its local id.
     */
    public int portionId;
    public int localPortionId;
    public double amount;
    public boolean eaten;
    public long eatTime;
    public double weight;
    public boolean deleted;
    /**
     * Kept as a plain flag alongside deleted; only deleted has a getter here.
     */
    public boolean dirty;
    public String clientId;

    public FoodInstance(long id, long instanceId, String foodId, long localFoodId, Timestamp date, Timestamp timestampEdit,
                        int portionId, int localPortionId, double amount, boolean eaten, long eatTime, double weight,
                        boolean deleted, boolean dirty, String clientId) {
        this.id = id;
        this.instanceId = instanceId;
        this.foodId = foodId;
        this.localFoodId = localFoodId;
        this.date = date;
        this.timestampEdit = timestampEdit;
        this.portionId = portionId;
        this.localPortionId = localPortionId;
        this.amount = amount;
        this.eaten = eaten;
        this.eatTime = eatTime;
        this.weight = weight;
        this.deleted = deleted;
        this.dirty = dirty;
        this.clientId = clientId;
    }

    public long getLocalId() { return id; }
    public long getRemoteId() { return instanceId; }
    public boolean isDeleted() { return deleted; }
    public String getFoodDefinitionRemoteId() { return foodId; }
    /**
     * Only foodId changes here; localFoodId keeps its value and has a setter of its own.
     */
    public void setFoodDefinitionRemoteId(String foodId) { this.foodId = foodId; }
    public long getFoodDefinitionLocalId() { return localFoodId; }
    public void setFoodDefinitionLocalId(long localFoodId) { this.localFoodId = localFoodId; }
}
