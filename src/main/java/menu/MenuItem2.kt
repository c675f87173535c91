/*
 * Menu entry with text, optional icon id and listener; toString labels it MenuItem.
 */
package menu

import android.view.View

data class MenuItem2(
    val text: String,
    val icon: Int? = null,
    val onClickListener: View.OnClickListener
) {
    override fun toString(): String =
        "MenuItem(text=$text, icon=$icon, onClickListener=$onClickListener)"
}
