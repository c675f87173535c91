package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R
import theme.AppTheme

/** The grid's footer while its next page loads. */
@Composable
fun LoadNextProgressIndicator(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** The grid's footer after its next page failed: a tap asks for it again. */
@Composable
fun LoadNextProgressError(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.category_load_next_error), style = AppTheme.typography.body)
    }
}
