package app.logging

abstract class Logger2 {

    companion object {
        
        // Does nothing with the message.
        @JvmStatic
        fun log(msg: String) {
        }
    }
}
