// Stand-in for one of the ads SDK's index-switched lambda classes (see IndexedAction).
package ads;

public class IndexedTask extends IndexedAction {
    public IndexedTask(int index) {
        super(index);
    }
}
