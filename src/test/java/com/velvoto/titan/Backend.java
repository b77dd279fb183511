/*
 * Runs the backend server class in a separate JVM process and gives tests a handle on it. start
 * launches the process, passing 0 as the port argument. It reads the first stdout line to learn
 * the port, and that port is kept for url and post. The server's stderr goes to a log file, which
 * served and smsCode search as text. signIn chains post and smsCode and stores the returned
 * session in SPUtils. start must come first and stop last.
 */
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
        // The log path can be overridden with the backend.log system property. It defaults to
        // target/backend.log, relative to the working directory.
        File log = new File(System.getProperty("backend.log", "target/backend.log"));
        ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("backend.classpath", "target/backend-classes"),
                "stub.backend.BackendServer", "0");
        // A File redirect truncates the log, so served and smsCode only see what this process
        // wrote.
        pb.redirectError(log);
        Process p = pb.start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // This blocks until the server prints its first line. A null line means its stdout closed
        // before any output.
        String line = r.readLine();
        if (line == null || !line.startsWith("listening ")) {
            p.destroy();
            throw new IllegalStateException("backend stand-in did not start: " + line);
        }
        // For example, "listening 54321" yields port 54321. The trim drops stray whitespace after
        // the number.
        return new Backend(p, Integer.parseInt(line.substring("listening ".length()).trim()), log);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    /** Whether the stand-in's log shows a request for this path. */
    public boolean served(String path) {
        try {
            // This is a plain substring search over the whole log, so callers pass paths with a
            // leading slash. A request logged as " /app/vcode2/" also matches " /app/vcode2".
            return new String(java.nio.file.Files.readAllBytes(log.toPath()), java.nio.charset.StandardCharsets.UTF_8)
                    .contains(" " + path);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** A form POST to the stand-in, as the app sends it; returns the answer. */
    public String post(String path, String... keyValues) throws java.io.IOException {
        StringBuilder body = new StringBuilder();
        // The arguments are taken in key/value pairs, and an odd trailing key is dropped. For
        // example ("a","1","b","x y") gives "a=1&b=x+y".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(java.net.URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url(path)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // HttpURLConnection throws an IOException here for an error status, so callers only ever
        // get a body back.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The last SMS code the stand-in logged for this phone number. */
    public String smsCode(String phone) throws java.io.IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS code for " + phone + ": (\\d+)")
                .matcher(new String(java.nio.file.Files.readAllBytes(log.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        String code = null;
        // The log can hold several codes for one phone number, and each match overwrites the last.
        // The result is the newest code, or null if none was logged.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Signs a user in by SMS code at the stand-in and keeps the session the way the app's login screen
     * keeps it (RegisterOrLoginActivity.phoneLoginSuccess); returns the uid.
     */
    public String signIn(String phone) throws Exception {
        // The code request must come first, because smsCode reads the code this request makes the
        // server log.
        post("app/vcode2/", "phonenum", phone);
        org.json.JSONObject c = new org.json.JSONObject(post("app/phonelogin/", "phonenum", phone, "verifycode",
                smsCode(phone))).getJSONObject("content");
        com.velvoto.titan.utils.SPUtils sp = com.velvoto.titan.utils.SPUtils.getInstance();
        // optInt gives 0 when returnuid is absent, so a failed login stores and returns "0".
        sp.saveUid(c.optInt("returnuid") + "");
        sp.saveUUid(c.optString("uuid"));
        sp.saveNickName(c.optString("nickname"));
        sp.save_access_token(c.optString("access_token"));
        return c.optInt("returnuid") + "";
    }

    public int port() {
        return port;
    }

    public void stop() {
        process.destroy();
    }
}
