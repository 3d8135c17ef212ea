/*
 * Lets the user report a user, message, update or comment with a typed reason. A text dialog
 * collects the reason, a non-blank reason is posted to the report API in the presenter's coroutine
 * scope, and a message dialog then shows the outcome. Blank input keeps the dialog open and puts
 * an error on the input field.
 */
package velrato.android.virtuagym.domain.reporting

import android.app.Dialog
import android.content.Context
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.report.requestbody.ReportRequestBody
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReportPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var apiClient: RetrofitApiClient

    /**
     * The id string is sent as the report type in the request body.
     */
    enum class Type(val id: String) {
        USER("user"),
        MESSAGE("message"),
        UPDATE("update"),
        COMMENT("comment")
    }

    /**
     * Reports the social update the stream item shows.
     */
    fun onReportClicked(streamItem: StreamItem) = showReasonDialog(Type.UPDATE, streamItem.socialUpdate.remoteId.toLong())

    fun showReasonDialog(type: Type, targetId: Long) {
        val listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                // The cast holds because this listener is only attached to the EditTextDialog
                // built below; any other dialog would throw ClassCastException.
                dialog as EditTextDialog

                val reason = dialog.getInputText()

                if (reason.isBlank()) {
                    dialog.findViewById<BrandAwareEditText>(R.id.input)!!.error = context.getString(R.string.dialog_report_reason_empty)
                } else {
                    // The request finishes after the dialog has been dismissed. Any thrown error,
                    // including a lack of network, shows the network error message, while an
                    // unsuccessful response shows the server's status message.
                    presenterScope.launch {
                        try {
                            val reportRequestBody = ReportRequestBody(type.id, targetId.toString(), reason)
                            val response = apiClient.reportApi.postReport(reportRequestBody)
                            if (response.isSuccessful) {
                                dialogFactory.createMessageDialogFromResource(R.string.dialog_report_successful).show()
                            } else {
                                dialogFactory.createMessageDialog(response.message()).show()
                            }
                        } catch (exception: Throwable) {
                            dialogFactory.createMessageDialogFromResource(R.string.error_action_requires_network).show()
                        }
                    }

                    dialog.dismiss()
                }
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }
        }

        // Input is capped at 255 characters over at most 10 lines. The presenter's context is
        // named explicitly because inside apply, this refers to the dialog.
        EditTextDialog(context, listener).apply {
            positiveButtonText = this@ReportPresenter.context.getString(R.string.done)
            setTitle(R.string.report)
            maxLength = 255
            maxLines = 10
            setHint(this@ReportPresenter.context.getString(R.string.dialog_report_description))
            show()
        }
    }
}
