package rewards

import adapi.RewardAdApi

/** Hands whether the reward was earned to onResult, under each name the show paths use. */
class RewardResultListener(private val onResult: (Boolean) -> Unit) : RewardAdApi.RewardCloseListener {
    override fun onResult(rewarded: Boolean) = onResult.invoke(rewarded)

    override fun onRewardClosed(rewarded: Boolean) = onResult.invoke(rewarded)

    fun onRewardResult(rewarded: Boolean) = onResult.invoke(rewarded)
}
