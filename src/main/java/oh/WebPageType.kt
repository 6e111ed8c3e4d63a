package oh

enum class WebPageType { OTHER, TIPWIN_REG }
