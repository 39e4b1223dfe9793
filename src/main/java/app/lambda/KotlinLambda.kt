package app.lambda

/** The base of compiled Kotlin lambdas under the name the app's lazy initialisers use. */
typealias KotlinLambda<R> = kotlin.jvm.internal.Lambda<R>
