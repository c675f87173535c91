/*
 * Activity whose constructor passes GeoblockingLayout.LAYOUT as its content layout.
 */
package cz.pelvalin.flow.rossmann.ralnodex.presentation

import androidx.appcompat.app.AppCompatActivity
import app.ralnodex.GeoblockingLayout

class RalnodexActivity : AppCompatActivity(GeoblockingLayout.LAYOUT)
