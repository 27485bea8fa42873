package app.servers;

import base.ConnectCallback;

import vpn.connect.VpnConnectManager;

/** Free-list counterpart of ConnectRequestListener: on confirmation, stops the running connection and pings the servers again. */
public final class ServerListConnectListener implements ConnectCallback {
  public final ServerListFragment fragment;

  public ServerListConnectListener(ServerListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    VpnConnectManager.stopBox();
    fragment.refreshLayout.setRefreshing(true);
    fragment.connectCurrent();
  }

  @Override
  public void onClose() {}
}
