/*
 * Part of the backend stand-in (see BackendServer): the live-room chat server the app's Smack client
 * (im/XmppConnection) talks to — a plain XMPP server on 127.0.0.1 port 5222 (the app's fixed port; another
 * with -Dbackend.xmpp.port). It does what the app uses: STARTTLS (required; certificate data/tls.p12, for
 * 127.0.0.1), SASL SCRAM-SHA-1 or PLAIN against the backend's own accounts (user = uid, password = uuid from login),
 * resource binding, session, an empty roster, pings, and multi-user chat rooms (join by presence to
 * room/nick, group messages sent to everyone in the room, leave). Room messages are kept for the HTTP
 * chat history (chat.chat_history).
 */
package stub.backend;

import com.google.gson.JsonObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stub.backend.BackendServer.log;

final class Xmpp {
    static final String PASSWORD = "changeit";
    /** room (as the clients name it) -> nick -> session */
    static final Map<String, Map<String, Session>> ROOMS = new ConcurrentHashMap<>();
    /** room -> messages as the chat history XML shows them */
    static final Map<String, List<String>> HISTORY = new ConcurrentHashMap<>();
    static SSLContext tls;

    private Xmpp() {
    }

    /** Starts the server; false when the port can't be had (another stand-in holds it). */
    static boolean start(int port) {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Xmpp.class.getClassLoader().getResourceAsStream("data/tls.p12")) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        Socket s = server.accept();
                        Thread c = new Thread(() -> new Session(s).run(), "xmpp-" + s.getPort());
                        c.setDaemon(true);
                        c.start();
                    } catch (Exception e) {
                        log("xmpp accept: " + e);
                    }
                }
            }, "xmpp");
            t.setDaemon(true);
            t.start();
            return true;
        } catch (Exception e) {
            log("xmpp not started on " + port + ": " + e);
            return false;
        }
    }

    /** An XML element read from the stream. */
    static final class Node {
        String name;
        String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Object> children = new ArrayList<>();

        String attr(String k) {
            String v = attrs.get(k);
            return v == null ? "" : v;
        }

        Node child(String n) {
            for (Object c : children) {
                if (c instanceof Node && ((Node) c).name.equals(n)) {
                    return (Node) c;
                }
            }
            return null;
        }

        String text() {
            StringBuilder b = new StringBuilder();
            for (Object c : children) {
                if (c instanceof String) {
                    b.append(c);
                }
            }
            return b.toString();
        }

        /** Writes the element; the namespace is declared when it differs from the parent's. */
        void write(StringBuilder b, String parentNs) {
            b.append('<').append(name);
            if (ns != null && !ns.isEmpty() && !ns.equals(parentNs)) {
                b.append(" xmlns=\"").append(esc(ns)).append('"');
            }
            for (Map.Entry<String, String> a : attrs.entrySet()) {
                b.append(' ').append(a.getKey()).append("=\"").append(esc(a.getValue())).append('"');
            }
            if (children.isEmpty()) {
                b.append("/>");
                return;
            }
            b.append('>');
            for (Object c : children) {
                if (c instanceof Node) {
                    ((Node) c).write(b, ns);
                } else {
                    b.append(esc((String) c));
                }
            }
            b.append("</").append(name).append('>');
        }

        String inner() {
            StringBuilder b = new StringBuilder();
            for (Object c : children) {
                if (c instanceof Node) {
                    ((Node) c).write(b, ns);
                } else {
                    b.append(esc((String) c));
                }
            }
            return b.toString();
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    static final class Session {
        final Socket plain;
        Socket socket;
        InputStream in;
        OutputStream out;
        XMLStreamReader xml;
        String domain = "127.0.0.1";
        boolean secure;
        String user;
        String jid;

        Session(Socket s) {
            plain = s;
            socket = s;
        }

        synchronized void send(String s) {
            try {
                out.write(s.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }

        void open() throws Exception {
            in = socket.getInputStream();
            out = socket.getOutputStream();
            XMLInputFactory f = XMLInputFactory.newInstance();
            f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            xml = f.createXMLStreamReader(in, "UTF-8");
        }

        /** Reads up to the stream header and answers with ours and the features of this stage. */
        boolean header() throws Exception {
            while (xml.hasNext()) {
                if (xml.next() == XMLStreamConstants.START_ELEMENT && "stream".equals(xml.getLocalName())) {
                    String to = xml.getAttributeValue(null, "to");
                    if (to != null && !to.isEmpty()) {
                        domain = to;
                    }
                    String features;
                    if (!secure) {
                        features = "<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>";
                    } else if (user == null) {
                        features = "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>SCRAM-SHA-1</mechanism>"
                                + "<mechanism>PLAIN</mechanism></mechanisms>";
                    } else {
                        features = "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>";
                    }
                    send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' from='"
                            + esc(domain) + "' id='" + Long.toHexString(System.nanoTime()) + "' version='1.0'><stream:features>" + features
                            + "</stream:features>");
                    return true;
                }
            }
            return false;
        }

        /** The next element below the stream, or null when the stream ends. */
        Node next() throws Exception {
            while (xml.hasNext()) {
                int e = xml.next();
                if (e == XMLStreamConstants.START_ELEMENT) {
                    return read();
                }
                if (e == XMLStreamConstants.END_ELEMENT && "stream".equals(xml.getLocalName())) {
                    return null;
                }
            }
            return null;
        }

        Node read() throws Exception {
            Node n = new Node();
            n.name = xml.getLocalName();
            n.ns = xml.getNamespaceURI();
            for (int i = 0; i < xml.getAttributeCount(); i++) {
                String p = xml.getAttributePrefix(i);
                n.attrs.put((p == null || p.isEmpty() ? "" : p + ":") + xml.getAttributeLocalName(i), xml.getAttributeValue(i));
            }
            while (true) {
                int e = xml.next();
                if (e == XMLStreamConstants.START_ELEMENT) {
                    n.children.add(read());
                } else if (e == XMLStreamConstants.CHARACTERS || e == XMLStreamConstants.CDATA) {
                    n.children.add(xml.getText());
                } else if (e == XMLStreamConstants.END_ELEMENT) {
                    return n;
                }
            }
        }

        void run() {
            try {
                open();
                if (!header()) {
                    return;
                }
                Node n;
                while ((n = next()) != null) {
                    if ("starttls".equals(n.name) && !secure) {
                        send("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
                        SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(plain, plain.getInetAddress().getHostAddress(), plain.getPort(), true);
                        s.setUseClientMode(false);
                        s.startHandshake();
                        socket = s;
                        secure = true;
                        open();
                        header();
                    } else if ("auth".equals(n.name) && secure && user == null) {
                        auth(n);
                    } else if ("response".equals(n.name) && secure && user == null && scram != null) {
                        scramFinal(n);
                    } else if (user == null) {
                        send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                    } else if ("iq".equals(n.name)) {
                        iq(n);
                    } else if ("presence".equals(n.name)) {
                        presence(n);
                    } else if ("message".equals(n.name)) {
                        message(n);
                    }
                }
            } catch (Exception e) {
                log("xmpp session ended: " + e);
            } finally {
                leaveAll();
                send("</stream:stream>");
                close();
            }
        }

        /** SCRAM-SHA-1 (RFC 5802) state between the client's first and final messages: {user, client-first-bare, server-first}. */
        String[] scram;

        void auth(Node n) throws Exception {
            if ("SCRAM-SHA-1".equals(n.attr("mechanism"))) {
                String first = new String(Base64.getDecoder().decode(n.text().trim()), StandardCharsets.UTF_8);
                String bare = first.substring(first.indexOf(",", first.indexOf(",") + 1) + 1);
                String name = "";
                String nonce = "";
                for (String part : bare.split(",")) {
                    if (part.startsWith("n=")) {
                        name = part.substring(2).replace("=2C", ",").replace("=3D", "=");
                    } else if (part.startsWith("r=")) {
                        nonce = part.substring(2);
                    }
                }
                byte[] salt = new byte[16];
                Accounts.RANDOM.nextBytes(salt);
                String serverFirst = "r=" + nonce + Long.toHexString(Accounts.RANDOM.nextLong() & Long.MAX_VALUE)
                        + ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=4096";
                scram = new String[]{name, bare, serverFirst};
                send("<challenge xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                        + Base64.getEncoder().encodeToString(serverFirst.getBytes(StandardCharsets.UTF_8)) + "</challenge>");
                return;
            }
            String[] p = new String(Base64.getDecoder().decode(n.text().trim()), StandardCharsets.UTF_8).split("\u0000", -1);
            String name = p.length == 3 ? p[1] : "";
            String pass = p.length == 3 ? p[2] : "";
            JsonObject u = null;
            try {
                u = Accounts.USERS.get(Integer.parseInt(name));
            } catch (NumberFormatException ignored) {
            }
            if (!"PLAIN".equals(n.attr("mechanism")) || u == null || !u.get("uuid").getAsString().equals(pass)) {
                send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                return;
            }
            loggedIn(name, "");
        }

        void loggedIn(String name, String data) throws Exception {
            send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>" + data + "</success>");
            user = name;
            log("xmpp login " + name);
            open();
            header();
        }

        void scramFinal(Node n) throws Exception {
            String[] st = scram;
            scram = null;
            String fin = new String(Base64.getDecoder().decode(n.text().trim()), StandardCharsets.UTF_8);
            int at = fin.lastIndexOf(",p=");
            JsonObject u = null;
            try {
                u = Accounts.USERS.get(Integer.parseInt(st[0]));
            } catch (NumberFormatException ignored) {
            }
            String salt = st[2].substring(st[2].indexOf(",s=") + 3, st[2].indexOf(",i="));
            if (u == null || at < 0 || !fin.contains("r=" + st[2].substring(2, st[2].indexOf(",s=")))) {
                send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                return;
            }
            javax.crypto.SecretKeyFactory f = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] salted = f.generateSecret(new javax.crypto.spec.PBEKeySpec(u.get("uuid").getAsString().toCharArray(),
                    Base64.getDecoder().decode(salt), 4096, 160)).getEncoded();
            byte[] clientKey = hmac(salted, "Client Key");
            byte[] storedKey = java.security.MessageDigest.getInstance("SHA-1").digest(clientKey);
            String authMessage = st[1] + "," + st[2] + "," + fin.substring(0, at);
            byte[] signature = hmac(storedKey, authMessage);
            byte[] proof = Base64.getDecoder().decode(fin.substring(at + 3));
            boolean good = proof.length == clientKey.length;
            for (int i = 0; good && i < proof.length; i++) {
                good = (byte) (clientKey[i] ^ signature[i]) == proof[i];
            }
            if (!good) {
                send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                return;
            }
            String v = "v=" + Base64.getEncoder().encodeToString(hmac(hmac(salted, "Server Key"), authMessage));
            loggedIn(st[0], Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8)));
        }

        static byte[] hmac(byte[] key, String text) throws Exception {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        }

        void iq(Node n) {
            String type = n.attr("type");
            if (!"get".equals(type) && !"set".equals(type)) {
                return;
            }
            String id = esc(n.attr("id"));
            Node bind = n.child("bind");
            if (bind != null) {
                Node res = bind.child("resource");
                String resource = res == null || res.text().trim().isEmpty() ? Long.toHexString(System.nanoTime()) : res.text().trim();
                jid = user + "@" + domain + "/" + resource;
                send("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + esc(jid) + "</jid></bind></iq>");
                return;
            }
            Node query = null;
            for (Object c : n.children) {
                if (c instanceof Node) {
                    query = (Node) c;
                }
            }
            String from = n.attrs.containsKey("to") ? " from='" + esc(n.attr("to")) + "'" : "";
            if (query != null && "jabber:iq:roster".equals(query.ns)) {
                send("<iq type='result' id='" + id + "'" + from + "><query xmlns='jabber:iq:roster'/></iq>");
            } else if (query != null && query.ns != null && query.ns.startsWith("http://jabber.org/protocol/disco")) {
                send("<iq type='result' id='" + id + "'" + from + "><query xmlns='" + esc(query.ns) + "'/></iq>");
            } else {
                // session, ping and whatever else is asked of the server: done
                send("<iq type='result' id='" + id + "'" + from + "/>");
            }
        }

        void presence(Node n) {
            String to = n.attr("to");
            int slash = to.indexOf('/');
            if (slash <= 0) {
                return;
            }
            String room = to.substring(0, slash);
            String nick = to.substring(slash + 1);
            Map<String, Session> people = ROOMS.computeIfAbsent(room, k -> new ConcurrentHashMap<>());
            if ("unavailable".equals(n.attr("type"))) {
                if (people.remove(nick, this)) {
                    for (Session s : people.values()) {
                        s.send(occupant(room, nick, s, "unavailable", false));
                    }
                    send(occupant(room, nick, this, "unavailable", true));
                }
                return;
            }
            for (Map.Entry<String, Session> e : people.entrySet()) {
                if (e.getValue() != this) {
                    send(occupant(room, e.getKey(), this, null, false));
                }
            }
            people.put(nick, this);
            for (Session s : people.values()) {
                s.send(occupant(room, nick, s, null, s == this));
            }
        }

        static String occupant(String room, String nick, Session to, String type, boolean self) {
            return "<presence from='" + esc(room + "/" + nick) + "' to='" + esc(to.jid == null ? "" : to.jid) + "'"
                    + (type == null ? "" : " type='" + type + "'") + "><x xmlns='http://jabber.org/protocol/muc#user'>"
                    + "<item affiliation='member' role='" + (type == null ? "participant" : "none") + "'/>"
                    + (self ? "<status code='110'/>" : "") + "</x></presence>";
        }

        void message(Node n) {
            String to = n.attr("to");
            String room = to.contains("/") ? to.substring(0, to.indexOf('/')) : to;
            Map<String, Session> people = ROOMS.get(room);
            if ("groupchat".equals(n.attr("type")) && people != null) {
                String nick = null;
                for (Map.Entry<String, Session> e : people.entrySet()) {
                    if (e.getValue() == this) {
                        nick = e.getKey();
                    }
                }
                if (nick == null) {
                    send("<message type='error' from='" + esc(room) + "'><error type='modify'><not-acceptable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></message>");
                    return;
                }
                String id = n.attrs.containsKey("id") ? " id='" + esc(n.attr("id")) + "'" : "";
                for (Session s : people.values()) {
                    s.send("<message type='groupchat' from='" + esc(room + "/" + nick) + "' to='" + esc(s.jid == null ? "" : s.jid) + "'" + id + ">"
                            + n.inner() + "</message>");
                }
                remember(room, nick, n);
                log("xmpp " + room + " " + nick + ": " + (n.child("body") == null ? "" : n.child("body").text()));
                return;
            }
            // one user to another (user@domain[/resource])
            String bare = room.contains("@") ? room.substring(0, room.indexOf('@')) : room;
            for (Map<String, Session> r : ROOMS.values()) {
                for (Session s : r.values()) {
                    if (bare.equals(s.user)) {
                        s.send("<message type='" + esc(n.attr("type")) + "' from='" + esc(jid) + "' to='" + esc(s.jid) + "'>" + n.inner() + "</message>");
                        return;
                    }
                }
            }
        }

        void leaveAll() {
            for (Map.Entry<String, Map<String, Session>> r : ROOMS.entrySet()) {
                for (Map.Entry<String, Session> e : r.getValue().entrySet()) {
                    if (e.getValue() == this && r.getValue().remove(e.getKey(), this)) {
                        for (Session s : r.getValue().values()) {
                            s.send(occupant(r.getKey(), e.getKey(), s, "unavailable", false));
                        }
                    }
                }
            }
        }
    }

    /** Keeps a room message in the shape the chat history XML has. */
    static void remember(String room, String nick, Node n) {
        Node body = n.child("body");
        Node ext = n.child("ext");
        // the app reads the stamp as local time, "yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder b = new StringBuilder("<message from=\"").append(esc(room + "/" + nick)).append("\" rid=\"")
                .append(HISTORY.computeIfAbsent(room, k -> new CopyOnWriteArrayList<>()).size() + 1).append("\">");
        b.append("<body>").append(esc(body == null ? "" : body.text())).append("</body>");
        for (String k : new String[]{"attachment", "image", "avatar", "nick_name"}) {
            Node x = ext == null ? null : ext.child(k);
            if (x == null) {
                x = n.child(k);
            }
            b.append('<').append(k).append('>').append(esc(x == null ? "" : x.text())).append("</").append(k).append('>');
        }
        b.append("<delay stamp=\"").append(f.format(new Date())).append("\"/></message>");
        HISTORY.get(room).add(b.toString());
    }

    /** The chat history of a room, the newest first; firstid pages back from a message id. */
    static String history(String room, String firstId) {
        List<String> all = HISTORY.getOrDefault(room, List.of());
        int end = all.size();
        try {
            if (!firstId.isEmpty() && Integer.parseInt(firstId) > 0) {
                end = Math.min(end, Integer.parseInt(firstId) - 1);
            }
        } catch (NumberFormatException ignored) {
        }
        StringBuilder b = new StringBuilder("<messages>");
        for (int i = end - 1; i >= Math.max(0, end - 20); i--) {
            b.append(all.get(i));
        }
        return b.append("</messages>").toString();
    }
}
