/*
 * Gives composables ViewModels scoped to the activity held by LocalDependencyContainer, and a way
 * to discard every ViewModel in that activity's store.
 */
package com.torsatro.pakweather.weathertoday.utills

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.torsatro.pakweather.weathertoday.compose.LocalDependencyContainer

@Composable
inline fun <reified VM : ViewModel> activityViewModel(): VM {
    val activity = LocalDependencyContainer.current.activity
    // Using the activity as store owner makes composables asking for the same VM type share one
    // instance; the activity must implement both cast interfaces or a ClassCastException is
    // thrown.
    return viewModel(
        viewModelStoreOwner = activity as ViewModelStoreOwner,
        factory =ViewModelFactory(
        activity as SavedStateRegistryOwner,
        null,
        LocalDependencyContainer.current))
}

@Composable
fun clearViewModel() {
    (LocalDependencyContainer.current.activity as ViewModelStoreOwner).viewModelStore.clear()
}
