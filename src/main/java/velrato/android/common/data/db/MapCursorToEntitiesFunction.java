/*
 * Rx Func1 that reads a cursor row by row into entities through the CursorMapper given at
 * construction, then closes the cursor.
 */
package velrato.android.common.data.db;

import android.database.Cursor;

import velrato.android.common.data.Mapper;
import velrato.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Rx operator that maps a cursor to db entities
 */
public class MapCursorToEntitiesFunction<Entity> implements Func1<Cursor, List<Entity>> {

    public Mapper.CursorMapper<Entity> cursorMapper;

    public MapCursorToEntitiesFunction(Mapper.CursorMapper<Entity> cursorMapper) {
        this.cursorMapper = cursorMapper;
    }

    @Override
    public List<Entity> call(Cursor cursor) {
        List<Entity> entities = new ArrayList<>();
        // Iteration starts from the cursor's current position, so a fresh cursor positioned before
        // the first row yields every row.
        while (cursor.moveToNext()) {
            try {
                entities.add(cursorMapper.mapCursor(cursor));
            } catch (InvalidCursorException e) {
                Logger.recordException(e);
            }
        }
        // The cursor is closed here, so callers must not use it after this function returns.
        cursor.close();

        return entities;
    }

}
