/*
 * Covers a BufferedChannel's send, receive, close and cancel, and a ProducerCoroutine that feeds
 * one. receive returns a result wrapper instead of throwing, so the tests read values with
 * getOrThrow and detect closing through isClosed or exceptionOrNull.
 */
package channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BufferedChannelTest {
    @Test
    fun handsAnElementToAWaitingReceiverOrBuffersIt() = runBlocking<Unit> {
        val channel = BufferedChannel<Int>(null)
        // Started undispatched, the receiver suspends inside receive before send runs, so the
        // first element goes straight to it.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { channel.receive() }
        channel.send(1)
        assertEquals(1, waiting.await().getOrThrow())

        channel.send(2)
        channel.send(3)
        // Closing keeps the buffered 2 and 3 for receivers. Only after them does receive report
        // closed, and send then throws.
        channel.close(null)
        assertEquals(2, channel.receive().getOrThrow())
        assertEquals(3, channel.receive().getOrThrow())
        assertTrue(channel.receive().isClosed)
        assertThrows(ClosedSendChannelException::class.java) { runBlocking { channel.send(4) } }
    }

    @Test
    fun cancelledGivesItsBufferedElementsToTheUndeliveredHandler() = runBlocking<Unit> {
        val undelivered = mutableListOf<Int>()
        val channel = BufferedChannel<Int> { undelivered.add(it) }
        channel.send(1)
        channel.send(2)

        // Cancelling hands each buffered element to the undelivered handler. The list is sorted
        // because the order of those calls is not checked.
        channel.cancel(CancellationException("stop"))

        assertEquals(listOf(1, 2), undelivered.sorted())
        assertEquals("stop", channel.receive().exceptionOrNull()?.message)
    }

    @Test
    fun aProducerClosesItsChannelWhenItCompletes() = runBlocking<Unit> {
        val channel = BufferedChannel<String>(null)
        val producer = ProducerCoroutine(coroutineContext, channel)
        producer.start(CoroutineStart.DEFAULT, producer) { send("a"); yield(); send("b") }
        // join waits until the block has finished, by which time the producer has closed the
        // channel after the two elements.
        producer.join()

        assertEquals("a", channel.receive().getOrThrow())
        assertEquals("b", channel.receive().getOrThrow())
        assertTrue(channel.receive().isClosed)
    }
}
