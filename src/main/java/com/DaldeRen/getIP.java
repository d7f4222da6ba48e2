package com.DaldeRen;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * The device's IP address, which requests send as IPAddress.
 */
public class getIP {

    private final Activity mActivity;

    public getIP(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * On Wi-Fi the address the Wi-Fi connection got; otherwise (mobile data, other links) the
     * first IPv4 address of an interface that is up and not loopback. "" when there is none.
     */
    public String NetwordDetect() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        if (active != null && active.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifi = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifi != null && wifi.getConnectionInfo() != null ? wifi.getConnectionInfo().getIpAddress() : 0;
            if (ip != 0) {
                // The int holds the address in little-endian byte order.
                return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
            }
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
