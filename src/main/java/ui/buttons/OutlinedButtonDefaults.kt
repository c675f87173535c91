package ui.buttons

import androidx.compose.runtime.Composable
import app.design.AppDesignSystem
import d2.h_2
import q.f_2
import q.g_2

object OutlinedButtonDefaults {

    // Created on first access and reused afterwards
    private var cachedBorderStroke: f_2? = null

    /**
     * The stroke is built once and keeps the gray100 color read on first access. Later theme
     * changes don't reach it.
     */
    val borderStroke: f_2
        @Composable
        get() {
            if (cachedBorderStroke == null) {
                cachedBorderStroke = g_2.a(h_2.p(1), AppDesignSystem.colors.gray100)
            }
            return cachedBorderStroke!!
        }
}
