package mapping

import app.pricing.OrderItem
import app.product3.Product
import app.sticker.stickersExcludingFlags
import catalog.model.ProductItem

/** The product as a list item; inBasket is its quantity in the cart (0 when not there). */
fun Product.toProductItem(cartItems: List<OrderItem>) = ProductItem(
    id = id,
    erpId = erpId,
    name = name,
    priceMax = priceMax,
    priceMin = priceMin,
    priceVat = priceVat,
    titleAlt = titleAlt,
    volume = volume,
    imageUrl = imageUrl,
    producerName = producerName,
    inBasket = cartItems.firstOrNull { it.product.id == id }?.quantity ?: 0,
    stickersLeft = markers.stickersExcludingFlags(),
    cartMaxQuantity = cartMaxQuantity,
    availability = availability,
)
