package com.jalnetix.bundesliga.modules.base.activity

/** Base of the older screens that report to performance monitoring (the subclasses carry `@Instrumented`). */
abstract class BaseTrackedActivity : BaseActivity()
