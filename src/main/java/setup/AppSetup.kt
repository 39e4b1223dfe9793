package setup

import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.App

/** Set-up that App runs on the main thread once its other parts are in place. */
object AppSetup {
    /** Hands the app to the utility library whose helpers the screens call. */
    fun init() {
        Utils.init(App.instance)
    }
}
