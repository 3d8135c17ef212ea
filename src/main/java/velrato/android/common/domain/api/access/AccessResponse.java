/*
 * Carries the result of an access call: the user, the API response and any limited-device result.
 * Each check reads the API response's status code or message, so a null apiResponse makes them
 * throw.
 */
package velrato.android.common.domain.api.access;

import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceResultJsonModel;
import velrato.android.common.domain.model.user.User;

public class AccessResponse {
    /**
     * The current user
     */
    public final User user;
    /**
     * If there are limited devices, contains the limited device API information
     */
    public final LimitedDeviceResultJsonModel limitedDeviceResult;

    /**
     * the response information
     */
    public final ApiResponse apiResponse;

    public AccessResponse(
            User user, ApiResponse apiResponse,
            LimitedDeviceResultJsonModel limitedDeviceResult) {
        this.user = user;
        this.apiResponse = apiResponse;
        this.limitedDeviceResult = limitedDeviceResult;
    }

    public String getErrorMessage() {
        return apiResponse.getStatusMessage();
    }

    public boolean isDeviceLimit() {
        // Status 450 alone marks the device-limit case.
        return apiResponse.statusCode == 450;
    }

    public boolean isAlreadyInUse() {
        // Requires both status 406 and the phrase "already in use" in the message; a null
        // statusMessage with status 406 throws a NullPointerException.
        return apiResponse.statusCode == 406 &&
                apiResponse.statusMessage.contains("already in use");
    }

    public boolean isSuccess() {
        return apiResponse.isSuccess();
    }

    public boolean isUnauthorized() {
        return apiResponse.statusCode == 401;
    }
}
