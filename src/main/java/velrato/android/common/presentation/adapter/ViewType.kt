/*
 * View-type constants; SUBHEADER is the delegate key for SubHeaderItem rows.
 */
package velrato.android.common.presentation.adapter

object ViewType {

    const val SUBHEADER = 1
}
