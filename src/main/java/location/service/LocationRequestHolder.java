/*
 * Keeps the listener holder and an active flag for one location request, guarding both with this
 * object's monitor. accept unregisters through a LocationServiceClient, updateHolder swaps in a
 * new holder and clears the old one, and release marks the request inactive and asks the handler
 * to drop the listener. Remote calls happen only after the lock is released.
 */
package location.service;

import android.os.RemoteException;

public final class LocationRequestHolder implements bd.n_2, LocationCallbackSource {

  public final LocationRequestCallbackHandler client;
  public boolean active;
  public bd.i_2 holder;

  public LocationRequestHolder(LocationRequestCallbackHandler client, bd.i_2 holder) {
    this.client = client;
    this.active = true;
    this.holder = holder;
  }

  @Override
  public final synchronized bd.i_2 getHolder() {
    return holder;
  }

  @Override
  public final void accept(Object o1, Object o2) throws RemoteException {
    LocationServiceClient service = (LocationServiceClient) o1;
    boolean active;
    te.l_2 completionSource = (te.l_2) o2;
    bd.i_2.a_2 callback;
    // Snapshotting and clearing under one lock means that after one accept, a later accept or
    // release sees a null key and skips unregistering.
    synchronized (this) {
      callback = holder.c;
      active = this.active;
      bd.i_2 currentHn = this.holder;
      currentHn.b = null;
      currentHn.c = null;
    }
    if (callback != null) {
      service.unregisterListener(callback, active, completionSource);
      return;
    }
    // When no key is left, the task completes with FALSE and the service is never contacted.
    completionSource.b(Boolean.FALSE);
  }

  @Override
  public final synchronized void updateHolder(bd.i_2 newHolder) {
    bd.i_2 currentHn = this.holder;
    if (currentHn != newHolder) {
      currentHn.b = null;
      currentHn.c = null;
      this.holder = newHolder;
    }
  }

  @Override
  public final void release() {
    bd.i_2.a_2 key;
    synchronized (this) {
      active = false;
      key = holder.c;
    }
    if (key != null) {
      client.removeListener(key, 2441);
    }
  }
}
