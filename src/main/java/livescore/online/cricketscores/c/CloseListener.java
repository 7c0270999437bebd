/*
 * Single-method callback whose onClose runs when a close event is delivered.
 */
package livescore.online.cricketscores.c;

public interface CloseListener {

    void onClose();

}
