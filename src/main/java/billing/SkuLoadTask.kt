package billing

import tasks.SkuLoader

/** Loads the products in the background. */
class SkuLoadTask(private val loader: SkuLoader, private val attempt: Int) : Runnable {
    override fun run() = loader.load()
}
