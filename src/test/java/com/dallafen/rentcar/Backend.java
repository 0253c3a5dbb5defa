/*
 * Runs one local Python server process for the tests and wraps HTTP GET and form POST calls to it.
 * start records the calling test class; when a different class calls, the running process is
 * destroyed and awaited, so the next server starts in a fresh temporary data directory. isUp
 * probes /health, and request makes one call, answering the body or throwing on any failure.
 */
package com.dallafen.rentcar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Starts the backend replacement (stubs/server) with empty books for each test class, on the port that base_url names. */
public final class Backend {
    public static final int PORT = 18631;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    private static Process process;
    private static String testClass;

    private Backend() {
    }

    public static synchronized void start() {
        // The class that called start, found by walking the stack and compared with the last
        // caller to decide whether the data must be reset.
        String caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName();
        if (process != null && !caller.equals(testClass)) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            process = null;
        }
        testClass = caller;
        // A server that already answers is reused, including one this JVM did not start.
        if (isUp()) {
            return;
        }
        try {
            File data = Files.createTempDirectory("rentcar-server").toFile();
            File log = new File(data, "server.log");
            // Output and errors are appended to server.log inside the new data directory.
            process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "" + PORT, "--data", data.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls up to 200 times at 50 ms, about ten seconds, before giving up.
            for (int i = 0; i < 200 && !isUp(); i++) {
                Thread.sleep(50);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend replacement did not start", e);
        }
        if (!isUp()) {
            throw new IllegalStateException("backend replacement did not start");
        }
    }

    private static boolean isUp() {
        try {
            // Any answer body counts as up; an error status makes getInputStream throw, which
            // counts as down.
            return request("GET", "/health", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** GET on the replacement, for its /debug views. */
    public static String get(String path) {
        try {
            return request("GET", path, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST of a urlencoded form (already encoded). */
    public static String post(String path, String form) {
        try {
            return request("POST", path, form);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String request(String method, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // The short connect timeout keeps isUp quick while the server is still starting; a read
        // may take up to five seconds.
        c.setConnectTimeout(500);
        c.setReadTimeout(5000);
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A status of 400 or above makes getInputStream throw IOException, which get and post turn
        // into IllegalStateException.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
