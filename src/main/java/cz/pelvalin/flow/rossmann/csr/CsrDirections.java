/*
 * Creates the action objects passed to navigation for the CSR detail, thanks and home
 * destinations. toCsrHome carries no arguments, while the two inner classes differ in argument
 * type and in how they treat null. CsrThanksAction refuses a null project array when it is built,
 * but CsrDetailAction accepts a null project id and passes it on. In both inner classes, equals,
 * hashCode and toString combine the value read back from the map with the action id, so two
 * instances match only when both parts match.
 */
package cz.pelvalin.flow.rossmann.csr;

import android.os.Bundle;

import cz.pelvalin.mobile.rossmann.club.models.CsrProject;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import club.ui.CsrActionIds;

/**
 * Factories for the CSR navigation actions. Each action keeps its arguments in a map, builds a
 * Bundle under the same key names, and reports its action id from getActionId().
 */
public class CsrDirections {
    /**
     * Neither this method nor the constructor checks for null, so a null projectId is stored and
     * later written to the Bundle as a null string.
     */
    public static CsrDetailAction toCsrDetail(String projectId) {
        return new CsrDetailAction(projectId);
    }

    /**
     * The constructor throws IllegalArgumentException when projects is null, so the failure shows
     * up at the call site and not during navigation.
     */
    public static CsrThanksAction toCsrThanks(CsrProject[] projects) {
        return new CsrThanksAction(projects);
    }

    /**
     * Uses the id CsrActionIds.TO_CSR_HOME with no arguments; getArguments() on the returned
     * object yields an empty Bundle.
     */
    public static NavDirections toCsrHome() {
        return new ActionOnlyNavDirections(CsrActionIds.TO_CSR_HOME);
    }

    public static class CsrThanksAction implements NavDirections {
        /**
         * Holds the single entry KEY_PROJECTS. Only the constructor writes it, so getArguments()
         * and getProjects() always see the array that was passed in.
         */
        private final HashMap arguments = new HashMap();

        private CsrThanksAction(CsrProject[] projects) {
            // Null is refused here, so getProjects() never returns null for instances built
            // through toCsrThanks.
            if (projects == null) {
                throw new IllegalArgumentException("Argument \"KEY_PROJECTS\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("KEY_PROJECTS", projects);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("KEY_PROJECTS")) {
                // Passing CsrProject[] to putParcelableArray requires CsrProject to be a
                // Parcelable type.
                bundle.putParcelableArray("KEY_PROJECTS", (CsrProject[]) this.arguments.get("KEY_PROJECTS"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return CsrActionIds.TO_CSR_THANKS;
        }
        public CsrProject[] getProjects() {
            return (CsrProject[]) this.arguments.get("KEY_PROJECTS");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CsrThanksAction csrThanksAction = (CsrThanksAction) obj;
            // The constructor always puts the key, so for any two instances built by the factory
            // both sides match and this check falls through.
            if (this.arguments.containsKey("KEY_PROJECTS") != csrThanksAction.arguments.containsKey("KEY_PROJECTS")) {
                return false;
            }
            if (getProjects() != null) {
                // Arrays compare through their own equals, which is reference identity. Two
                // actions built from different arrays with the same elements are therefore not
                // equal here.
                if (!getProjects().equals(csrThanksAction.getProjects())) {
                    return false;
                }
            } else if (csrThanksAction.getProjects() != null) {
                return false;
            }
            if (getActionId() == csrThanksAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the element-based Arrays.hashCode with the action id. For an empty array
            // Arrays.hashCode gives 1, so the result is (1 + 31) * 31 + id = 992 + id.
            return ((Arrays.hashCode(getProjects()) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // Concatenating an array prints its type-and-identity form, not the projects it
            // contains.
            return "ToCsrThanks(actionId=" + getActionId() + "){KEYPROJECTS=" + getProjects() + "}";
        }
    }

    public static class CsrDetailAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private CsrDetailAction(String projectId) {
            // The key is put even when projectId is null, so getArguments() always writes
            // KEY_PROJECT_ID, possibly with a null value.
            this.arguments.put("KEY_PROJECT_ID", projectId);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("KEY_PROJECT_ID")) {
                bundle.putString("KEY_PROJECT_ID", (String) this.arguments.get("KEY_PROJECT_ID"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return CsrActionIds.TO_CSR_DETAIL;
        }

        public String getProjectId() {
            return (String) this.arguments.get("KEY_PROJECT_ID");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CsrDetailAction csrDetailAction = (CsrDetailAction) obj;
            if (this.arguments.containsKey("KEY_PROJECT_ID") != csrDetailAction.arguments.containsKey("KEY_PROJECT_ID")) {
                return false;
            }
            // Null-safe comparison: two actions with null ids are equal, while one null and one
            // non-null id are not.
            if (getProjectId() != null) {
                if (!getProjectId().equals(csrDetailAction.getProjectId())) {
                    return false;
                }
            } else if (csrDetailAction.getProjectId() != null) {
                return false;
            }
            if (getActionId() == csrDetailAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: a null id contributes 0, which gives (31 + 0) * 31 + TO_CSR_DETAIL = 961 +
            // TO_CSR_DETAIL.
            return ((31 + (getProjectId() != null ? getProjectId().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToCsrDetail(actionId=" + getActionId() + "){KEYPROJECTID=" + getProjectId() + "}";
        }
    }
}
