package livescore.online.cricketscores.utilities;

/**
 * Logging is disabled; messages are discarded.
 */
public class Logger {

    public static void log(String text) {
    }
}
