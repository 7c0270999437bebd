/*
 * List row whose view type is chosen at construction; its title stays null until setTitle is
 * called.
 */
package livescore.online.cricketscores.d;

public class TitledItem extends ViewItem {

    private String title;

    private int viewType;

    public TitledItem(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int getViewType() {
        return viewType;
    }
}
