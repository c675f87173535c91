package livedata

import cz.pelvalin.mobile.rossmann.common.utils.MutableLiveDataOperations

// Exposes the default LiveData helpers of MutableLiveDataOperations to subclasses.
abstract class MutableLiveDataBase : MutableLiveDataOperations
