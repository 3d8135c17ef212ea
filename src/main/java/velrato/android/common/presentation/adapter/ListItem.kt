/*
 * Contract for every adapter row: its delegate key and its RecyclerView stable ID.
 */
package velrato.android.common.presentation.adapter

interface ListItem {

    val viewType: Int

    val stableId: Long
}
