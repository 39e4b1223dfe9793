package voting

/** The vote screen's selection callback: picking an option needs nothing beyond the adapter's own highlight. */
class VoteSelectionCallback : (Int) -> Unit {
    override fun invoke(position: Int) {}

    companion object {
        @JvmField
        val INSTANCE = VoteSelectionCallback()
    }
}
