/*
 * Serializable RandomBase with no members, built through the RandomBase no-argument constructor.
 */
package random;

import java.io.Serializable;

public final class SerializableRandom extends RandomBase implements Serializable {
}
