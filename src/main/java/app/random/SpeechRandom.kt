package app.random

import kotlin.random.Random

/**
 * The random picks of the speech bubble: which of its two lists, and which line in it.
 */
object SpeechRandom {
    val indexer = Indexer()
    val listSwitch = ListSwitch()

    class Indexer {
        fun nextIndex(size: Int): Int = Random.nextInt(size)
    }

    class ListSwitch {
        fun isFirstList(): Boolean = Random.nextBoolean()
    }
}
