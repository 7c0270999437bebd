/*
 * Callback that receives a CountDownTimer and a text message to show.
 */
package livescore.online.cricketscores.c;

import android.os.CountDownTimer;

public interface TimerCallback {

    void setTimer(CountDownTimer timer);

    void showMessage(String msg);

}
