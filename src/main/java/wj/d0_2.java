package wj;

import java.util.Collections;
import java.util.Map;
import java.util.NoSuchElementException;

/** The map helpers the first commit calls under this obfuscated name. */
public final class d0_2 {
    private d0_2() {
    }

    /** The shared empty map. */
    public static Map j0() {
        return Collections.emptyMap();
    }

    /** The value of key in map; a missing key throws. */
    public static Object k0(Object key, Map map) {
        if (!map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return map.get(key);
    }
}
