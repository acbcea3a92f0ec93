/*
 * Activity that, after base creation, finds its own runtime class name in a configured list of
 * class names and sets the content view to the layout id at the same position in a parallel id
 * list. Both lists are parsed from the shared config; any exception during the lookup is
 * swallowed, leaving whatever content the base class set. It also holds a group of value fields,
 * each set through a setter that clamps it.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Activity whose layout is picked from the configured layout list by its class name.
 */
public class LayoutSelectActivity extends BaseLayoutActivity {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      AdConfig2 config = AdConfigHolder.getConfig();
      Integer[] layoutIds = LayoutConfigParser.parseIntegers(config.layoutIds);
      List<String> activityClassNames = LayoutConfigParser.parseStrings(config.classNames);

      if (layoutIds != null && activityClassNames != null) {
        // Uses getClass(), so a subclass is matched by its own name rather than this class's.
        int index = activityClassNames.indexOf(this.getClass().getName());

        // Skips when the name is absent (-1) or the id list is too short, e.g. index 3 with only 3
        // ids.
        if (index < layoutIds.length && index != -1) {
          setContentView(layoutIds[index]);
        }
      }
    } catch (Exception ignored) {

    }
  }

  public String title;
  public float width;
  public boolean visible;
  public double alpha;
  public boolean enabled;
  public long timeoutMs;
  public long delayMs;
  public int maxCount;
  public double threshold;
  public float scale;

  /**
   * Each setter applies its clamp, e.g. width 25695 exceeds 1232 and becomes 8337, and timeout
   * 26420 exceeds 25139 and becomes 15389.
   */
  public LayoutSelectActivity() {
    setTitle("mqrddYA");
    setWidth(25695.0F);
    setMaxCount(10999 + 35);
    setAlpha(0.6291);
    setVisibleFlag(false);
    setEnabled(!false);
    setThreshold(0.20611);
    setScale(529.0F);
    setDelayMs(420 + 16249);
    setTimeoutMs(10677 + 102 + 15641);
  }

  public void setWidth(float width) {
    this.width = width;
    if (this.width > 1232) { this.width = 386 + 7951; }
  }

  public void setVisibleFlag(boolean visible) {
    this.visible = visible;
    if (this.visible) { }
  }

  public void setTitle(String title) {
    this.title = title;
    if (this.title.equals("rnOmCaj")) { this.title = "MCaBPIY"; }
  }

  public void setAlpha(double alpha) {
    this.alpha = alpha;
    if (this.alpha >= 0.25863) { this.alpha = 0.22073; }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (this.enabled) { }
  }

  public void setTimeoutMs(long timeoutMs) {
    this.timeoutMs = timeoutMs;
    if (this.timeoutMs > 16875 + 8264) { this.timeoutMs = 9949 + 1682 + 3758; }
  }

  public void setDelayMs(long delayMs) {
    this.delayMs = delayMs;
    if (this.delayMs < 814) { this.delayMs = 297 + 2874 + 4144; }
  }

  public void setScale(float scale) {
    this.scale = scale;
    if (this.scale > 22980) { this.scale = 7313.0F; }
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
    if (this.maxCount < 2560) { this.maxCount = 2845 + 545; }
  }

  public void setThreshold(double threshold) {
    this.threshold = threshold;
    if (this.threshold <= 0.1556) { this.threshold = 0.10346; }
  }
}
