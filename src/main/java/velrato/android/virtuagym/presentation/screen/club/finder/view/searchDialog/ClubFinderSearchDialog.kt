/*
 * A dialog where the user types search text and ticks club services, then sends both to other
 * listeners as a SearchResult on the ClubFinderBus. onCreate injects dependencies and subscribes
 * to check-change events from the bus. onCreateDialog builds the view and an adapter over an empty
 * list, then starts a coroutine that fetches the primary club's services and hands them to
 * updateServices. The services list and serviceAdapter are shared by the bus handler,
 * updateServices and the search listener. The subscription lives until onDestroy.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ClubFinderSearchDialog : DialogFragment() {

    @Inject lateinit var clubFinderBus: ClubFinderBus
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
    private var serviceAdapter: ClubFinderSearchServiceAdapter? = null
    private lateinit var serviceRecyclerView: RecyclerView
    private lateinit var editText: EditText
    private var services: List<ClubFinderSearchServiceItem> = ArrayList()
    private val subscriptions = CompositeSubscription()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)

        // The event's position indexes the current services list, so it must match the adapter's
        // row order. The flag is written to the shared item, and the adapter is then redrawn.
        subscriptions.add(clubFinderBus.subscribeOnServiceCheckChanged { serviceCheckChanged ->
            services[serviceCheckChanged.position].checked = serviceCheckChanged.checked

            serviceAdapter!!.items = services
            serviceAdapter!!.notifyDataSetChanged()
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = activity!!.layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialog_club_finder_search, null)

        serviceRecyclerView = dialogView.findViewById(R.id.club_services_list)
        editText = dialogView.findViewById(R.id.search_field)
        serviceAdapter = ClubFinderSearchServiceAdapter(services)

        serviceRecyclerView.layoutManager = LinearLayoutManager(activity)
        serviceRecyclerView.adapter = serviceAdapter

        // Adding a search button on the keyboard, same functionality as `alertDialog`'s positive button
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // dialog is the AlertDialog built below. Clicking its positive button runs
                // SearchClickListener just like a tap.
                val alertDialog = (dialog as AlertDialog?)!!
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // lifecycleScope ties the request to the fragment and cancels it when the fragment is
        // destroyed. Any failure, including a null body or missing arguments in updateServices, is
        // only logged, and the list stays empty.
        lifecycleScope.launch {
            try {
                // getting all the club services
                val services = retrofitApiClient.clubServicesApi.getClubServices(
                    VelratoAppBase.prefs.primaryClub, 1
                ).body()!!.result

                updateServices(this@ClubFinderSearchDialog, services.map { ClubFinderSearchServiceItem(it) })
            } catch (e: Throwable) {
                Logger.recordException(e)
            }
        }

        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.club_services_dialog)
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setPositiveButton(getString(R.string.search), SearchClickListener())
        alertDialogBuilder.setNegativeButton(getString(velrato.android.coaching.R.string.cancel), null)

        val dialog: Dialog = alertDialogBuilder.create()
        dialog.window!!.setBackgroundDrawableResource(android.R.color.white)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        // clear() unsubscribes the bus handler, so later check events no longer reach this
        // destroyed fragment.
        subscriptions.clear()
    }

    /**
     * Replaces the dialog's list and pre-checks every item whose serviceId equals a key stored
     * under "selected_service_positions". Keys are compared with service ids, not positions. Keys
     * with no match and duplicate keys have no effect. It then refreshes the adapter and sizes the
     * list.
     */
    fun updateServices(dialog: ClubFinderSearchDialog, services: List<ClubFinderSearchServiceItem>) {
        dialog.services = services

        // getting the previously selected services
        val selectedServiceKeys = dialog.arguments!!.getStringArrayList(
                "selected_service_positions"
        )
        for (serviceKey in selectedServiceKeys!!) {
            for (service in services) {
                if (service.serviceId == serviceKey) {
                    service.checked = true
                }
            }
        }

        dialog.serviceAdapter!!.items = services
        dialog.serviceAdapter!!.notifyDataSetChanged()

        // the list height according to the amount of services
        if (services.size >= 5) {
            val maxHeightDp = 340f
            val maxHeightPixel = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, dialog.resources.displayMetrics
            ))

            val params = dialog.serviceRecyclerView.layoutParams
            params.height = maxHeightPixel
            dialog.serviceRecyclerView.layoutParams = params
        } else {
            dialog.serviceRecyclerView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Collects the serviceId of each checked item in list order, together with the raw text from
     * the field, which is not trimmed. It publishes even when the text is empty and nothing is
     * checked.
     */
    inner class SearchClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, i: Int) {
            val searchValue = editText.text.toString()
            val selectedServiceKeys = ArrayList<String>()
            for (i in services.indices) {
                val item = services[i]
                if (item.checked) {
                    selectedServiceKeys.add(item.serviceId)
                }
            }
            val searchResult = SearchResult(searchValue, selectedServiceKeys)

            clubFinderBus.publishSearchClicked(searchResult)
        }
    }

    /**
     * Carries the search text and the selected service ids, which are the same keys updateServices
     * matches against.
     */
    inner class SearchResult(val searchValue: String, val selectedServiceKeys: ArrayList<String>)

    companion object
}
