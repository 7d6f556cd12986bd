package app.satellite;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refresh listener for the Chattogram swipe layout. A pull does not reload the image.
 */
public class ChattogramRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onRefresh() {
        // Pull to refresh does nothing on this screen.
    }
}
