package com.teltatra.common.model

import errors.ErrorMessages

/** The state of a load: still running, done with its data, or failed with an error. */
sealed class Resource<T>(val data: T? = null, val error: ErrorMessages? = null) {
    class Loading<T> : Resource<T>()

    class Success<T>(data: T?) : Resource<T>(data)

    class Failure<T>(error: ErrorMessages) : Resource<T>(error = error)
}
