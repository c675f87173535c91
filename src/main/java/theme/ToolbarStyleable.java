package theme;

import androidx.appcompat.R;

/** The AppCompat Toolbar attributes that CenterTitleToolbar reads for its centred title. */
public final class ToolbarStyleable {
    public static final int[] toolbarAttrs = R.styleable.Toolbar;
    public static final int toolbarTitleTextAppearance = R.styleable.Toolbar_titleTextAppearance;
    public static final int toolbarTitleTextColor = R.styleable.Toolbar_titleTextColor;
}
