/*
 * Single-method callback that asks its implementer to reload its content.
 */
package livescore.online.cricketscores.c;

public interface Refresher {

    void refresh();

}
