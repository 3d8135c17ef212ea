/*
 * Binds rows of a cursor that carries columns from both the activity and activity definition
 * tables into draggable list rows, each showing a thumbnail, a name and a subtitle. Column
 * positions are looked up once per cursor and cached in fields, which swapCursor and changeCursor
 * refresh. bindView reads every value through those cached positions. newView inflates each row
 * and stores a ViewCache in its tag, so bindView reads it back instead of searching the view tree.
 * One StringBuilder is shared by all rows to build the subtitle.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mobeta.android.dslv.DragSortCursorAdapter

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R

import java.util.HashSet
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class StreamItemActivitiesListItemAdapter(
    context: Context,
    cursor: Cursor?,
    flags: Int
) : DragSortCursorAdapter(context, null, flags) {
    /**
     * Filled by the injector call in init; being lateinit, reading one before that call throws.
     */
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var durationFormatter: DurationFormatter
    /**
     * Cached column positions for the current cursor; a null cursor leaves them at their previous
     * values.
     */
    private var instanceIdColumnIndex: Int = 0
    private var nameColumnIndex: Int = 0
    private var imageColumnIndex: Int = 0
    private var femaleImageColumnIndex: Int = 0
    private var durationColumnIndex: Int = 0
    private var typeColumnIndex: Int = 0
    private var setsColumnIndex: Int = 0
    private val subtitleBuilder = StringBuilder()
    private val inflater: LayoutInflater

    init {
        HashSet<Any>(4)
        Injector.appComponent(VelratoAppBase.instance).inject(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        updateColumnIndexes(null)
    }

    /**
     * The instance id column uses getColumnIndex, which gives -1 when the column is absent. Every
     * other cached column uses getColumnIndexOrThrow, so a cursor without name, thumbnails, type,
     * reps or duration fails here with IllegalArgumentException rather than during binding.
     */
    private fun updateColumnIndexes(cursor: Cursor?) {
        if (cursor != null) {
            cursor.getColumnIndex(BaseColumns._ID)
            instanceIdColumnIndex = cursor.getColumnIndex(ActivityTable.ACTIVITY_INSTANCE_ID)
            nameColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.NAME)
            imageColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.THUMBNAIL_MALE)
            femaleImageColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.THUMBNAIL_FEMALE)
            typeColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ACTIVITY_TYPE)
            setsColumnIndex = cursor.getColumnIndexOrThrow(ActivityTable.REPS)
            cursor.getColumnIndexOrThrow(ActivityTable.STEPS)
            durationColumnIndex = cursor.getColumnIndexOrThrow(ActivityTable.DURATION)
        }
    }

     override fun bindView(view: View, context: Context, cursor: Cursor) {
        val instanceId = cursor.getInt(instanceIdColumnIndex)
        Logger.d("bindView: instanceId=$instanceId")
        // Works only on views made by newView, which stores the ViewCache in the tag.
        val viewCache = view.tag as ViewCache

        // Name
        viewCache.title.text =  cursor.getString(nameColumnIndex)

        // Image
        var imageUrl = cursor.getString(imageColumnIndex) ?: ""
        // For a female avatar, a non-empty female thumbnail wins; a null or empty one keeps the
        // male URL, and a null male URL becomes an empty string.
        if (userDetails.avatarType === AvatarType.FEMALE) {
            val femaleImageUrl = cursor.getString(femaleImageColumnIndex)
            if (!femaleImageUrl.isNullOrEmpty())
                imageUrl = femaleImageUrl
        }
        val activityType = cursor.getInt(typeColumnIndex)
        imageLoader.load(imageUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
            .placeholder(R.drawable.ic_activity_default)
            .into(viewCache.thumbnail)

        // The builder is one field shared by every row, so without this the previous row's
        // subtitle would stay in front of this one.
        subtitleBuilder.setLength(0) // Always reset this builder before using it!
        // Type 1 shows a count of sets taken from the reps column; every other type shows the
        // duration.
        if (activityType != 1) {
            // Duration
            val duration = Duration(cursor.getLong(durationColumnIndex), TimeUnit.SECONDS)
            subtitleBuilder.append(durationFormatter.format(duration, DurationFormatter.DurationFormat.VERY_SHORT))
        } else {
            // Sets
            val numberOfReps = cursor.getInt(setsColumnIndex)
            // getQuantityString picks the plural form for the count and also formats the count
            // into it, so 3 gives the plural text with 3 inserted.
            val repText = context.resources.getQuantityString(R.plurals.sets, numberOfReps, numberOfReps)
            subtitleBuilder.append(repText)
        }

        viewCache.subtitle.text = subtitleBuilder.toString()
    }

    override fun changeCursor(cursor: Cursor?) {
        super.changeCursor(cursor)

        // Indexes are refreshed after the superclass has taken the new cursor; a null cursor keeps
        // the old indexes.
        updateColumnIndexes(cursor)
    }

    override fun newView(context: Context, cursor: Cursor, viewGroup: ViewGroup): View {
        val item = inflater.inflate(R.layout.view_holder_activity_list_item_stream, viewGroup, false)
        val viewCache = ViewCache(item)
        item.tag = viewCache
        return item
    }

    override fun swapCursor(newCursor: Cursor?): Cursor? {
        // Indexes are updated before the superclass swaps, so any rebind it triggers already reads
        // the new cursor's columns.
        updateColumnIndexes(newCursor)
        return super.swapCursor(newCursor)
    }

    /**
     * Tells the list that an item's id stays the same across data changes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Holds the three child views, looked up once per inflated row.
     */
    inner class ViewCache(view: View) {
        val thumbnail: ImageView = view.findViewById(velrato.android.virtuagym.pro.theprojectphysique.R.id.thumbnail)
        val title: TextView = view.findViewById(R.id.activity_name)
        val subtitle: TextView = view.findViewById(velrato.android.virtuagym.pro.theprojectphysique.R.id.subtitle)
    }
}
