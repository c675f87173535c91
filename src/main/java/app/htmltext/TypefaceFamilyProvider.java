/*
 * Looks up TypefaceFamily objects by name and supplies fallback and default families.
 */
package app.htmltext;

public interface TypefaceFamilyProvider {

    TypefaceFamily getFamily(String name);

    TypefaceFamily getFallbackFamily();

    TypefaceFamily getDefaultFamily();
}
