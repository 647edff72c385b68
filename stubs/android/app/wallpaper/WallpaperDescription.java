// Stand-in for the class of a newer Android that Robolectric's wallpaper shadow names and
// android-all 15 lacks; without it, setting a wallpaper under Robolectric fails to load the shadow.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
