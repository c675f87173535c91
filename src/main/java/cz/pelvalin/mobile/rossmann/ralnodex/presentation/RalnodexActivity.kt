/*
 * Activity whose whole content is the activity_ralnodex layout.
 */
package cz.pelvalin.mobile.rossmann.ralnodex.presentation

import androidx.appcompat.app.AppCompatActivity
import ralnodex.R

class RalnodexActivity : AppCompatActivity(R.layout.activity_ralnodex)
