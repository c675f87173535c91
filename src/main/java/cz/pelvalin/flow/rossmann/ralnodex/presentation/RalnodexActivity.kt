package cz.pelvalin.flow.rossmann.ralnodex.presentation

import androidx.appcompat.app.AppCompatActivity
import app.ralnodex.RalnodexLayout

/**
 * Passing the layout id to this constructor makes AppCompatActivity inflate it during onCreate.
 */
class RalnodexActivity : AppCompatActivity(RalnodexLayout.LAYOUT)
