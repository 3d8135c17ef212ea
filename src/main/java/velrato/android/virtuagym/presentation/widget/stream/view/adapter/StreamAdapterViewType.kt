package velrato.android.virtuagym.presentation.widget.stream.view.adapter

/**
 * Multiple types exist since the appearance of social updates can change depending on the content.
 */
object StreamAdapterViewType {

    /**
     * Types count down from Int.MAX_VALUE, likely to stay clear of small view-type ids used
     * elsewhere; each value must stay unique.
     */
    const val DEFAULT: Int = Integer.MAX_VALUE

    /**
     * Updates with a detail image.
     */
    const val DETAILS: Int = DEFAULT - 1

    /**
     * Updates with detail text but no detail image.
     */
    const val SIMPLE_TEXT: Int = DEFAULT - 2

    /**
     * Updates that contain activity previews.
     */
    const val ACTIVITY_PREVIEW: Int = DEFAULT - 3

    /**
     * Special items that are just showing a message.
     */
    const val MESSAGE: Int = DEFAULT - 4

    /**
     * Special item when the user has blocked the user who posted the update
     */
    const val BLOCKED: Int = DEFAULT - 5

}
