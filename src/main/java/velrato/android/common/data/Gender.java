/*
 * Maps a gender code string to one of two constants, each carrying a name string resource, a
 * one-letter initial and a drawable resource. from() compares the lowercased input with FEMALE's
 * initial, and the getters expose the stored resource IDs to the UI.
 */
package velrato.android.common.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import velrato.android.features.common.R;

import java.util.Locale;

public enum Gender {
    MALE(R.string.male, "m", R.drawable.ic_gender_male),
    FEMALE(R.string.female, "f", R.drawable.ic_gender_female);

    public int mDrawableResId;
    public String mInitial;
    public int mNameResId;

    Gender(int nameResId, String initial, int drawableResId) {
        this.mNameResId = nameResId;
        this.mInitial = initial;
        this.mDrawableResId = drawableResId;
    }

    @Nullable
    public static Gender from(@Nullable String str) {
        if (!TextUtils.isEmpty(str)) {
            return FEMALE.getInitial().equals(str.toLowerCase(Locale.ENGLISH)) ? FEMALE : MALE;
        }
        return null;
    }

    public int getDrawableResId() {
        return this.mDrawableResId;
    }

    public String getInitial() {
        return this.mInitial;
    }

    public int getNameResId() {
        return this.mNameResId;
    }
}
