package livescore.online.cricketscores.c;

/**
 * Sends parameters to a relative path. The reset method is declared separately from send.
 */
public interface RequestSender {

    void send(String path, com.google.gson.e params);

    void reset();

}
