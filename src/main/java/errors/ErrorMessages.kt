package errors

/** Why a load failed: any exception's text, or a failed pet download. */
sealed class ErrorMessages {
    data class GenericError(val message: String) : ErrorMessages()

    sealed class Download : ErrorMessages() {
        object Failed : Download()
    }
}
