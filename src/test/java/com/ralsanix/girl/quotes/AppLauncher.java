package com.ralsanix.girl.quotes;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Start the app outside "mvn test": mvn -q test-compile exec:java
 * Ends with System.exit because Robolectric's "SDK 35 Main Thread" and Glide's executor threads are
 * non-daemon threads (exec:java would otherwise wait for them forever).
 */
public final class AppLauncher {
    public static void main(String[] args) {
        long start = System.nanoTime();
        // Runs the scenario through JUnit directly rather than through surefire.
        Result result = new JUnitCore().run(LaunchScenario.class);
        for (Failure f : result.getFailures()) {
            System.out.println("[launcher] FAILED: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.out.println("[launcher] " + (result.wasSuccessful() ? "OK" : "FAILED") + " in "
                + (System.nanoTime() - start) / 1_000_000 + " ms");
        // Exit code 0 only when every test passed, 1 otherwise, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
