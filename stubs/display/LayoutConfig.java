// Stand-in for the SDK's display layout preset that the app.di.module preset factories fill in.
package display;

public class LayoutConfig {
    public Integer maxHeightPx, maxWidthPx, gravity, windowFlags, windowWidth, windowHeight;
    public Float heightWeight, widthWeight;
    public Boolean backgroundEnabled, animate, autoDismiss;
}
