package velrato.android.common.data.db;

import java.util.List;
import java.util.Stack;

/**
 * Create SQL queries
 */
public class SqlQueryBuilder {

    /**
     * Parts are joined in insertion order at build time. The stack is used only so appendJoined
     * can pop its trailing separator.
     */
    public Stack<String> parts = new Stack<>();

    /**
     * Set while the last condition names a bare column with no operator after it yet. Such a
     * condition means the column is unset: it is written as "IS NULL" when the next condition,
     * clause or the end of the query comes instead of an operator.
     */
    private boolean columnAwaitsOperator;

    /** A builder that already holds "SELECT *". */
    public static SqlQueryBuilder newSqlQueryBuilder() {
        return new SqlQueryBuilder().selectAll();
    }

    /** Appends raw SQL as it is, e.g. a complete statement. */
    public SqlQueryBuilder plus(String rawSql) {
        parts.add(rawSql);
        return this;
    }

    /** Appends raw SQL (the same as plus). */
    public SqlQueryBuilder add(String rawSql) {
        return plus(rawSql);
    }

    /** Appends one part of raw SQL (the same as plus). */
    public SqlQueryBuilder addPart(String part) {
        return plus(part);
    }

    public SqlQueryBuilder selectCountDistinct(String column) {
        parts.add("SELECT");
        parts.add(" ");
        parts.add("count(distinct " + column + ") as count");

        return this;
    }

    public SqlQueryBuilder selectMax(String column) {
        parts.add("SELECT");
        parts.add(" ");
        parts.add("max(" + column + ")");

        return this;
    }

    public SqlQueryBuilder selectAll() {
        parts.add("SELECT");
        parts.add(" ");
        parts.add("*");

        return this;
    }

    public SqlQueryBuilder select(String... columns) {
        parts.add("SELECT");
        parts.add(" ");
        appendJoined(columns);

        return this;
    }

    public SqlQueryBuilder from(String table) { return addClause("FROM", table); }

    public SqlQueryBuilder where(String column) { return addCondition("WHERE", column); }

    public SqlQueryBuilder and(String column) { return addCondition("AND", column); }

    public SqlQueryBuilder orderBy(String... expressions) { return addClause("ORDER BY", expressions); }

    public SqlQueryBuilder whereEquals(Object value) {
        // single quotes are doubled so the value stays one string literal
        String stringExpression = "'" + value.toString().replace("'", "''") + "'";
        // Numbers are written unquoted; every other value is quoted as a string literal.
        String expression = value instanceof Number ? value.toString() : stringExpression;
        addCondition("=", expression);

        return this;
    }

    public SqlQueryBuilder whereNotEquals(Object value) {
        // Quotes are doubled the same way as in whereEquals.
        String stringExpression = "'" + value.toString().replace("'", "''") + "'";
        String expression = value instanceof Number ? value.toString() : stringExpression;
        addCondition("!=", expression);

        return this;
    }

    public SqlQueryBuilder whereGreaterThan(Number value) {
        String expression = String.valueOf(value);
        addCondition(">", expression);

        return this;
    }

    public SqlQueryBuilder whereGreaterOrEqual(Number value) {
        String expression = value.toString();
        addCondition(">=", expression);

        return this;
    }

    public SqlQueryBuilder whereLessOrEqual(Number value) {
        String expression = String.valueOf(value);
        addCondition("<=", expression);

        return this;
    }

    public SqlQueryBuilder whereNotNull() {
        columnAwaitsOperator = false;
        parts.add(" ");
        parts.add("IS NOT NULL");

        return this;
    }

    /** Same as whereEquals(value). */
    public SqlQueryBuilder isEqualTo(Object value) { return whereEquals(value); }

    /** Fluent names: the same as plus, whereEquals, whereGreaterOrEqual and whereLessOrEqual. */
    public SqlQueryBuilder rawClause(String rawSql) { return plus(rawSql); }

    public SqlQueryBuilder equalTo(Object value) { return whereEquals(value); }

    public SqlQueryBuilder greaterThanOrEqual(Number value) { return whereGreaterOrEqual(value); }

    public SqlQueryBuilder lessThanOrEqual(Number value) { return whereLessOrEqual(value); }

    /** Same as whereNull(). */
    public SqlQueryBuilder isNull() { return whereNull(); }

    public SqlQueryBuilder whereNull() {
        columnAwaitsOperator = false;
        parts.add(" ");
        parts.add("IS NULL");

        return this;
    }

    public SqlQueryBuilder whereIn(List<Long> values) {
        // Strips brackets, periods and whitespace from the list text. For example, [1, 2] becomes
        // (1,2).
        String expression = "(" + values.toString().replaceAll("[\\[.\\].\\s+]", "") + ")";
        addCondition("IN", expression);

        return this;
    }

    public SqlQueryBuilder limit(int numberOfToplevelItems) {
        // LIMIT is added where it is called, so call it last.
        addCondition("LIMIT", String.valueOf(numberOfToplevelItems));

        return this;
    }

    public SqlQuery build() {
        StringBuilder builder = new StringBuilder();
        // A query that begins with its FROM clause selects every column.
        if (parts.size() > 1 && parts.get(1).equals("FROM")) {
            builder.append("SELECT *");
        }
        // No spacing is inserted here; conditions and clauses each add their own leading space.
        for (String part : parts) {
            builder.append(part);
        }
        if (columnAwaitsOperator) {
            builder.append(" IS NULL");
        }
        return new SqlQuery(builder.toString());
    }

    public class SqlQuery {

        public String sql;
        /** The same SQL; callers read it under this name too. */
        public String query;

        public SqlQuery(String sql) {
            this.sql = sql;
            this.query = sql;
        }

    }

    public final SqlQueryBuilder addCondition(String operator, String expression) {
        boolean startsCondition = "WHERE".equals(operator) || "AND".equals(operator) || "OR".equals(operator);
        if (columnAwaitsOperator && (startsCondition || "LIMIT".equals(operator))) {
            parts.add(" IS NULL");
        }
        columnAwaitsOperator = startsCondition && expression.matches("[A-Za-z_][\\w.]*");
        parts.add(" ");
        parts.add(operator);
        parts.add(" ");
        parts.add(expression);

        return this;
    }

    public final SqlQueryBuilder addClause(String clauseName, String... clauseParts) {
        if (columnAwaitsOperator) {
            parts.add(" IS NULL");
            columnAwaitsOperator = false;
        }
        parts.add(" ");
        parts.add(clauseName);
        parts.add(" ");
        appendJoined(clauseParts);

        return this;
    }

    public final void appendJoined(String[] columns) {
        // Each item is followed by ", " and the last separator is popped. With no columns, the pop
        // removes the previous part instead, or throws EmptyStackException if there is none.
        for (String column : columns) {
            parts.add(column);
            parts.add(", ");
        }

        parts.pop();
    }

}
