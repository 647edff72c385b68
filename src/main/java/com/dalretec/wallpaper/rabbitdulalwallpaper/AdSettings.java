/*
 * Parses one comma-separated config string into ad limits, an ad network name and an ad unit id;
 * docs and heramba each build one from a RemoteConfig string and read its fields directly.
 */
package com.dalretec.wallpaper.rabbitdulalwallpaper;

/**
 * Eight comma-separated settings: numbers in positions 0 to 5, then network in lower case and
 * adUnitId.
 */
public class AdSettings {
    long maxShownPerDay;
    long delayInterstitial,maxClicksPerDay;
    long startAdsAfterPageViews;
    long showAdsAfterPageViews,showAdsUpToClicks;
    String network, adUnitId;

    // Parses a comma-separated list of eight values; anything malformed leaves all fields empty
    public  AdSettings(String config){
        // split drops trailing empty parts, so "1,2,3,4,5,6,admob," yields only seven parts and
        // fails the length check below.
        String[] parts = config.split(",");
        if (parts.length > 7){
            // Only positions 0 to 5 are tested; positions 6 and 7 may hold any text, and any parts
            // past index 7 are ignored.
            if (isNumeric(parts[0].replace(" ","")) &&
                isNumeric(parts[1].replace(" ","")) &&
                isNumeric(parts[2].replace(" ","")) &&
                isNumeric(parts[3].replace(" ","")) &&
                isNumeric(parts[4].replace(" ","")) &&
                isNumeric(parts[5].replace(" ","")) )
            {
                // Spaces are removed before parsing, so " 12 " reads as 12; each value already
                // passed isNumeric, so parseLong cannot throw here.
                maxShownPerDay = Long.parseLong(parts[0].replace(" ",""));
                delayInterstitial = Long.parseLong(parts[1].replace(" ",""));
                maxClicksPerDay = Long.parseLong(parts[2].replace(" ",""));
                startAdsAfterPageViews = Long.parseLong(parts[3].replace(" ",""));
                showAdsAfterPageViews = Long.parseLong(parts[4].replace(" ",""));
                // showAdsAfterPageViews is raised to at least 1; for example "0" or "-3" becomes 1.
                if ( showAdsAfterPageViews < 1){
                    showAdsAfterPageViews = 1;
                }
                showAdsUpToClicks = Long.parseLong(parts[5].replace(" ",""));
                // Lower-casing makes "AdMob" and "admob" give the same network value.
                network = parts[6].replace(" ","").toLowerCase();
                adUnitId = parts[7].replace(" ","");
            }
            else{
                maxShownPerDay = 0;
                delayInterstitial = 0;
                maxClicksPerDay = 0;
                startAdsAfterPageViews = 0;
                showAdsAfterPageViews = 0;
                showAdsUpToClicks = 0;
                network = "";
                adUnitId = "";
            }
        }
        else{
            maxShownPerDay = 0;
            delayInterstitial = 0;
            maxClicksPerDay = 0;
            startAdsAfterPageViews = 0;
            showAdsAfterPageViews = 0;
            showAdsUpToClicks = 0;
            network = "";
            adUnitId = "";
        }
    }

    /**
     * Accepts only what Long.parseLong accepts, an optional sign and decimal digits within long
     * range, so "12.5", "" and a 20-digit number are all rejected.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
