/*
 * Lists the ways a client can be contacted, each carrying the Android string resource id used to
 * label that option.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.model;

import velrato.virtuagym.client.android.R;

public enum MessageOption {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    TEXT(R.string.message_option_text),
    WHATSAPP(R.string.message_option_whatsapp);

    /**
     * Public and final, so callers may read it directly; getNameResId returns the same value.
     */
    public final int mNameResId;

    MessageOption(int name) {
        this.mNameResId = name;
    }

    public int getNameResId() {
        return mNameResId;
    }
}
