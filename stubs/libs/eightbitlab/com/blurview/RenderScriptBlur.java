// Stand-in for BlurView's RenderScriptBlur (com.eightbitlab:blurview 1.6); the stand-in BlurView draws unblurred.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {}
}
