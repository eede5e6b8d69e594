package com.torsatro.pakweather.weathertoday.models

/**
 * Base of the responses returned by BaseRepository.callApi. A failed call returns an empty
 * instance with these fields set instead of throwing.
 */
open class BasicResponse {
    /**
     * Null unless something sets it, such as the failure path described above.
     */
    var errorCode: Int? = null
    var errorMessage: String? = null
}
