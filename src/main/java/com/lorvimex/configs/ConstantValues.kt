/*
 * App-wide string constants: a log tag and a fixed identifier string.
 */
package com.lorvimex.configs

object ConstantValues {
const val APPTAG: String = "Bloodpressurediary"

const val ZEROADID: String = "00000000-0000-0000-0000-000000000000"
}
