/*
 * Three framing modes, each mapped in codes to 0, 1 or 2 in declaration order. The map is
 * read-only, so put throws UnsupportedOperationException.
 */
package websocket;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Framing {
    CLIENT_FRAMING, NO_FRAMING, SERVER_FRAMING;

    public static final Map codes;
    static {
        HashMap map = new HashMap();
        map.put(CLIENT_FRAMING, 0);
        map.put(NO_FRAMING, 1);
        map.put(SERVER_FRAMING, 2);
        codes = Collections.unmodifiableMap(map);
    }
}
