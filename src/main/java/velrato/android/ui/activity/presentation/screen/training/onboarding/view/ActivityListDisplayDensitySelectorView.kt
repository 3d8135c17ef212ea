/*
 * Custom view that lets the user pick a display density with a slider and previews it on a
 * one-item list. Construction injects dependencies, sets the slider options, starts at the density
 * the interactor resolves and begins loading the example item. A slider selection updates the
 * exposed displayDensity, updates the previewed item if one has loaded, and reports the change to
 * the registered listener.
 */
package velrato.android.ui.activity.presentation.screen.training.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsDelegateAdapter
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import kotlinx.android.synthetic.main.widget_activity_list_display_density_selector.view.*
import kotlinx.coroutines.launch
import javax.inject.Inject

class ActivityListDisplayDensitySelectorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * Stays null until setListener is called, so earlier slider events are not reported; a later
     * call replaces the earlier listener.
     */
    private var listener: Listener? = null
    private lateinit var adapter: MultiViewTypeAdapter
    /**
     * Only this view changes the value, at construction and on each slider selection; other code
     * can only read it.
     */
    lateinit var displayDensity: DisplayDensity
        private set

    init {
        // Must run first, because the lateinit fields are read in the rest of this init block.
        InjectorActivityUI.getViewComponent(this).inject(this)
        // Inflate the selector layout into this view
        inflate(R.layout.widget_activity_list_display_density_selector, true)
        val displayDensityOptions = DisplayDensity.values().map { density -> density.nameResId }
        displayDensity = displayDensityInteractor.resolveDisplayDensity()
        // Uses the enum's declaration order, so the option labels and the index line up. For
        // example, if the resolved density is the third constant, the slider starts at index 2.
        val selectedIndex = DisplayDensity.values().indexOf(displayDensity)
        display_density_slider.setOptions(displayDensityOptions, selectedIndex)
        display_density_slider.setListener(object : SliderView.Listener {
            override fun onDragStarted() {
                listener?.onSliderDragStarted()
            }

            override fun onDragEnded() {
                listener?.onSliderDragStopped()
            }

            override fun onOptionSelected(index: Int) {
                displayDensity = DisplayDensity.values()[index]
                // The example item loads asynchronously, so the list can still be empty here; in
                // that case only the listener is told about the new density.
                if (adapter.itemCount > 0) {
                    (adapter.getItem(0) as ActivityDiaryDayItem).displayDensity = displayDensity
                    adapter.notifyDataSetChanged()
                }
                listener?.onDisplayDensityChanged(displayDensity)
            }
        })

        // Built after the slider listener is set, and then shared by that listener and
        // updateDisplayDensityOption.
        adapter = object : MultiViewTypeAdapter() {
            val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

            init {
                // The training details delegate is registered under view type key 1; it is the
                // only delegate this adapter registers.
                delegateAdapters.put(1, TrainingDetailsDelegateAdapter(TrainingDetailsActivityItemViewHolderBuilder(null, null, null, null)))
            }
        }

        // Setting a click listener marks the view as clickable, so taps on it are consumed here.
        list_border.setOnClickListener { }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter

        updateDisplayDensityOption()
    }

    fun updateDisplayDensityOption() {
        // Runs on the injected lifecycle's coroutine scope, so the load is cancelled when that
        // lifecycle is destroyed. setItems replaces the list with exactly one item.
        lifecycle.coroutineScope.launch {
            val item = displayDensityInteractor.getExampleActivityItem()
            adapter.setItems(mutableListOf<ListItem>(item))
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Receives drag start and stop events and each density the user selects from the slider.
     */
    interface Listener {
        fun onSliderDragStarted()
        fun onSliderDragStopped()
        fun onDisplayDensityChanged(displayDensity: DisplayDensity)
    }
}
