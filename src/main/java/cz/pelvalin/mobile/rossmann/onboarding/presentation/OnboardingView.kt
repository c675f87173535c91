/*
 * Composes the onboarding screen as a vertically scrolling column. A carousel of five fixed
 * OnboardingItem pages sits on top, and a bottom block below it holds the terms text and an agree
 * button. The three click callbacks are not handled here. They are passed down unchanged to
 * AppUsageText and DefaultButton, so the caller decides what opening the terms or agreeing does.
 * The modifier parameter styles only the root column. The bottom block gets its own horizontal
 * padding from AppTheme.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.carousel.Carousel
import cz.pelvalin.flow.rossmann.ui.components.text.AppUsageText
import model.OnboardingItem
import strings.StringIds
import theme.AppTheme

private val contentWidth = 343.dp
private val spacing = 40.dp

@Composable
fun OnboardingView(
    onTermsOfUseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onAgreeWithTermsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The list is rebuilt on every recomposition, and its order is the order in which the carousel
    // shows the pages.
    val list = listOf(
        OnboardingItem.page1(),
        OnboardingItem.page2(),
        OnboardingItem.page3(),
        OnboardingItem.page4(),
        OnboardingItem.page5()
    )

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardingInfoView(list)
        Spacer(Modifier.weight(1f))
        // Only the bottom block is padded horizontally, so the carousel keeps the full width of
        // the column.
        OnboardingBottomView(
            onTermsOfUseClick,
            onTermsAndConditionsClick,
            onAgreeWithTermsClick,
            modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontal)
        )
    }
}

@Composable
private fun OnboardingInfoView(list: List<OnboardingItem>) {

    // Each page is drawn by onboardingPage, and the 6600L value is handed to Carousel as is.
    Carousel(list, autoScrollDuration = 6600L, content = { page -> onboardingPage(page = page) })

}

@Composable
private fun OnboardingBottomView(
    onTermsOfUseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onAgreeWithTermsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Centering matters for AppUsageText. The button fills the width anyway.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppUsageText(
            onTermsOfUseClick,
            onTermsAndConditionsClick
        )
        // Padding is applied before fillMaxWidth, so the bottom space is added around a button
        // that spans the column's width.
        DefaultButton(
            text = stringResource(StringIds.agreeWithTerms),
            onClick = onAgreeWithTermsClick,
            modifier = Modifier
                .padding(bottom = AppTheme.dimens.bottom)
                .fillMaxWidth()
        )
    }
}
