package livescore.online.cricketscores.c;

import com.google.gson.Gson;

/**
 * Receives the answer to a request: send gets the response body and a Gson to parse it with,
 * reset is called when the request fails.
 */
public interface RequestSender {

    void send(String response, Gson gson);

    void reset();

}
