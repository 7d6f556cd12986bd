// Stand-in for the ads SDK's action callback.
package ads;

public interface Action {
    void perform();
}
