package mk;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** JSON, number and stream helpers. */
public final class a_2 {
    private a_2() {
    }

    private static Object read(JSONObject json, String name, boolean remove) {
        if (!json.has(name)) {
            return null;
        }
        return remove ? json.remove(name) : json.opt(name);
    }

    /** The string under [name], or null when it is absent or not a string; [remove] also takes it out. */
    public static String O0(JSONObject json, String name, boolean remove) {
        Object value = read(json, name, remove);
        return value instanceof String ? (String) value : null;
    }

    /** The number under [name] as a long, or null when it is absent or not a number. */
    public static Long M0(JSONObject json, String name, boolean remove) {
        Object value = read(json, name, remove);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /** Same as M0, leaving the value in place. */
    public static Long N0(JSONObject json, String name) {
        return M0(json, name, false);
    }

    /** The strings under [name]: every string of an array, a single string as a list, otherwise none. */
    public static List<String> R0(JSONObject json, String name, boolean remove) {
        Object value = read(json, name, remove);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item instanceof String) {
                    strings.add((String) item);
                }
            }
            return strings;
        }
        if (value instanceof String) {
            return Collections.singletonList((String) value);
        }
        return Collections.emptyList();
    }

    /** Rounds to the nearest int, halves up; NaN cannot be rounded and throws. */
    public static int Z0(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** Rounds to the nearest long, halves up; NaN cannot be rounded and throws. */
    public static long a1(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** Rounds to the nearest long, halves up; NaN cannot be rounded and throws. */
    public static long a1(float value) {
        return a1((double) value);
    }

    /** Reads the stream to its end. */
    public static byte[] V0(InputStream stream) throws IOException {
        return kotlin.io.ByteStreamsKt.readBytes(stream);
    }
}
