/*
 * Passes shop id updates to a callback and drops repeats. With emitInitial false the first value
 * is skipped, so A, B, B calls back once, for B.
 */
package products

import androidx.lifecycle.Observer

class ShopIdObserver(
  private val emitInitial: Boolean,
  private val onShopIdChanged: (String?) -> Unit,
) : Observer<String?> {

  private var lastShopId: String? = null
  private var hasEmitted = false

  constructor(onShopIdChanged: (String?) -> Unit) : this(
    emitInitial = false,
    onShopIdChanged,
  )

  override fun onChanged(shopId: String?) {
    if (hasEmitted || emitInitial) {
      if (lastShopId != shopId || !hasEmitted) {
        lastShopId = shopId
        onShopIdChanged(shopId)
      }
    }
    hasEmitted = true
  }
}
