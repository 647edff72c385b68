/*
 * Holds configuration values in public fields, five longs and twelve strings, with no logic, each
 * starting at 0 or null.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

public class RemoteConfig {
    public long spending;
    public long binding;
    public String mumtaz;
    public long directives;
    public String reilly;
    public String refusing;
    public long jakarta;
    public String lexicon;
    public long heal;
    public String abused11, abused12, abused21, abused22, abused31, abused32, abused41, abused42;
}
