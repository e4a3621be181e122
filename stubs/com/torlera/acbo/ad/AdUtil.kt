// Stand-in for the ad service that AdUtil wraps (an ad SDK, not rebuilt): a reward ad counts as
// watched through at once, and a feed ad is a plain placeholder marked 广告.
package com.torlera.acbo.ad

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object AdUtil {

    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    fun requestRewardAd(activity: Activity, listener: AdListener) {
        listener.onSuccess()
    }

    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
        container.addView(TextView(activity).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
            setTextColor(Color.BLACK)
        }, ViewGroup.LayoutParams.MATCH_PARENT, 160)
    }
}
