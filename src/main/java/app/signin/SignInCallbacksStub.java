/*
 * Receives sign-in callback transactions over Binder and dispatches them by transaction code. Code
 * 8 reads a response and posts it to a handler owned by the callbacks object, so it is handled on
 * that handler's thread. Codes 3, 4, 6, 7 and 9 read their parcelables and reply with no
 * exception. Any other code returns false.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.signin.c_2;

import s7.g_2;
import s7.k_2;

import u6.n_2;

import x6.f0_2;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction code are handled by Binder itself
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Checks that the interface descriptor the caller wrote matches this stub's
            // descriptor, and throws SecurityException if it does not.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Casts this to the subclass, so instances must be created as that subclass for the casts
        // below to succeed.
        s7.e_2 callbacks = (s7.e_2) this;
        if (code != 3) {
            if (code != 4) {
                if (code != 6) {
                    if (code != 7) {
                        if (code != 8) {
                            if (code != 9) {
                                // Returning false reports to Binder that this transaction code was
                                // not handled.
                                return false;
                            }
                            g_2 g_2Var = c_2.a(data, g_2.CREATOR);
                            reply.writeNoException();
                            return true;
                        }
                        k_2 response = c_2.a(data, k_2.CREATOR);
                        f0_2 handlerOwner = (f0_2) callbacks;
                        // Posting moves the handling of the response from the Binder thread onto
                        // the handler's thread.
                        handlerOwner.b.post(new n_2(handlerOwner, 1, response));
                        reply.writeNoException();
                        return true;
                    }
                    c_2.a(data, Status.CREATOR);
                    c_2.a(data, GoogleSignInAccount.CREATOR);
                } else {
                    c_2.a(data, Status.CREATOR);
                }
                reply.writeNoException();
                return true;
            }
            c_2.a(data, Status.CREATOR);
        } else {
            c_2.a(data, v6.b_2.CREATOR);
            c_2.a(data, s7.b_2.CREATOR);
        }
        reply.writeNoException();
        return true;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
