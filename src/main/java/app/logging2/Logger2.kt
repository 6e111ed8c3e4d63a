package app.logging2

abstract class Logger2 {

    companion object {
        
        // Does nothing with the message.
        @JvmStatic
        fun log(msg: String) {
        }
    }
}
