// Stand-in for the ads SDK's default trimmer (no trimming here).
package ads;

public class Trimmer {
    public static final Trimmer instance = new Trimmer();
}
