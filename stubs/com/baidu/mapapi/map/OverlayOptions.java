/* Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry): what addOverlay accepts. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Marker createOverlay();
}
