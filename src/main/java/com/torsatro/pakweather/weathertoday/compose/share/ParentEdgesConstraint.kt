/*
 * Stateless constrainAs block that attaches a composable to the parent's top, start and end edges,
 * leaving its bottom unconstrained.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgesConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
