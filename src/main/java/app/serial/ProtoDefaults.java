/*
 * Creates the shared INSTANCE once at class load and gives its inherited field b a new BufferDeque
 * before INSTANCE is assigned.
 */
package app.serial;

import data.collections.BufferDeque;

public final class ProtoDefaults extends androidx.datastore.preferences.protobuf.j_2 {
    public static final ProtoDefaults INSTANCE;

    static {
        ProtoDefaults protoDefaults = new ProtoDefaults();
        protoDefaults.b = new BufferDeque();
        INSTANCE = protoDefaults;
    }
}
