package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

/**
 * Hodnoty pro stránkování výsledku vyhledávání.
 */
@Serializable
data class PaginationParametersDTO (
	/**Počet položek, které se vrátí na stránku.*/
	val limit: Int? = null,
	/** Offset, od kterého se navazuje na další stránku.*/
	val offset: Int? = null,
	/**Token "continuation" pro navázání na další stránku.*/
	val continuation: String? = null
)
