package timer

typealias TimerFinishedListener = nh.TimerFinishedListener
