package velrato.android.virtuagym.presentation.widget.dialog.lfconnect

import android.content.Context
import androidx.annotation.StringRes
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.virtuagym.client.android.R

/** The error of a failed LF Connect QR scan; its positive button offers to connect on the web instead. */
class LfConnectErrorDialog(context: Context, @StringRes titleResId: Int, message: String) :
    PromptDialog(context, titleResId, message, R.string.lf_connect_error_action_connect)
