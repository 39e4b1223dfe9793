package coroutines.internal

/**
 * A node of a circular doubly-linked list whose head is a [LockFreeLinkedListHead]. Unlike
 * kotlinx's node of the same name it is not lock-free: every link change holds one shared lock,
 * which keeps each step atomic for the channel copies that use it.
 */
open class LockFreeLinkedListNode {
    private var next: LockFreeLinkedListNode = this
    private var prev: LockFreeLinkedListNode = this
    private var removed = false

    val nextNode: LockFreeLinkedListNode get() = synchronized(LOCK) { next }

    val prevNode: LockFreeLinkedListNode get() = synchronized(LOCK) { prev }

    val isRemoved: Boolean get() = synchronized(LOCK) { removed }

    /**
     * Links [node] right after this one, but only while [next] still follows this node and this
     * node is in the list; false means the list changed and the caller should read it again.
     */
    fun addNext(node: LockFreeLinkedListNode, next: LockFreeLinkedListNode): Boolean = synchronized(LOCK) {
        if (removed || this.next !== next) return false
        node.prev = this
        node.next = next
        next.prev = node
        this.next = node
        true
    }

    /**
     * Unlinks this node. True only for the call that removed it; a node that is not in a list, or
     * was already removed, gives false.
     */
    open fun remove(): Boolean = synchronized(LOCK) {
        if (removed || next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        removed = true
        true
    }

    /**
     * The descriptor of a two-step operation on a node; the copies only pass it on, as null.
     */
    class PrepareOp

    private companion object {
        val LOCK = Any()
    }
}

/**
 * The head of a list: never removed, and a list is empty when the head follows itself.
 */
open class LockFreeLinkedListHead : LockFreeLinkedListNode() {
    val isEmpty: Boolean get() = nextNode === this

    override fun remove(): Boolean = throw UnsupportedOperationException("The head of a list is never removed")
}
