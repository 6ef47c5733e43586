package app.text3

// Combines the chars at i and i + 1, the first one shifted left by 7 bits.
fun String.readCharPair(i: Int): Int = (this[i].code shl 7) + this[i + 1].code
