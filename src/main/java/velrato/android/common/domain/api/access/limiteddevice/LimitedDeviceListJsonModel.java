package velrato.android.common.domain.api.access.limiteddevice;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the account is active on, and of those the installs that can be swapped out.
 */
@JsonObject
public class LimitedDeviceListJsonModel {

    @JsonField(name = "devices")
    public List<InstallAvailableForSwapJsonModel> devices = new ArrayList<>();

    @JsonField(name = "installs_available_for_swap")
    public List<InstallAvailableForSwapJsonModel> installsAvailableForSwap = new ArrayList<>();


}
