/*
 * Creates navigation actions for the CSR step screens: a summary screen that receives
 * recapitulation data, a donate screen that receives a project array, and an argument-free action
 * back to the CSR home id. Neither argument-taking factory checks for null, so a null argument is
 * stored and written to the Bundle under its key. CsrSummaryAction chooses the Bundle method from
 * the declared class CsrRecapitulationData when getArguments() runs, and throws
 * UnsupportedOperationException if that class is neither Parcelable nor Serializable. Both inner
 * classes store one value in a map, copy it into a fresh Bundle on request, and base equality on
 * that value plus the action id.
 */
package cz.pelvalin.flow.rossmann.csr;

import android.os.Bundle;
import android.os.Parcelable;

import cz.pelvalin.mobile.rossmann.club.models.CsrProject;
import cz.pelvalin.mobile.rossmann.club.models.CsrRecapitulationData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import club.ui.CsrActionIds;

public class CsrStepDirections {
    public static CsrSummaryAction toCsrSummary(CsrRecapitulationData recapitulationData) {
        return new CsrSummaryAction(recapitulationData);
    }

    public static CsrDonateAction toCsrDonate(CsrProject[] projects) {
        return new CsrDonateAction(projects);
    }

    /**
     * Uses the same id, CsrActionIds.TO_CSR_HOME, as CsrDirections.toCsrHome, so the two factories
     * produce argument-free actions with equal ids.
     */
    public static NavDirections toCsrFlow() {
        return new ActionOnlyNavDirections(CsrActionIds.TO_CSR_HOME);
    }

    public static class CsrSummaryAction implements NavDirections {
        /**
         * Holds one entry, KEY_RECAPITULATION_DATA, which the constructor puts even when the value
         * is null.
         */
        private final HashMap arguments = new HashMap();

        private CsrSummaryAction(CsrRecapitulationData csrRecapitulationData) {
            arguments.put("KEY_RECAPITULATION_DATA", csrRecapitulationData);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("KEY_RECAPITULATION_DATA")) {
                // The test below looks at CsrRecapitulationData.class rather than at the instance,
                // so the same branch is taken on every call. A null value short-circuits into the
                // putParcelable branch, where Parcelable.class.cast(null) simply returns null.
                CsrRecapitulationData recapitulationData = (CsrRecapitulationData) arguments.get("KEY_RECAPITULATION_DATA");
                // Stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable.class.isAssignableFrom(CsrRecapitulationData.class) || recapitulationData == null) {
                    bundle.putParcelable("KEY_RECAPITULATION_DATA", (Parcelable) Parcelable.class.cast(recapitulationData));
                } else if (Serializable.class.isAssignableFrom(CsrRecapitulationData.class)) {
                    // Reached only when CsrRecapitulationData is not Parcelable but is
                    // Serializable, and the value is non-null.
                    bundle.putSerializable("KEY_RECAPITULATION_DATA", (Serializable) Serializable.class.cast(recapitulationData));
                } else {
                    // Thrown from getArguments() and not from the constructor, so an unsupported
                    // type shows up only when navigation asks for the arguments.
                    throw new UnsupportedOperationException(CsrRecapitulationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return CsrActionIds.TO_CSR_SUMMARY;
        }

        public CsrRecapitulationData getRecapitulationData() {
            return (CsrRecapitulationData) arguments.get("KEY_RECAPITULATION_DATA");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CsrSummaryAction csrSummaryAction = (CsrSummaryAction) obj;
            if (arguments.containsKey("KEY_RECAPITULATION_DATA") != csrSummaryAction.arguments.containsKey("KEY_RECAPITULATION_DATA")) {
                return false;
            }
            // Compares the data through CsrRecapitulationData.equals, and two null values count as
            // equal.
            if (getRecapitulationData() != null) {
                if (!getRecapitulationData().equals(csrSummaryAction.getRecapitulationData())) {
                    return false;
                }
            } else if (csrSummaryAction.getRecapitulationData() != null) {
                return false;
            }
            if (getActionId() == csrSummaryAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with null data the result is (31 + 0) * 31 + TO_CSR_SUMMARY = 961 +
            // TO_CSR_SUMMARY.
            return ((31 + (getRecapitulationData() != null ? getRecapitulationData().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToSummary(actionId=" + getActionId() + "){KEYRECAPITULATIONDATA=" + getRecapitulationData() + "}";
        }
    }

    public static class CsrDonateAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private CsrDonateAction(CsrProject[] projects) {
            // Unlike CsrThanksAction in CsrDirections, there is no null check here, so a null
            // array is stored and later handed to putParcelableArray.
            arguments.put("KEY_PROJECTS", projects);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("KEY_PROJECTS")) {
                bundle.putParcelableArray("KEY_PROJECTS", (CsrProject[]) arguments.get("KEY_PROJECTS"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return CsrActionIds.TO_CSR_DONATE;
        }

        public CsrProject[] getProjects() {
            return (CsrProject[]) arguments.get("KEY_PROJECTS");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CsrDonateAction csrDonateAction = (CsrDonateAction) obj;
            if (arguments.containsKey("KEY_PROJECTS") != csrDonateAction.arguments.containsKey("KEY_PROJECTS")) {
                return false;
            }
            if (getProjects() != null) {
                // Array equals is identity, so only actions that share the same array instance get
                // past this step.
                if (!getProjects().equals(csrDonateAction.getProjects())) {
                    return false;
                }
            } else if (csrDonateAction.getProjects() != null) {
                return false;
            }
            if (getActionId() == csrDonateAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: for a null array Arrays.hashCode returns 0, which gives (0 + 31) * 31 +
            // TO_CSR_DONATE = 961 + TO_CSR_DONATE.
            return ((Arrays.hashCode(getProjects()) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The array is printed in its type-and-identity form, just as in CsrThanksAction.
            return "ToDonate(actionId=" + getActionId() + "){KEYPROJECTS=" + getProjects() + "}";
        }
    }
}
