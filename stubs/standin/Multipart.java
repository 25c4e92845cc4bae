// Stand-in for the app's SOAP back end (DESIGN §3): parser for multipart/form-data uploads.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Multipart {

    public static class Part {
        public String field;
        public String filename;
        public String contentType;
        public byte[] data;
    }

    public final Map<String, String> fields = new LinkedHashMap<String, String>();
    public final List<Part> files = new ArrayList<Part>();

    private static final Pattern PARAM = Pattern.compile("(?:^|;)\\s*([A-Za-z*]+)\\s*=\\s*(\"([^\"]*)\"|[^;\\s]*)");

    /** The boundary parameter of a Content-Type such as {@code multipart/form-data;boundary=XYZ}, or null. */
    public static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        String b = param(contentType, "boundary");
        return Data.blank(b) ? null : b;
    }

    static String param(String header, String name) {
        Matcher m = PARAM.matcher(header);
        while (m.find()) {
            if (m.group(1).equalsIgnoreCase(name)) {
                return m.group(3) != null ? m.group(3) : m.group(2);
            }
        }
        return null;
    }

    /** Parses the body; returns null if it holds no part delimited by the boundary. */
    public static Multipart parse(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) {
            return null;
        }
        Multipart mp = new Multipart();
        pos += delim.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = indexOf(body, "\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 1;
            int headEnd = indexOf(body, crlf2, headStart);
            if (headStart <= 0 || headEnd < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int dataStart = headEnd + crlf2.length;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                break;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);

            String disposition = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) {
                    continue;
                }
                String h = line.substring(0, c).trim();
                if (h.equalsIgnoreCase("Content-Disposition")) {
                    disposition = line.substring(c + 1);
                } else if (h.equalsIgnoreCase("Content-Type")) {
                    type = line.substring(c + 1).trim();
                }
            }
            String name = disposition == null ? null : param(disposition, "name");
            String filename = disposition == null ? null : param(disposition, "filename");
            if (filename != null) {
                Part p = new Part();
                p.field = name;
                p.filename = filename;
                p.contentType = type;
                p.data = data;
                mp.files.add(p);
            } else if (name != null) {
                mp.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = dataEnd + next.length;
        }
        return mp;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
