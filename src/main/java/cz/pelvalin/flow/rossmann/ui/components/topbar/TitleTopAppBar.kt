/*
 * Material 3 top app bars with a transparent container that show a plain text title. One variant
 * adds a back-arrow navigation button that calls the supplied callback, and an overload taking a
 * string resource id resolves the text and delegates to the plain title variant.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.annotation.StringRes
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithClose(
    title: String,
    onBackClick: () -> Unit
) {
    // The transparent container lets the screen's own background show behind both the title and
    // the arrow.
    TopAppBar(
        title = {
            Text(
                text = title,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                content = { Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = null
                )})
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleTopAppBar(
    title: String
) {
    TopAppBar(
        title = {
            Text(
                text = title
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

@Composable
fun TitleTopAppBar(
    @StringRes titleRes: Int
) {
    // stringResource resolves against the current configuration, so the title follows locale
    // changes when this recomposes.
    TitleTopAppBar(
        stringResource(id = titleRes)
    )
}
