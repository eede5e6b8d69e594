/*
 * Holds one alert condition field, with its dropdown choices and selection, and turns it into a
 * request.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.models

data class Field(
    val dropDownApi: String? = null,
    val fieldOperator: String? = null,
    val inputType: String? = null,
    val title: String? = null,
    val unit: String? = null,
    val value: String? = null,
    val param: String? = null,
    val dropDownList: List<ConditionWeather> = listOf(),
    val selectedDropdown: ConditionWeather? = null
) {
    /**
     * Missing operator, unit and param get defaults. For example, a null fieldOperator becomes "<"
     * and a null unit becomes "unit", while the other values pass through as they are.
     */
    fun toFieldRequest(): FieldRequest {
        return FieldRequest(
            dropDownApi,
            fieldOperator ?: "<",
            inputType,
            title,
            unit ?: "unit",
            value,
            param ?: "param",

            )
    }
}
