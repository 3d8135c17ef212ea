/*
 * Holds one credit history row and formats an entry's timestamp as a short date in the default
 * supported locale.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.data.Language
import java.text.DateFormat

class ClubMemberCreditHistoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun formatDate(item: ClubMemberCreditHistoryItem): String {
        val formatter = DateFormat.getDateInstance(DateFormat.SHORT, Language.getDefaultSupportedLocale())
        return formatter.format(item.timestamp.toDate())
    }
}
