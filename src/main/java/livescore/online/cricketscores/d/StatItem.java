package livescore.online.cricketscores.d;

/**
 * One label and value row of a player's career figures (PlayerStats), built by the profile screen.
 */
public class StatItem extends ViewItem {

    private String key;

    private String value;

    public StatItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
