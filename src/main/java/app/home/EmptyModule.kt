/*
 * Stateless homepage item; every use shares one singleton instance.
 */
package app.home

object EmptyModule : HomepageItem
