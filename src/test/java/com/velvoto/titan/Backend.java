package com.velvoto.titan;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the backend stand-in (stubs/backend) in its own process on 127.0.0.1 at a free port, for the
 * run command and the tests; its log goes to target/backend.log (SMS codes are read from there).
 */
public final class Backend {
    private final Process process;
    private final int port;
    public final File log;

    private Backend(Process process, int port, File log) {
        this.process = process;
        this.port = port;
        this.log = log;
    }

    public static Backend start() throws Exception {
        File log = new File("target/backend.log");
        ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("backend.classpath", "target/backend-classes"),
                "stub.backend.BackendServer", "0");
        pb.redirectError(log);
        Process p = pb.start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line = r.readLine();
        if (line == null || !line.startsWith("listening ")) {
            p.destroy();
            throw new IllegalStateException("backend stand-in did not start: " + line);
        }
        return new Backend(p, Integer.parseInt(line.substring("listening ".length()).trim()), log);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    /** Whether the stand-in's log shows a request for this path. */
    public boolean served(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(log.toPath()), java.nio.charset.StandardCharsets.UTF_8)
                    .contains(" " + path);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public int port() {
        return port;
    }

    public void stop() {
        process.destroy();
    }
}
