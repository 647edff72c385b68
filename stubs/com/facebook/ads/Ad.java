// Stand-in for Audience Network (an ad service): an ad as handed to its listener.
package com.facebook.ads;

public interface Ad {
}
