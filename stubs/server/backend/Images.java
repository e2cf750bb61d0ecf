package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Pictures of the stand-in. Seed and generated URLs have the form
 * {@code http://img.movies.example/gen/<key>_<W>x<H>.png}: the server answers them with a PNG of that
 * size in one solid colour taken from the key. Uploads are kept in the store and served back as they came.
 */
final class Images {

    private static final Pattern GEN = Pattern.compile("/gen/([A-Za-z0-9-]+)_(\\d+)x(\\d+)\\.png$");

    private Images() {
    }

    /** The PNG for a /gen/ path, or null when the path is not one. */
    static byte[] generated(String path) {
        Matcher m = GEN.matcher(path);
        if (!m.find()) return null;
        int w = Math.min(2000, Math.max(1, Integer.parseInt(m.group(2))));
        int h = Math.min(2000, Math.max(1, Integer.parseInt(m.group(3))));
        int hash = m.group(1).hashCode() * 0x9E3779B1;
        return png(w, h, 48 + ((hash >>> 16) & 0xAF), 48 + ((hash >>> 8) & 0xAF), 48 + (hash & 0xAF));
    }

    /** "WxH" of a /gen/ URL, or null. */
    static String genSize(String url) {
        Matcher m = GEN.matcher(url);
        return m.find() ? m.group(2) + "x" + m.group(3) : null;
    }

    /** The same generated picture at a quarter of the size (the small still). */
    static String small(String url) {
        Matcher m = GEN.matcher(url);
        if (!m.find()) return url;
        int w = Integer.parseInt(m.group(2)) / 4, h = Integer.parseInt(m.group(3)) / 4;
        return url.substring(0, m.start()) + "/gen/" + m.group(1) + "_" + Math.max(1, w) + "x" + Math.max(1, h) + ".png";
    }

    static byte[] png(int w, int h, int r, int g, int b) {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int o = y * (w * 3 + 1) + 1;
            for (int x = 0; x < w; x++) {
                raw[o + x * 3] = (byte) r;
                raw[o + x * 3 + 1] = (byte) g;
                raw[o + x * 3 + 2] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    static String contentType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I') return "image/gif";
        return "image/jpeg";
    }

    /** "WxH" read from a PNG, GIF or JPEG header; "1x1" when it can't be read. */
    static String size(byte[] d) {
        if (d.length > 24 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return be(d, 16, 4) + "x" + be(d, 20, 4);
        if (d.length > 10 && d[0] == 'G' && d[1] == 'I') return ((d[6] & 0xff) | (d[7] & 0xff) << 8) + "x" + ((d[8] & 0xff) | (d[9] & 0xff) << 8);
        if (d.length > 4 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < d.length && (d[i] & 0xff) == 0xFF) {
                int marker = d[i + 1] & 0xff, len = be(d, i + 2, 2);
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    return be(d, i + 7, 2) + "x" + be(d, i + 5, 2);
                }
                i += 2 + len;
            }
        }
        return "1x1";
    }

    private static int be(byte[] d, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v = v << 8 | (d[at + i] & 0xff);
        return v;
    }
}
