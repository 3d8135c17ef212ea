/*
 * Answers whether one runtime permission is currently granted, checked against the injected
 * application-qualified context.
 */
package velrato.android.common.presentation.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import velrato.android.common.injection.qualifier.Application;

import javax.inject.Inject;

public class PermissionChecker {

    @Inject
    @Application
    public Context context;

    @Inject
    public PermissionChecker() {
    }

    /**
     * Compares with PERMISSION_GRANTED, so any other result, denial included, yields false.
     */
    public final boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
