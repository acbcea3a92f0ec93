package unnamed;

public final class MiscUtils {
    /** (a - b) * c + d: with (y1, y0, y1 - y0, (x1 - x0)²) the squared length of an edge. */
    public static double distance(double a, double b, double c, double d) {
        return (a - b) * c + d;
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }
}
