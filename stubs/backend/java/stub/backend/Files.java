/*
 * Part of the backend stand-in (see BackendServer): files users upload (avatars, intelligence images by
 * OSS-style PUT), plain placeholder images (/img/<name>.png, one solid colour each) and silent audio
 * (/audio/<id>.wav) for the data file.
 */
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Uploads live only in memory, in FILES, keyed by route key plus "/" and rest: a PUT stores the
 * raw body, and a later GET of that key returns it or a 404 fail. Images and audio are built per
 * request: png takes each colour channel as 60 plus seven bits of the name's hash (60 to 187), and
 * wav writes 8000 bytes of 128 per second.
 */
final class Files {
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private Files() {
    }

    static void register(BackendServer s) {
        BackendServer.Handler file = r -> {
            if ("PUT".equals(r.method)) {
                FILES.put(r.key + (r.rest.isEmpty() ? "" : "/" + r.rest), r.body);
                return BackendServer.ok();
            }
            byte[] b = FILES.get(r.key + (r.rest.isEmpty() ? "" : "/" + r.rest));
            return b == null ? BackendServer.fail(404, "no such file") : BackendServer.Res.bytes("application/octet-stream", b);
        };
        s.routes.put("files.*", file);
        s.routes.put("oss.*", file);
        s.routes.put("img.*", r -> BackendServer.Res.bytes("image/png", png(r.key)));
        s.routes.put("audio.*", r -> BackendServer.Res.bytes("audio/wav", wav(Math.max(1, r.i("seconds", 2)))));
    }

    /** A 64x48 PNG of one colour, picked from the name, so each item shows a different plain picture. */
    static byte[] png(String name) throws Exception {
        int w = 64, h = 48;
        int c = name.hashCode();
        byte red = (byte) (60 + ((c >> 16) & 0x7f)), green = (byte) (60 + ((c >> 8) & 0x7f)), blue = (byte) (60 + (c & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(red);
                raw.write(green);
                raw.write(blue);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A WAV of silence (8 kHz, 8-bit mono) for the audio items. */
    static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 128);
        }
        return b.array();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
