/*
 * Wraps a String as a ScopeKey whose equality, hash and text all come from that string alone.
 */
package app.value

class StringValue(override val value: String) : ScopeKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
