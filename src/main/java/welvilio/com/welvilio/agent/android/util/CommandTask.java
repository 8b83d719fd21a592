/*
 * As a Callable, it can be handed to an executor. Only the first output line is read, and the
 * finally block destroys the process whether reading succeeded or threw.
 */
package welvilio.com.welvilio.agent.android.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/**
 * Runs a shell command and returns the first line it prints, trimmed ("" when none).
 */
final class CommandTask implements Callable<String> {
    private final String command;

    CommandTask(String command) {
        this.command = command;
    }

    @Override
    public String call() throws Exception {
        // Runtime.exec(String) splits the command at whitespace and starts the program directly,
        // so shell syntax such as pipes is not interpreted.
        Process process = Runtime.getRuntime().exec(command);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } finally {
            process.destroy();
        }
    }
}
