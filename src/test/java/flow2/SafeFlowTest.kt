/*
 * Exercises flow plumbing. SafeFlow runs its block with the collector passed to collect and
 * rejects an emit made from a child coroutine. ContextEmitCollector forwards each value to a
 * downstream collector while running in the context it was given. emitAllImpl drains a buffered
 * channel into a collector.
 */
package flow2

import channel.BufferedChannel
import flow.ContextEmitCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SafeFlowTest {
    @Test
    fun collectRunsTheBlockWithTheCollector() = runBlocking {
        val values = mutableListOf<Int>()
        SafeFlow<Int> { it.emit(1); it.emit(2) }.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) { values.add(value) }
        })
        assertEquals(listOf(1, 2), values)
    }

    @Test
    fun anEmissionFromAnotherCoroutineFails() {
        // The child's failure surfaces from runBlocking, so assertThrows wraps the whole
        // runBlocking block, not collect alone.
        assertThrows(IllegalStateException::class.java) {
            runBlocking {
                // launch runs the emit in a child coroutine other than the collecting one; join
                // keeps collect from returning before that emit happens.
                SafeFlow<Int> { collector -> launch { collector.emit(1) }.join() }.collect(object : FlowCollector<Int> {
                    override suspend fun emit(value: Int) {}
                })
            }
        }
    }

    @Test
    fun theContextCollectorEmitsInItsContext() = runBlocking {
        val names = mutableListOf<String?>()
        // Written fully qualified because FlowCollector alone names this package's own interface.
        val downstream = kotlinx.coroutines.flow.FlowCollector<Int> { names.add(currentCoroutineContext()[CoroutineName]?.name) }
        // The name is added to runBlocking's context; the downstream reading "emitter" back shows
        // that emit ran in the given context.
        ContextEmitCollector(downstream, coroutineContext + CoroutineName("emitter")).emit(1)
        assertEquals(listOf("emitter"), names)
    }

    @Test
    fun emitAllForwardsAChannelUntilItCloses() = runBlocking {
        val channel = BufferedChannel<Int>(null)
        channel.send(1)
        channel.send(2)
        // Closing before emitAllImpl runs lets the forwarding end after values 1 and 2 instead of
        // waiting for more.
        channel.close(null)
        val values = mutableListOf<Int>()
        emitAllImpl(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) { values.add(value) }
        }, channel, consume = true)
        assertEquals(listOf(1, 2), values)
    }
}
