package com.dalretec.wallpaper.rabbitdulalwallpaper;

/**
 * Holds a RemoteConfig object together with one long value and has no behaviour of its own.
 */
public class ConfigNode {

    // Object of the class 'RemoteConfig'
    public RemoteConfig beetle;

    public long grocery;
}
