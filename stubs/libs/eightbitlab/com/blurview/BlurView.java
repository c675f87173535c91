// Stand-in for BlurView (com.eightbitlab:blurview 1.6), which no registry serves: a plain FrameLayout
// that keeps its children and draws them unblurred; setupWith returns the facade the callers chain.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) { super(context); }

    public BlurView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return new BlurViewFacade() {
            public BlurViewFacade setFrameClearDrawable(Drawable drawable) { setBackground(drawable); return this; }
            public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) { return this; }
            public BlurViewFacade setBlurRadius(float radius) { return this; }
            public BlurViewFacade setBlurAutoUpdate(boolean enabled) { return this; }
            public BlurViewFacade setHasFixedTransformationMatrix(boolean fixed) { return this; }
        };
    }
}
