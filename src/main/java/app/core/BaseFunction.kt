package app.core

/**
 * The root of the app.function callables, a Kotlin function of result R.
 */
interface BaseFunction<out R> : Function<R>
