/*
 * A mutable three-class key: equals and hashCode read the same three fields through Objects, so
 * null classes are allowed and are equal to null.
 */
package unnamed;

import java.util.Objects;

/** Key of LoadPathCache: equal when the three classes are. */
public class LoadPathKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * This constructor leaves all three fields null, so set them before using the instance as a
     * key. Don't change them while it is stored, or its hash no longer matches its bucket.
     */
    public LoadPathKey() {
    }

    public LoadPathKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LoadPathKey)) {
            return false;
        }
        LoadPathKey other = (LoadPathKey) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second) && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
