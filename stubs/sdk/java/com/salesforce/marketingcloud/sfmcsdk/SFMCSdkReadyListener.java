// Stand-in for Marketing Cloud's SDK ready callback
// (com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener): receives the SDK once it is ready.
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
