package app.service

interface UnzipListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onError()
    /**
     * maxWidth is the largest measured image edge, or -1.
     */
    fun onFinish(maxWidth: Int)
}
