/*
 * Shows a horizontal list of group cards under a title, with a top action that opens the groups
 * screen. setupViews pulls the navigator and accent colour from the view component. onContentShown
 * builds the content every time it runs: it inflates the layout, sets the layout manager, attaches
 * a new adapter and sets the title. hasContent always reports true, so the widget never treats
 * itself as empty.
 */
package velrato.android.virtuagym.presentation.widget.card.group

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.internal.Preconditions
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardItemAdapter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_collection_view.view.*
import javax.inject.Inject

class JoinedGroupsCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs) {

    @Inject
    lateinit var navigator: Navigator

    lateinit var adapter : GroupCardItemAdapter

    override fun setupViews() {
        Injector.viewComponent(this).let { component ->
            (component as DaggerFitnessViewComponent).let {
                accentColor = Preconditions.checkNotNull(
                    it.applicationComponent.accentColor(),
                    "Cannot return null from a non-@Nullable component method"
                )
                navigator = it.navigator()
            }
        }
    }

    override fun hasContent(): Boolean = true
    override fun refreshContent() {
    }

    override fun onContentShown() {
        // Passing a null root inflates the layout detached; setContentView then attaches it to the
        // widget.
        View.inflate(context, R.layout.widget_collection_view, null).let {
            setContentView(it)
        }
        resetContentPadding()
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Adds the spacing decoration only when the list has none, so repeated runs on the same
        // list don't stack gaps between items.
        if (list.itemDecorationCount <= 0) {
            list.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    resources.getDimensionPixelSize(
                        velrato.android.coaching.R.dimen.content_spacing
                    )
                )
            )
        }

        // A fresh adapter is created on each call and stored in the field.
        adapter = GroupCardItemAdapter()
        list.adapter = adapter

        showTopActionRes(velrato.android.coaching.R.string.show_all) {
            navigator.navigateToGroups()
        }

        resources.getString(R.string.card_group_title).let {
            setTitle(it)
        }
    }
}
