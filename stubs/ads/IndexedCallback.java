// Stand-in for one of the ads SDK's index-switched lambda classes (see IndexedAction).
package ads;

public class IndexedCallback extends IndexedAction {
    public IndexedCallback(int index) {
        super(index);
    }
}
