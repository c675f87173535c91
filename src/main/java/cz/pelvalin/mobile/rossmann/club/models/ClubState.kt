package cz.pelvalin.mobile.rossmann.club.models

sealed class ClubState {

    /**
     * Sealed, so a when over ActiveState needs only Ready.
     */
    sealed class ActiveState : ClubState() {
        object Ready : ActiveState()
    }

}
