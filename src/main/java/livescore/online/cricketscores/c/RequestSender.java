package livescore.online.cricketscores.c;

import com.google.gson.Gson;

/**
 * Sends parameters to a relative path. The reset method is declared separately from send.
 */
public interface RequestSender {

    void send(String path, Gson params);

    void reset();

}
