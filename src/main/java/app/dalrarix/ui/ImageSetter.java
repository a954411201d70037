/*
 * A suspendable block that places one bitmap into one slot of an ImageView array. apply builds a
 * fresh instance bound to the given continuation and runs its step at once. runStep checks the
 * resumed value and then sets the bitmap. The views array, index and bitmap are fixed at
 * construction and passed unchanged into each new instance.
 */
package app.dalrarix.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ads.AdsRefresher;

import continuations.ContinuationHandle;
import coroutinesupport.SuspendBlock;
import functions.BinaryFunction;
import kotlinbase.UnitValue;
import scopes.TaskScope;

public final class ImageSetter extends SuspendBlock implements BinaryFunction {
    public final Bitmap bitmap;
    public final int index;
    public final ImageView[] views;

    public ImageSetter(ImageView[] views, int index, Bitmap bitmap, ContinuationHandle completion) {
        super(2, completion);
        this.views = views;
        this.index = index;
        this.bitmap = bitmap;
    }

    @Override
    public final ContinuationHandle newInstance(ContinuationHandle completion, Object obj) {
        return new ImageSetter(this.views, this.index, this.bitmap, completion);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        ContinuationHandle continuation = (ContinuationHandle) obj2;
        // The scope is passed along, but newInstance uses only the continuation.
        ImageSetter imageSetter = (ImageSetter) newInstance(continuation, scope);
        imageSetter.runStep(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object runStep(Object obj) {
        AdsRefresher.checkResult(obj);
        // Throws ArrayIndexOutOfBoundsException if index lies outside views, and like any view
        // call it must run on the view's UI thread.
        this.views[this.index].setImageBitmap(this.bitmap);
        return UnitValue.INSTANCE;
    }
}
