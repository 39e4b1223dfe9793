/*
 * Sending side: suspend to send, or close with an optional cause.
 */
package channel

public interface SendChannel<in E> {

    public suspend fun send(element: E)

    public fun close(cause: Throwable? = null): Boolean

}
