/*
 * Base for a selection that holds its clauses, how many there are, and the chosen index.
 */
package coroutine;

public abstract class SelectBuilder {
    public abstract SelectClause getClause();

    public abstract SelectClause[] getClauses();
    public int clauseCount;
    public SelectClause[] selectClauses;
    public int selectedIndex;
}
