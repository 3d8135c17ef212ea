package velrato.android.virtuagym.presentation.screen.profile.view.stats.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.profile.view.stats.model.UserProfileStatsItem
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalItem
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView
import velrato.virtuagym.client.android.R

class UserProfileStatsItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_user_profile_stats))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val vh = holder as ViewHolder
        val model = item as UserProfileStatsItem
        val data = model.userProfile

        // Missing totals from the profile are shown as zero rather than left blank, for example a
        // null totalKm becomes 0L.
        val a = ActivityStatisticsTotalItem(
            data.totalKcal ?: 0L,
            data.totalMin ?: 0L,
            data.totalKm ?: 0L,
            data.fitnessPoints ?: 0L)
        // The stats layout must hold an activity_statistics_total view, or the lookup returns null
        // and setData fails.
        val v = vh.itemView.findViewById<ActivityStatisticsTotalView>(R.id.activity_statistics_total)
        v.setData(a)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
