package com.dalretec.wallpaper.rabbitdulalwallpaper;

/**
 * Eight comma-separated settings: numbers in positions 0 to 5, then cheats in lower case and
 * securities.
 */
public class AdSettings {
    long coordinate;
    long alcoholic,pitcher;
    long emule;
    long awaited,subodh;
    String cheats, securities;

    // Parses a comma-separated list of eight values; anything malformed leaves all fields empty
    public  AdSettings(String config){
        // split drops trailing empty parts, so "1,2,3,4,5,,," has five parts and takes the
        // all-zero branch.
        String[] conglomerate = config.split(",");
        if (conglomerate.length > 7){
            if (isNumeric(conglomerate[0].replace(" ","")) &&
                isNumeric(conglomerate[1].replace(" ","")) &&
                isNumeric(conglomerate[2].replace(" ","")) &&
                isNumeric(conglomerate[3].replace(" ","")) &&
                isNumeric(conglomerate[4].replace(" ","")) &&
                isNumeric(conglomerate[5].replace(" ","")) )
            {
                // Spaces are stripped before parsing, so " 12 " parses as 12.
                coordinate = Long.parseLong(conglomerate[0].replace(" ",""));
                alcoholic = Long.parseLong(conglomerate[1].replace(" ",""));
                pitcher = Long.parseLong(conglomerate[2].replace(" ",""));
                emule = Long.parseLong(conglomerate[3].replace(" ",""));
                awaited = Long.parseLong(conglomerate[4].replace(" ",""));
                // awaited is raised to at least 1; for example "0" or "-3" becomes 1.
                if ( awaited < 1){
                    awaited = 1;
                }
                subodh = Long.parseLong(conglomerate[5].replace(" ",""));
                cheats = conglomerate[6].replace(" ","").toLowerCase();
                securities = conglomerate[7].replace(" ","");
            }
            else{
                coordinate = 0;
                alcoholic = 0;
                pitcher = 0;
                emule = 0;
                awaited = 0;
                subodh = 0;
                cheats = "";
                securities = "";
            }
        }
        else{
            coordinate = 0;
            alcoholic = 0;
            pitcher = 0;
            emule = 0;
            awaited = 0;
            subodh = 0;
            cheats = "";
            securities = "";
        }
    }

    /**
     * Accepts only what Long.parseLong accepts: an optional sign and decimal digits within long
     * range. "1.5" and "" return false.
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
