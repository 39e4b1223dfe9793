package app.service

interface UnzipListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onError()
    /**
     * maxSize is the largest measured image edge, or -1.
     */
    fun onFinish(maxSize: Int)
}
