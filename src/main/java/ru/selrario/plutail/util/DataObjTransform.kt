/*
 * Converts between typed values and the string form of <var> elements. paramsToDataObj writes the
 * vars of a user or a room out, and dataObjToValue reads a configured room var back.
 */
package ru.selrario.plutail.util

import ru.selrario.plutail.command.Var

object DataObjTransform {
    /**
     * Turns name -> value pairs into `<var>` elements: Boolean as `b` (1/0), a number as `n`,
     * a String as `s` and null as `x`.
     */
    fun paramsToDataObj(vars: Map<String, Any?>): ArrayList<Var> {
        return vars.mapTo(ArrayList()) { (name, value) ->
            when (value) {
                is Boolean -> Var(name, "b", if (value) "1" else "0")
                is Number -> Var(name, "n", value.toString())
                // Boolean is tested before Number. null gets its own type x with an empty value.
                null -> Var(name, "x", "")
                else -> Var(name, "s", value.toString())
            }
        }
    }

    /**
     * Types the value of a `<var>` by its type: `b` as Boolean, `n` as Int, or Double when it has a
     * fraction or doesn't fit an Int, `s` as String, anything else as null.
     */
    fun dataObjToValue(type: String, value: String): Any? {
        // For type n, "5" gives the Int 5, while "2.5" and "3000000000" give a Double. A value
        // such as "abc" under n throws NumberFormatException.
        return when (type) {
            "b" -> value == "1" || value == "true"
            "n" -> value.toIntOrNull() ?: value.toDouble()
            "s" -> value
            else -> null
        }
    }
}
