package com.example.hanniustaff.start

import com.example.hanniustaff.testsupport.KeepJvmAlive
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** `mvn test -Dstart`: Robolectric runs only under a JUnit runner, so main() hands AppSession to JUnitCore. */
object AppMain {
    @JvmStatic
    fun main(args: Array<String>) {
        KeepJvmAlive.install()   // before Bugly.init (see KeepJvmAlive)
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        println("AppSession: ${result.runCount} run, ${result.failureCount} failed, ${result.runTime} ms")
        // Robolectric leaves non-daemon threads running: end the JVM explicitly
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
