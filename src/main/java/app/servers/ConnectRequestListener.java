package app.servers;

import base.ConnectCallback;

import vpn.connect.VpnConnectManager;

/** On confirmation, stops the running connection and starts a fresh ping of the servers. */
public final class ConnectRequestListener implements ConnectCallback {
  public final Object owner;
  
  public ConnectRequestListener(Object owner) {
    this.owner = owner;
  }
  
  @Override
  public void onConfirm() {
    VpnConnectManager.stopBox();
    // owner must be a ServerSelectFragment, or this cast throws ClassCastException.
    ServerSelectFragment fragment = (ServerSelectFragment) owner;
    fragment.refreshLayout.setRefreshing(true);
    fragment.connectCurrent();
  }
  
  @Override
  public void onClose() {}
}
