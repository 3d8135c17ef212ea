package velrato.android.common.domain.api.access.limiteddevice;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Error body of a login refused because the account reached its device limit; "result" holds the
 * device list.
 */
@JsonObject
public class LimitedDeviceResultJsonModel {

    @JsonField(name = "result")
    public LimitedDeviceListJsonModel deviceList;

}
