package app.livedata2

import cz.pelvalin.mobile.rossmann.common.utils.MutableLiveDataOperations

/**
 * Common [MutableLiveDataOperations] operations.
 */
abstract class BaseLiveDataOperations : MutableLiveDataOperations
