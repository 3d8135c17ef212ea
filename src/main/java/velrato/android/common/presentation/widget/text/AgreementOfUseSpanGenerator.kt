/*
 * Builds the consent sentence from string resources and makes the privacy statement and terms
 * labels clickable. When the club privacy URL resource is non-empty, it adds a second privacy link
 * for the club. Link ranges are found by searching the formatted text for the labels. Each range
 * gets a StyledClickableSpan that invokes the matching callback and draws in the chosen Style.
 */
package velrato.android.common.presentation.widget.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import velrato.android.features.common.R

class AgreementOfUseSpanGenerator {

    enum class Style {
        UNDERLINE, BOLD, PRIMARY_LIGHT
    }

    companion object {
        fun createAgreementSpan(context: Context,
                                onClubPrivacyStatementClicked: () -> Unit,
                                onPrivacyStatementClicked: () -> Unit,
                                onTermsAndConditionsClicked: () -> Unit,
                                style: Style): SpannableString {


            // Only whether this resource is empty is checked; the URL itself is not used here.
            val hasClubPrivacyStatement = context.getString(R.string.club_privacy_statement_url).isNotEmpty()
            val appName = context.getString(R.string.app_name)
            val privacyStatement = context.getString(R.string.privacy_statement)
            val termsAndConditions = context.getString(R.string.terms_and_conditions_title)

            val privacyStatementText = context.getString(R.string.privacy_terms_and_conditions_statement, privacyStatement, termsAndConditions)

            var actualText = privacyStatementText

            if (hasClubPrivacyStatement) {
                // The club template receives the privacy label twice. The first occurrence is
                // linked to the club callback, and the second to the general privacy callback.
                actualText = context.getString(R.string.club_privacy_terms_and_conditions_statement, appName, privacyStatement, privacyStatement, termsAndConditions)
            }

            // if the club has their own privacy statement, we use privacy statement twice.
            var clubPrivacyStatementStart = if (hasClubPrivacyStatement) actualText.indexOf(privacyStatement) else 0
            // Searching from clubPrivacyStatementStart + 1 skips the first occurrence. For
            // example, with labels at 5 and 30, the search starts at 6 and finds 30. If a label is
            // missing, indexOf gives -1 and setSpan throws.
            val privacyStatementStart = if (hasClubPrivacyStatement) actualText.indexOf(privacyStatement, clubPrivacyStatementStart+1) else actualText.indexOf(privacyStatement)
            val termsStatementStart = actualText.indexOf(termsAndConditions)

            val privacyWithTerms = SpannableString(actualText)

            if (hasClubPrivacyStatement) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link
                // range.
                privacyWithTerms.setSpan(StyledClickableSpan(onClubPrivacyStatementClicked, style, context), clubPrivacyStatementStart, clubPrivacyStatementStart + privacyStatement.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            privacyWithTerms.setSpan(StyledClickableSpan(onPrivacyStatementClicked, style, context), privacyStatementStart, privacyStatementStart + privacyStatement.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            privacyWithTerms.setSpan(StyledClickableSpan(onTermsAndConditionsClicked, style, context), termsStatementStart, termsStatementStart + termsAndConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return privacyWithTerms
        }
    }

    /**
     * Holds the context so that the PRIMARY_LIGHT colour is resolved from resources when the span
     * is drawn.
     */
    private class StyledClickableSpan(val callback: () -> Unit, val style: Style, val context: Context) : ClickableSpan() {

        override fun onClick(widget: View) {
            callback.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link colour and underline, which each branch
            // below overrides in part. UNDERLINE keeps the link colour, BOLD uses a fixed parsed
            // colour, and PRIMARY_LIGHT uses a resource colour.
            super.updateDrawState(ds)

            when (style) {
                Style.UNDERLINE -> {
                    ds.isUnderlineText = true
                    ds.typeface = Typeface.DEFAULT
                }
                Style.BOLD -> {
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.DEFAULT_BOLD
                    ds.color = Color.parseColor("#B3FFFFFF")
                }
                Style.PRIMARY_LIGHT -> {
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.DEFAULT
                    ds.color = ResourcesCompat.getColor(context.resources, R.color.bg_action_bar, null)
                }
            }

        }
    }

}
