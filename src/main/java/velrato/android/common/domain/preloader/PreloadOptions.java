package velrato.android.common.domain.preloader;

import android.content.Context;

import androidx.annotation.NonNull;

import velrato.android.features.common.R;

/**
 * Each entry names a JSON asset file loaded from the localized preload folder.
 */
public enum PreloadOptions {
    ACTIVITY_DEFINITIONS("act-definitions.json"),
    BODYMETRIC_DEFINITIONS("bodymetricdefs.json"),
    PLATFORM_PLAN_DEFINITIONS("plans.json");

    public String mFileName;

    PreloadOptions(String fileName) {
        mFileName = fileName;
    }

    /**
     * Builds the asset path of this option's file in the i18n preload folder.
     *
     * @param context To get the I18n string from a resource.
     * @return The full path to the file.
     */
    @NonNull
    public String getFilePath(Context context) {
        // The resource string is a format pattern whose placeholder is replaced by the file name.
        return String.format(context.getString(R.string.assetpath_preload_i18n), mFileName);
    }
}
