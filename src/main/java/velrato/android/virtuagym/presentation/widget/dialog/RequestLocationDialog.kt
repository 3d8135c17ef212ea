/*
 * A location prompt dialog built only from two fixed string resources.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.content.Context
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.virtuagym.client.android.R

class RequestLocationDialog(context: Context) : PromptDialog(context, R.string.enable_location, R.string.request_location)
