package com.torsatro.pakweather.weathertoday.compose.home

fun getMiddleIndexes(size: Int, index: Int): List<Int> {
    val lastIndex = size - 1
    // If the input list has 3 or fewer elements, return all available indices
    if (size <= 3) {
        return (0 until size).toList()
    }
    return when {
        // An index past the end is clamped, e.g. size 5, index 5 gives lastIndex 4 and the result
        // 2, 3, 4.
        index >= lastIndex -> listOf(
            lastIndex - 2,
            lastIndex - 1,
            lastIndex
        ) // If the last element is selected, return the last three indices
        // A negative index is treated like the first element.
        index <= 0 -> listOf(0, 1, 2) // If the first element is selected, return the first three indices
        else -> listOf(
            index - 1,
            index,
            index + 1
        ) // Otherwise, return the adjacent indices
    }
}

/**
 * Prints 234, the clamped window for an out-of-range index.
 */
fun main() {
    val res = getMiddleIndexes(5, 5)
    res.forEach { print(it) }
    println()
}
