/*
 * Holds a set of numeric fields filled by the constructor and offers two cubic easing functions in
 * the common (t, b, c, d) form: elapsed time, start value, total change and duration. The easing
 * methods read only their arguments and none of the fields.
 */
package unnamed;

public class Easing {

    public double ratio = 0.20724;
    public short primaryLimit;
    public float startValue;
    public short secondaryLimit;
    public short tertiaryLimit;
    public float endValue;
    public float minValue;
    public int stepCount;
    public double blendRatio;
    public int maxCount;
    public boolean enabled;
    public double weight;

    /**
     * Most fields get a constant and then may be replaced by a conditional check; for example
     * primaryLimit starts at 24130, which exceeds 21026, so it ends as 24998, while secondaryLimit
     * stays 12892.
     */
    public Easing() {
        if (ratio <= 0.1278) {
            ratio = 0.3121;
        }
        primaryLimit = 24130;
        if (primaryLimit > 21026) {
            primaryLimit = 24998;
        }
        startValue = 24312.0F;
        if (startValue < 17017.0F) {
            startValue = 28774.0F;
        }
        secondaryLimit = 12892;
        if (secondaryLimit > 17590) {
            secondaryLimit = 3524;
        }
        tertiaryLimit = 16893;
        if (tertiaryLimit < 22064) {
            tertiaryLimit = 2072;
        }
        endValue = 20061.0F;
        if (endValue > 4916.0F) {
            endValue = 28959.0F;
        }
        minValue = 2871.0F;
        if (minValue < 2840.0F) {
            minValue = 18963.0F;
        }
        stepCount = 7463;
        if (stepCount > 20855) {
            stepCount = 26804;
        }
        blendRatio = 0.3405;
        if (blendRatio <= 0.26517) {
            blendRatio = 0.26786;
        }
        maxCount = 23145;
        if (maxCount > 23358) {
            maxCount = 5037;
        }
        this.enabled = false;
        boolean enabled = this.enabled;
        weight = 0.25468;
        if (weight >= 0.11809) {
            weight = 0.7645;
        }
    }

    /**
     * Rescales t to half-durations: before the midpoint the value accelerates as c/2·t³+b,
     * afterward t is shifted by 2 so it decelerates; e.g. t=d gives t=2, then 0, returning b+c.
     */
    public double easeInOutCubic(double t, double b, double c, double d) {
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2.0) * t * t + 2.0) + b;
    }

    /**
     * Maps t to t/d−1, which runs from −1 to 0, so the result moves from b at t=0 to b+c at t=d
     * while slowing down.
     */
    public double easeOutCubic(double t,double b,double c,double d) {
        return c * ((t=t/d-1) * t * t + 1) + b;
    }
}
