/*
 * Supplies the FulltextSearchDataSource binding by constructing a FulltextSearchRepository, which
 * therefore has to be a subtype of that interface for this override to compile.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import cz.pelvalin.mobile.rossmann.products.search.data.FulltextSearchRepository

import datasources.FulltextSearchDataSource

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

import rc.M_2

internal object FulltextSearchRepositoryDefinition : Function2<Scope, ParametersHolder, FulltextSearchDataSource> {
    /**
     * Only the first argument comes from the Koin scope; the second is taken from M_2.b() each
     * time this runs.
     */
    override operator fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        FulltextSearchRepository(scope.get(), M_2.b())
}
