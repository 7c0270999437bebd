/*
 * Single-method callback whose onClose runs when something is dismissed or closed.
 */
package livescore.online.cricketscores.c;

public interface DismissListener {

    void onClose();
}
