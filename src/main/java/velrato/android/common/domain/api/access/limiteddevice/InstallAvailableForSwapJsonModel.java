/*
 * Holds one install entry filled from JSON by its LoganSquare mapper. Equality and hash code look
 * only at installGuid, so entries with the same guid but a different device name or last use count
 * as one, and a null guid equals only another null guid.
 */
package velrato.android.common.domain.api.access.limiteddevice;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One app install of the user that may be deactivated to make room for this device.
 */
@JsonObject
public class InstallAvailableForSwapJsonModel {

    @JsonField(name = "install_guid")
    public String installGuid;

    @JsonField(name = "device_name")
    public String deviceName;

    @JsonField(name = "last_used")
    public long lastUsed;



    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstallAvailableForSwapJsonModel)) return false;
        InstallAvailableForSwapJsonModel o = (InstallAvailableForSwapJsonModel) other;
        return installGuid == null ? o.installGuid == null : installGuid.equals(o.installGuid);
    }

    @Override
    public int hashCode() {
        return installGuid == null ? 0 : installGuid.hashCode();
    }
}
