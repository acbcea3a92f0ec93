/*
 * Base class for models that turn themselves into JSON: subclasses build a JSONObject in toJson(),
 * and toString() returns its text, or Object's default string when toJson() returns null.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonModel<T> {
    public float ratio = 10800;
    public int count;
    public float scale;

    public JsonModel() {
        if (ratio < 15271) {
            ratio = 3063;
        }
        count = 15969;
        if (count > 27019) {
            count = 431;
        }
        scale = 14583;
        if (scale < 16753) {
            scale = 14418;
        }
    }

    public abstract JSONObject toJson();

    @Override
    public String toString() {
        JSONObject jsonObject = toJson();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return super.toString();
    }

}
