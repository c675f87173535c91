/*
 * A memberless singleton object; it does not extend OutgoingContent.
 */
package content

public object EmptyContent
