/*
 * Binder receiver for SessionCallback calls that acknowledges them without acting on their data.
 * onTransact first checks the interface token on ordinary call codes and answers the interface
 * query with the descriptor. For codes 2 to 12 it reads each argument off the parcel in the
 * sender's order. Only codes 4, 5 and 7 write a reply header, and only 7 adds a result; any other
 * code falls back to Binder's handling.
 */
package app.session;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.reader.ui.ComposeUiHelpers;

import remote.SessionCallback;

public final class SessionStub extends Binder implements SessionCallback {

    @Override
    public final IBinder asBinder() {
        // The stub is itself the binder, so asBinder hands back this object rather than a proxy.
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = SessionCallback.DESCRIPTOR;
        // 1 to 16777215 is the user call range, and those parcels start with the interface token;
        // enforceInterface throws SecurityException on a mismatch. Codes outside that range, such
        // as the interface query below, carry no token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Interface transaction: answer with the descriptor.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        // Callback arguments are read off the parcel and otherwise ignored.
        switch (code) {
            case 2:
                {
                    // Reads must follow the sender's write order exactly, because skipping or
                    // adding one would shift every later field in the parcel.
                    data.readInt();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 3:
                {
                    data.readString();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 4:
                {
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    // Codes 4, 5 and 7 write a no-exception header, while the other codes leave
                    // the reply empty.
                    reply.writeNoException();
                    break;
                }
            case 5:
                {
                    data.readString();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    reply.writeNoException();
                    break;
                }
            case 6:
                {
                    data.readInt();
                    Uri uri = (Uri) ComposeUiHelpers.readNullableParcelable(data, Uri.CREATOR);
                    data.readInt();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 7:
                {
                    data.readString();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    reply.writeNoException();
                    // Code 7 is the only one that returns a value, and that value is always 0.
                    reply.writeInt(0);
                    break;
                }
            case 8:
                {
                    data.readInt();
                    data.readInt();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 9:
                {
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 10:
                {
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 11:
                {
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            case 12:
                {
                    Bundle bundle = (Bundle) ComposeUiHelpers.readNullableParcelable(data, Bundle.CREATOR);
                    break;
                }
            default:
                // Binder's own onTransact handles the codes it knows and returns false for the
                // rest.
                return super.onTransact(code, data, reply, flags);
        }
        // Every handled code reports success, whatever argument values arrived.
        return true;
    }
}
