/*
 * Homepage button model; every field but action may be null.
 */
package app.home

data class Button(val text: String?, val icon: String?, val backgroundColor: String?, val foregroundColor: String?, val image: String?, val action: String)
