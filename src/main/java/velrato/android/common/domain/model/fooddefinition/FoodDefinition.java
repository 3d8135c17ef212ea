package velrato.android.common.domain.model.fooddefinition;

import java.util.List;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.model.foodportion.FoodPortion;

/**
 * A food or meal: name, nutrition values (JSON of nutrient number to amount, "208" is kcal) and
 * portions. localId is the local row id, id the server's id (null until sent), urlId its url name.
 */
public class FoodDefinition {

    public Long localId;
    public String id;
    public String name;
    public String image;
    public double kcal;
    public int userIdOwner;
    public int clubId;
    public String nutritionValues;
    public boolean isVerified;
    public boolean allowedToAddOrEdit;
    public int type;
    public String mealProducts;
    public Integer groupCode;
    public Integer dbId;
    public String brand;
    public String description;
    public String searchField;
    public String urlId;
    public String barcodes;
    public byte[] imageBitmap;
    public boolean dirty;
    public boolean deleted;
    public Timestamp timestampEdit;
    public boolean reported;
    public List<FoodPortion> portions;
    /** Whether imageBitmap reached the server; not stored. */
    public boolean imageUploaded;

    public FoodDefinition(Long localId, String id, String name, String image, double kcal, int userIdOwner, int clubId,
                          String nutritionValues, boolean isVerified, boolean allowedToAddOrEdit, int type, String mealProducts,
                          Integer groupCode, Integer dbId, String brand, String description, String searchField, String urlId,
                          String barcodes, byte[] imageBitmap, boolean dirty, boolean deleted, Timestamp timestampEdit,
                          boolean reported) {
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.image = image;
        this.kcal = kcal;
        this.userIdOwner = userIdOwner;
        this.clubId = clubId;
        this.nutritionValues = nutritionValues;
        this.isVerified = isVerified;
        this.allowedToAddOrEdit = allowedToAddOrEdit;
        this.type = type;
        this.mealProducts = mealProducts;
        this.groupCode = groupCode;
        this.dbId = dbId;
        this.brand = brand;
        this.description = description;
        this.searchField = searchField;
        this.urlId = urlId;
        this.barcodes = barcodes;
        this.imageBitmap = imageBitmap;
        this.dirty = dirty;
        this.deleted = deleted;
        this.timestampEdit = timestampEdit;
        this.reported = reported;
    }

    public String getRemoteId() { return id; }
    public String getRemoteUrlId() { return urlId; }
    public boolean getHasRemoteId() { return id != null && !id.isEmpty(); }
    public Timestamp getTimestamp() { return timestampEdit; }
    public byte[] getImageBytes() { return imageBitmap; }
    public void setImageBytes(byte[] imageBytes) { this.imageBitmap = imageBytes; }
    /** The image's file name on the server, as the upload answered it. */
    public String getImageFilename() { return image; }
    public void setImageFilename(String imageFilename) { this.image = imageFilename; }
    /** 1 when the definition exists on the server (has a remote id), else 0. */
    public int getStatus() { return getHasRemoteId() ? 1 : 0; }
    /** Deleted locally; the deletion still has to be sent. */
    public boolean isMarkedForDeletion() { return deleted; }
    public void setImageUploaded(boolean imageUploaded) { this.imageUploaded = imageUploaded; }
}
