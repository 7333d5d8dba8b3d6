/*
 * Wraps a raw response string and parses it into a JSON object or array on each call, without
 * caching.
 */
package app.restaurant.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCreator {

    String response;

    public JsonCreator(String response) {
        this.response = response;
    }



    public JSONObject getJsonObject() throws JSONException {
        return new JSONObject(response);
    }

    /**
     * Parses an array first; if that fails, wraps the parsed object in a one-element array, so
     * {"a":1} gives [{"a":1}]. Text that is neither throws JSONException from getJsonObject.
     */
    public JSONArray getJSONArray() throws JSONException {
        JSONArray array;
        try {
            array = new JSONArray(response);
        } catch (Exception e) {
            array = new JSONArray();
            array.put(getJsonObject());
        }

        return array;
    }


}
