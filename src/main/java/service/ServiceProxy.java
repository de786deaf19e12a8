/*
 * Client side of a Binder interface: each call writes the ChunkEntry descriptor and its arguments
 * into a Parcel, sends it to remote with a transaction code, and reads a non-zero int reply as
 * true.
 */
package service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.session.SessionStub;

public final class ServiceProxy implements ChunkEntry {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean isEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ChunkEntry.DESCRIPTOR);
            data.writeLong(0);
            // Flags 0 make a blocking two-way call; readException rethrows an exception reported
            // by the remote side before the reply int is read.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean registerCallback(SessionStub sessionStub) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ChunkEntry.DESCRIPTOR);
            data.writeStrongInterface(sessionStub);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
