/*
 * Mutable data row; the constructor fills imageRes and name and leaves email null.
 */
package model;

/** One row of the other-apps list: icon (drawable id), app name, and an email line that no caller sets. */
public class OtherAppItem {
    public int imageRes;
    public String name;
    public String email;

    public OtherAppItem(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }
}
