/*
 * Lets the lifecycle library create view models that get a saved-state handle, while a dependency
 * container does the construction.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds view models through [DependencyContainer.createViewModel], handing each one the
 * [SavedStateHandle] of [owner].
 */
class ViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val dependencyContainer: DependencyContainer
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The library calls this once per view model key, with a handle restored from owner's saved
     * state or seeded from defaultArgs, and the construction is left to dependencyContainer.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = dependencyContainer.createViewModel(modelClass, handle)
}
