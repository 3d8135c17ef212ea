/*
 * Each extension forwards to a single SqlQueryBuilder call, so it returns and chains exactly as
 * that call does.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.model

import velrato.android.common.data.db.SqlQueryBuilder

// SQL-keyword forms of the SqlQueryBuilder calls, as EventExploreItemInteractor writes its query.
internal fun SqlQueryBuilder.FROM(table: String) = addClause("FROM", table)
internal fun SqlQueryBuilder.WHERE(column: String) = addCondition("WHERE", column)
internal fun SqlQueryBuilder.AND(column: String) = addCondition("AND", column)
/**
 * The backticks make = a legal function name; it passes the value, which may be null, to
 * whereEquals.
 */
internal fun SqlQueryBuilder.`=`(value: Any?) = whereEquals(value)
internal fun SqlQueryBuilder.ORDER_BY(expression: String) = addClause("ORDER BY", expression)
internal fun SqlQueryBuilder.LIMIT(count: Int) = limit(count)
