package ji

interface UiInitializer {
    fun initUi()
}
