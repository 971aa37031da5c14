/*
 * Receives binder transactions for the cast session-manager listener interface named in the
 * constructor and turns each transaction code into a SessionListener callback. Codes 2 to 10 read
 * a session binder, plus one extra argument for some codes, unwrap it, and forward it only when it
 * is an instance of listenerType and a listener is set. Code 1 hands a binder built around the
 * listener to a0_2.d with the reply. Code 11 replies with a fixed int, and any other code returns
 * false. Every handled code writes a no-exception reply.
 */
package cast.session;

import android.os.Parcel;

import a6.BinderStub;
import com.google.android.gms.internal.cast.a0_2;
import q5.RemoteBinder;
import q5.RemoteBinderStub;

public final class SessionManagerListenerStub extends BinderStub {
    public final Class listenerType;
    public final SessionListener listener;

    public SessionManagerListenerStub(SessionListener listener) {
        super("com.google.android.gms.cast.framework.ISessionManagerListener", 1);
        this.listener = listener;
        // Fixed to CastSessionInfo.class. Each case checks this type before it casts, so sessions
        // of any other type never reach the listener.
        this.listenerType = CastSessionInfo.class;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Both fields are final, so copying them to locals once gives every case the values set at
        // construction.
        SessionListener listener = this.listener;
        Class listenerType = this.listenerType;

        switch (code) {
            case 1: {
                // A new RemoteBinderStub is built around the listener on every code-1 call;
                // nothing caches it.
                RemoteBinderStub stub = new RemoteBinderStub(listener);

                reply.writeNoException();
                a0_2.d(reply, stub);
                break;
            }

            case 2: {
                // Parcel reads are sequential, so this case reads only the binder, in the order
                // the caller wrote it.
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                // A session of another type, or a null listener, is dropped silently, and the
                // reply still reports no exception.
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionStarting((CastSession) listenerType.cast(session));
                    }
                }

                reply.writeNoException();
                break;
            }

            case 3: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                // The session id string comes after the binder in the parcel, so it must be read
                // second.
                String sessionId = data.readString();
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionStarted((CastSession) listenerType.cast(session), sessionId);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 4: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                // An int error code follows the binder and is passed to onSessionStartFailed
                // unchanged.
                int error = data.readInt();
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionStartFailed((CastSession) listenerType.cast(session), error);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 5: {
                // Same shape as code 2: only the binder is read, and onSessionEnding gets just the
                // session.
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionEnding((CastSession) listenerType.cast(session));
                    }
                }

                reply.writeNoException();
                break;
            }

            case 6: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                // The int error for a failed end follows the binder and is passed through
                // unchanged.
                int error = data.readInt();
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionEndFailed((CastSession) listenerType.cast(session), error);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 7: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                // Like code 3, resuming carries a session id string after the binder.
                String sessionId = data.readString();
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionResuming((CastSession) listenerType.cast(session), sessionId);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 8: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                int helperValue = a0_2.a;
                // The flag travels as an int, and any non-zero value counts as true; for example 2
                // gives true and 0 gives false.
                boolean flag = data.readInt() != 0;
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionResumed((CastSession) listenerType.cast(session), flag);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 9: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                // The int error for a failed resume follows the binder and is passed through
                // unchanged.
                int error = data.readInt();
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionResumeFailed((CastSession) listenerType.cast(session), error);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 10: {
                RemoteBinder remote = RemoteBinderStub.asInterface(data.readStrongBinder());
                // The suspend reason is an int read after the binder and passed to
                // onSessionSuspended unchanged.
                int reason = data.readInt();
                a0_2.b(data);

                CastSession session = (CastSession) RemoteBinderStub.unwrap(remote);
                if (listenerType.isInstance(session)) {
                    if (listener != null) {
                        listener.onSessionSuspended((CastSession) listenerType.cast(session), reason);
                    }
                }

                reply.writeNoException();
                break;
            }

            case 11: {
                reply.writeNoException();
                // Nothing is read for this code; the fixed int follows the no-exception marker.
                reply.writeInt(12451000);
                break;
            }

            default:
                // Returning false lets the caller tell that the code was not handled; every
                // handled case breaks out to return true.
                return false;
        }
        return true;
    }
}
