// Stand-in for androidx.core's IconCompat, whose real API has no public IconCompat(int) nor field b:
// an icon of a type, holding a bitmap for type 1.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

public class IconCompat {
    public final int type;
    public Bitmap b;

    public IconCompat(int type) {
        this.type = type;
    }
}
