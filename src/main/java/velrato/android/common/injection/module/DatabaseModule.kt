/*
 * Dagger module wrapping a SQLiteDatabase instance supplied by its creator.
 */
package velrato.android.common.injection.module

import android.database.sqlite.SQLiteDatabase
import dagger.Module

@Module
class DatabaseModule(@JvmField val database: SQLiteDatabase)
