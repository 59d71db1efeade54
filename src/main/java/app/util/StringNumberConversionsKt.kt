/*
 * Parses unsigned integers from strings, in base 10 or a given radix, as UByte, UShort, UInt or
 * ULong. The OrNull forms return null on bad input, and the plain forms turn that null into
 * numberFormatError. Byte and short parsing go through the UInt parser and then reject values
 * above their own maximum, so "256" fails for UByte.
 */
package app.util

/**
 * Throws through numberFormatError whenever toUByteOrNull returns null.
 */
public fun String.toUByte(): UByte {
    return this.toUByteOrNull() ?: numberFormatError(this)
}

public fun String.toUByteOrNull(): UByte? = toUByteOrNullRadix(10)

public fun String.toUByteOrNullRadix(radix: Int): UByte? {
    val mayBeUInt = toUIntOrNullRadix(radix) ?: return null
    if (mayBeUInt > UByte.MAX_VALUE.toUInt()) return null
    return mayBeUInt.toUByte()
}

public fun String.toUInt(): UInt {
    return this.toUIntOrNull() ?: numberFormatError(this)
}

public fun String.toUIntOrNull(): UInt? = toUIntOrNullRadix(10)

public fun String.toUIntOrNullRadix(radix: Int): UInt? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var start: Int
    val firstChar = this[0]

    // A leading character below '0' is accepted only as a '+' sign followed by digits, so "+"
    // alone and "-5" give null.
    if (firstChar < '0') {
        start = 1
        if (length == 1) return null

        if (firstChar != '+') return null
    } else {
        start = 0
    }

    var result: UInt = 0u
    // UInt.MAX_VALUE / 36, safe for every radix; the exact limit is computed only once it is exceeded
    var limit: UInt = 119304647u

    for (i in start..length - 1) {
        val digit = digitOf(this[i], radix)
        if (digit < 0)
            return null
        // Before multiplying, a result above the limit means the next step may overflow. The first
        // time this happens, the exact limit for this radix is computed; exceeding that exact
        // limit returns null. Tracing "4294967296": at the tenth digit the result is 429496729 and
        // the exact limit is 429496729, so it passes. Then 4294967290 + 6 wraps to 0, which the
        // check below catches.
        if (result > limit) {
            if (limit != 119304647u)
                return null
            limit = UInt.MAX_VALUE / radix.toUInt()
            if (result > limit)
                return null
        }

        result *= radix.toUInt()
        val newResult = result + digit.toUInt()
        // Unsigned addition wraps on overflow, so a sum smaller than the result marks it.
        if (newResult < result) return null
        result = newResult
    }

    return result
}

public fun String.toULong(): ULong {
    return this.toULongOrNull() ?: numberFormatError(this)
}

public fun String.toULongOrNull(): ULong? = toULongOrNullRadix(10)

public fun String.toULongOrNullRadix(radix: Int): ULong? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var start: Int
    val firstChar = this[0]

    if (firstChar < '0') {
        start = 1
        if (length == 1) return null

        if (firstChar != '+') return null
    } else {
        start = 0
    }

    var result: ULong = 0u
    // ULong.MAX_VALUE / 36, safe for every radix; the exact limit is computed only once it is exceeded
    var limit: ULong = 512409557603043100uL

    for (i in start..length - 1) {
        val digit = digitOf(this[i], radix)
        if (digit < 0)
            return null
        // Uses the same two-stage limit as the UInt parser, starting from ULong.MAX_VALUE / 36.
        if (result > limit) {
            if (limit != 512409557603043100uL)
                return null
            limit = ULong.MAX_VALUE / radix.toUInt()
            if (result > limit)
                return null
        }

        result *= radix.toUInt()
        val newResult = result + digit.toUInt().toULong()
        if (newResult < result) return null
        result = newResult
    }

    return result
}

public fun String.toUShort(): UShort {
    return this.toUShortOrNull() ?: numberFormatError(this)
}

public fun String.toUShortOrNull(): UShort? = toUShortOrNullRadix(10)

public fun String.toUShortOrNullRadix(radix: Int): UShort? {
    val mayBeUInt = toUIntOrNullRadix(radix) ?: return null
    if (mayBeUInt > UShort.MAX_VALUE.toUInt()) return null
    return mayBeUInt.toUShort()
}
