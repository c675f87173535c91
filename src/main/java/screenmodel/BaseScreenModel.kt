/*
 * Base screen model requiring subclasses to expose their state as a PushHandlerProvider.
 */
package screenmodel

import pushnotifications.PushHandlerProvider

internal abstract class BaseScreenModel : ScreenModel {
    abstract val state : PushHandlerProvider<BaseScreenModelState>
}
