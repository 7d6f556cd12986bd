// Stand-in for an SDK overlay binding that is told when it is ready.
package overlay;

public interface ReadyListener {
    void onReady();
}
