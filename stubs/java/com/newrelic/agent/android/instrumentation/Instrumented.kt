// Stand-in for New Relic's agent (not served): marks a class for the agent's bytecode instrumentation; no agent here.
package com.newrelic.agent.android.instrumentation

@Target(AnnotationTarget.CLASS)
annotation class Instrumented
