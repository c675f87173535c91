// Stand-in for BlurView's BlurViewFacade (com.eightbitlab:blurview 1.6): the setters the app chains.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable drawable);
    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);
    BlurViewFacade setBlurRadius(float radius);
    BlurViewFacade setBlurAutoUpdate(boolean enabled);
    BlurViewFacade setHasFixedTransformationMatrix(boolean fixed);
}
