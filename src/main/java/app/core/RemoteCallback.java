/*
 * Binder interface with two calls: a request with an object handle and two strings that returns a
 * boolean, and an event carrying a handle.
 */
package app.core;

import android.os.IInterface;

import wrappers.ObjectHandle;

public interface RemoteCallback extends IInterface {
    boolean handleRequest(ObjectHandle handle, String value, String extra);

    void onEvent(ObjectHandle handle);
}
