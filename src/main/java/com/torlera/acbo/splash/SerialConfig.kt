package com.torlera.acbo.splash

object SerialConfig {
    // 1 shows ads and gates unlocks behind them; nothing in the app sets it.
    var adFlag = 0
}
