/*
 * Base for list rows; subclasses return an integer row-type code, either fixed or set at
 * construction.
 */
package livescore.online.cricketscores.d;

public abstract class ViewItem {

    public abstract int getViewType();
}
