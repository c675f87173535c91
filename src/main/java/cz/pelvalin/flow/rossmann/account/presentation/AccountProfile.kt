/*
 * Draws an account card: a header row with a round placeholder, the name and e-mail stacked beside
 * it and a trailing action icon, then three section rows. Each row follows a SectionDivider and is
 * built from a SectionItem holding a string-resource title, a drawable and the matching callback.
 * Colours, spacing and typography all come from AppTheme.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.SectionItem
import resources.R
import theme.AppTheme

/**
 * All three callbacks default to empty lambdas, so callers may pass only the ones they need.
 */
@Composable
fun AccountProfile(
    name: String,
    email: String,
    @DrawableRes avatar: Int,
    modifier: Modifier = Modifier,
    onItemOne: () -> Unit = {},
    onItemTwo: () -> Unit = {},
    onItemThree: () -> Unit = {}

) {
    // Only the top corners are rounded, with ContentPadding (12 dp) as radius; clip precedes
    // background so the fill follows that shape.
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = ContentPadding, topEnd = ContentPadding))
            .background(AppTheme.colors.background)
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.dimensions.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Round placeholder in front of the name and e-mail
            Box(
                Modifier
                    .size(AvatarSize)
                    .clip(RoundedCornerShape(50))
                    .background(AppTheme.colors.placeholder),
                contentAlignment = Alignment.Center
            ) {
            }
            // weight(1f) gives this column all width left beside the placeholder and icon, pushing
            // the icon to the trailing edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = AppTheme.dimensions.spacing),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing)
            ) {
                Text(text = name, style = AppTheme.typography.body)
                Text(text = email, style = AppTheme.typography.body)
            }
            // A null contentDescription leaves this icon without an accessibility label.
            Icon(painterResource(R.drawable.ic_profile_action), null)
        }
        SectionDivider()
        AccountSectionItem(
            SectionItem(stringResource(R.string.item_one_title), R.drawable.ic_item_one, onItemOne)
        )
        SectionDivider()
        AccountSectionItem(
            SectionItem(stringResource(R.string.item_two_title), R.drawable.ic_item_two, onItemTwo)
        )
        SectionDivider()
        AccountSectionItem(
            SectionItem(stringResource(R.string.item_three_title), R.drawable.ic_item_three, onItemThree)
        )

    }
}

/**
 * Equal width and height, so RoundedCornerShape(50) turns the placeholder into a circle.
 */
private val AvatarSize = 48.dp

private val ContentPadding = 12.dp
