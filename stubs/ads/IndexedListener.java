// Stand-in for one of the ads SDK's index-switched lambda classes (see IndexedAction).
package ads;

public class IndexedListener extends IndexedAction {
    public IndexedListener(int index) {
        super(index);
    }
}
