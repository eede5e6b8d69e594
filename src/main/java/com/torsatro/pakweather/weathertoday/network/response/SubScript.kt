package com.torsatro.pakweather.weathertoday.network.response

import java.util.LinkedHashMap

data class SubScript(
    val text: String = "",
    val  keys: Any = Any(),
    val _keys: MutableMap<String,String> = LinkedHashMap()
){
    // Flattens a list of single-entry maps into _keys, taking the first entry of each
    fun setKeyMap() {
        (keys as List<Map<String,String>>).forEach {
            if (it.isNotEmpty())
                _keys[it.keys.first()]  = it.values.first()
        }
    }
}
