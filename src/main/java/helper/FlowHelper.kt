package helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Cold flows that run one block on the IO dispatcher and emit its result once. */
object FlowHelper {
    fun <T> fromSuspend(block: suspend () -> T): Flow<T> = flow { emit(block()) }.flowOn(Dispatchers.IO)

    fun <T> fromAction(action: () -> T): Flow<T> = fromSuspend { action() }
}
