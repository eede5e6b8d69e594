/*
 * Retry view model that adds nothing to what it inherits from BaseVm.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.BaseVm

class VmRetry : BaseVm()
