/*
 * Holds the image resource, title and subtitle for one station row; the constructor takes the
 * image first.
 */
package app.ui.list;

public final class StationItem {
    public String title;
    public String subtitle;
    public int imageRes;

    public StationItem(int imageRes, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
    }
}
