/*
 * Shows a dialog that lists a workout's instructions as numbered rows. initViews takes colours and
 * a dimension converter from the application component and tints the header with the primary
 * colour. It then hands the constructor's instruction list to an inner adapter, which inflates one
 * row per entry.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent

import javax.inject.Inject

class ActivityInstructionsDialog(context: Context, private val instructions: List<ActivityInstruction>) : OkDialog(context) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    override fun getContentLayoutId(): Int = R.layout.dialog_activity_instructions


    /**
     * The views are looked up by id and cast, so the layout must hold a TextView with id header
     * and a ListView with id instructions_list, or the casts throw.
     */
    override fun initViews() {
        val injector = InjectorActivityUI.createViewComponent(this.dialogContentView) as DaggerActivityUIViewComponent
        this.accentColor = injector.applicationComponent.provideAccentColor()
        this.dimensionConverter = injector.applicationComponent.dimensionConverter()
        this.primaryColor = injector.applicationComponent.providePrimaryColor()
        val header = this.findViewById<View>(R.id.header) as TextView
        header.setTextColor(this.primaryColor.color)
        val adapter = WorkoutInstructionAdapter(this.context)
        val instructionList = this.findViewById<View>(R.id.instructions_list) as ListView
        instructionList.adapter = adapter
        // The adapter is attached before its data is set, so notifyDataSetChanged is what makes
        // the ListView read the new count.
        adapter.instructions = instructions
        adapter.notifyDataSetChanged()
    }

    /**
     * Rows come from instructions, not from the ArrayAdapter's own String storage, which stays
     * empty; getCount and getView are overridden to read that list.
     */
    inner class WorkoutInstructionAdapter(context: Context) : ArrayAdapter<String>(context, -1) {
        var instructions: List<ActivityInstruction>? = ArrayList()

        override fun getCount(): Int {
            // No instructions (null) shows an empty list.
            return instructions?.size ?: 0
        }

        /**
         * Reuses a recycled row when the ListView passes one and inflates dialog_instruction_item
         * only otherwise; position 2, for example, shows "3." beside its description.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                val inflater = LayoutInflater.from(parent.context)
                convertView = inflater.inflate(R.layout.dialog_instruction_item, parent, false)
            }
            val index = convertView!!.findViewById<View>(R.id.index) as TextView
            index.text = (position + 1).toString() + "."
            val text = convertView.findViewById<View>(R.id.text) as TextView
            // The cast assumes a non-null list; when instructions is null, getCount returns 0, so
            // no row is requested.
            text.text = (this.instructions as List<ActivityInstruction>).get(position).description

            return convertView
        }
    }
}
