package cz.pelvalin.mobile.rossmann.club.models

/**
 * Sealed, so a when over SealedBranch can cover its three objects without an else branch.
 */
sealed class SealedBase {

    sealed class SealedBranch : SealedBase() {

        object BranchA : SealedBranch()
        object BranchB : SealedBranch()
        object BranchC : SealedBranch()
    }
}
