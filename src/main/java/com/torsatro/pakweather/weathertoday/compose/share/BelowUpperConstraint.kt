/*
 * Constrains a composable below a given upper reference, spanning the parent's width, for use as a
 * ConstraintLayout constrainAs block.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowUpperConstraint(private val upper: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(upper.bottom)
            // The vertical linkTo with bias 1f pushes the item toward the parent bottom within the
            // space below upper.
            linkTo(
                upper.bottom,
                parent.bottom,
                bias = 1f
            )
        }
    }
}
