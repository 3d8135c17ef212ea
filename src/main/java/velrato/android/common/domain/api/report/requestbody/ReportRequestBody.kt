/*
 * Report request body: report type, reported subject id and reason, all required.
 */
package velrato.android.common.domain.api.report.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportRequestBody(val report_type: String, val reported_subject_id: String, val report_reason: String)
