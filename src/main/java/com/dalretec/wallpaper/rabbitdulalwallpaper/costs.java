package com.dalretec.wallpaper.rabbitdulalwallpaper;

/**
 * Holds a total object together with one long value and has no behaviour of its own.
 */
public class costs {

    // Object of the class 'total'
    public total beetle;

    public long grocery;
}
