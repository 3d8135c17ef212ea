package velrato.android.common.extensions

import android.database.Cursor
import velrato.android.common.data.Mapper

/**
 * Wraps cursorMapper.mapCursor() so it can be passed where a (Cursor) -> Any? function is expected.
 */
class CursorMapperFunction(
    val cursorMapper: Mapper.CursorMapper<Any>
) : Function1<Cursor, Any?> {

    /**
     * Adapts mapCursor to a plain (Cursor) -> Any? function; the cursor is passed through as is.
     */
    override fun invoke(it: Cursor): Any? {
        return cursorMapper.mapCursor(it)
    }
}
