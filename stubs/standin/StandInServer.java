// Stand-in for the app's SOAP back end (DESIGN §3): HTTP server on 127.0.0.1 for SOAP, uploads and downloads.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.Data.Rec;

/**
 * POST with a SOAP body (any path): operation invokeServer, one string property holding the inner request.
 * POST multipart/form-data (any path): stores the files. GET: serves stored files and announcement pages.
 */
public class StandInServer implements HttpHandler {
    public static final int DEFAULT_PORT = 58090;
    public static final String SEED_PATH = "stubs/standin/seed.xml";

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final Ops ops;
    private final int port;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer s = start(port);
        System.out.println("stand-in listening on " + baseUrl() + ", files in " + s.data.filesDir);
    }

    /** Starts the server once per JVM; later calls return the running instance, whatever the port. */
    public static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start on port " + port, e);
            }
        }
        return running;
    }

    /** The live data of the running server (null before start). */
    public static synchronized Data data() {
        return running == null ? null : running.data;
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + (running == null ? DEFAULT_PORT : running.port);
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    private StandInServer(int port) throws Exception {
        data = Data.load(openSeed());
        String dir = System.getProperty("standin.dir");
        data.filesDir = dir != null ? new File(dir) : Files.createTempDirectory("standin-files").toFile();
        data.filesDir.mkdirs();
        ops = new Ops(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        writeUpgradePackage();
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", this);
        http.start();
    }

    /** seed.xml from the classpath next to this class, else the file named by -Dstandin.seed or stubs/standin/seed.xml. */
    private static InputStream openSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.xml");
        if (in != null) {
            return in;
        }
        File f = new File(System.getProperty("standin.seed", SEED_PATH));
        if (!f.isFile()) {
            throw new IOException("seed not found on the classpath (standin/seed.xml) nor at " + f.getAbsolutePath());
        }
        return new FileInputStream(f);
    }

    /** The app's upgrade package: a small zip with a text manifest naming the version. */
    private void writeUpgradePackage() throws IOException {
        Rec v = data.versions.isEmpty() ? new Rec() : data.versions.get(0);
        String name = "itower.apk";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("version.txt"));
        String manifest = "packageName=" + v.s("packageName") + "\nversion=" + v.s("version")
                + "\ncompatibleVersion=" + v.s("compatibleVersion") + "\nversionDesc=" + v.s("versionDesc") + "\n";
        zip.write(manifest.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        storeFile(name, bytes.toByteArray(), new Rec().set("kind", "apk").set("originalName", name)
                .set("contentType", "application/vnd.android.package-archive"));
    }

    private Rec storeFile(String name, byte[] content, Rec info) throws IOException {
        OutputStream out = new FileOutputStream(new File(data.filesDir, name));
        try {
            out.write(content);
        } finally {
            out.close();
        }
        Rec old = data.file(name);
        if (old != null) {
            data.files.remove(old);
        }
        info.set("name", name).set("size", content.length).set("time", Data.now())
                .set("url", baseUrlOf(port) + "/itower/files/" + name);
        data.files.add(info);
        return info;
    }

    private static String baseUrlOf(int port) {
        return "http://127.0.0.1:" + port;
    }

    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if ("GET".equalsIgnoreCase(method)) {
                get(ex);
            } else if ("POST".equalsIgnoreCase(method)) {
                byte[] body = readAll(ex.getRequestBody());
                String boundary = Multipart.boundary(ex.getRequestHeaders().getFirst("Content-Type"));
                if (boundary != null) {
                    upload(ex, body, boundary);
                } else {
                    send(ex, 200, "text/xml;charset=UTF-8", soap(body).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 405, "text/plain;charset=UTF-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- SOAP

    /** Answers a SOAP request with the SOAP envelope holding the inner reply (compressed like the request). */
    String soap(byte[] body) {
        String text = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            NodeList calls = doc.getElementsByTagNameNS("*", "invokeServer");
            if (calls.getLength() > 0) {
                for (Node n = calls.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        text = n.getTextContent();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            text = null;
        }
        boolean compressed = text != null && text.trim().length() > 0 && !text.trim().startsWith("<");
        String reply;
        if (text == null) {
            reply = errorReply("请求不是有效的invokeServer调用");
        } else if (text.trim().length() == 0) {
            reply = errorReply("请求内容为空");
        } else if (compressed) {
            String inner;
            try {
                inner = new String(inflate(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
            } catch (Exception e) {
                inner = null;
            }
            reply = inner == null ? errorReply("请求内容无法解压") : ops.handle(inner);
        } else {
            reply = ops.handle(text);
        }
        String out = compressed && reply != null ? deflate(reply) : reply;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>\n"
                + "<ns1:invokeServerResponse xmlns:ns1=\"urn:standin\">\n"
                + "<invokeServerReturn>" + XmlOut.escape(out) + "</invokeServerReturn>\n"
                + "</ns1:invokeServerResponse>\n"
                + "</soap:Body></soap:Envelope>\n";
    }

    private static String errorReply(String reason) {
        Ops.Reply r = new Ops.Reply();
        r.error(reason);
        return r.render("");
    }

    /** zlib, else raw deflate, else gzip. */
    static byte[] inflate(byte[] in) throws IOException {
        try {
            return inflate(in, false);
        } catch (DataFormatException e) {
            try {
                return inflate(in, true);
            } catch (DataFormatException e2) {
                return readAll(new GZIPInputStream(new ByteArrayInputStream(in)));
            }
        }
    }

    private static byte[] inflate(byte[] in, boolean nowrap) throws DataFormatException {
        Inflater inf = new Inflater(nowrap);
        try {
            inf.setInput(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!inf.finished()) {
                int n = inf.inflate(buf);
                if (n == 0 && (inf.needsInput() || inf.needsDictionary())) {
                    throw new DataFormatException("incomplete deflate data");
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            inf.end();
        }
    }

    static String deflate(String s) {
        Deflater def = new Deflater();
        def.setInput(s.getBytes(StandardCharsets.UTF_8));
        def.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) {
            out.write(buf, 0, def.deflate(buf));
        }
        def.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- uploads

    private void upload(HttpExchange ex, byte[] body, String boundary) throws IOException {
        Multipart mp = Multipart.parse(body, boundary);
        if (mp == null) {
            send(ex, 400, "text/plain;charset=UTF-8", "bad multipart body".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = ex.getRequestURI().getPath();
        synchronized (data) {
            for (Multipart.Part p : mp.files) {
                String name = freeName(safeName(p.filename));
                Rec info = new Rec();
                info.putAll(mp.fields);
                info.set("kind", "upload").set("path", path).set("field", p.field).set("originalName", p.filename)
                        .set("contentType", p.contentType);
                storeFile(name, p.data, info);
                // an inspection photo: its URL joins the project's imagenames
                Rec project = Data.find(data.xjProjects, "id", mp.fields.get("ID"));
                if (project != null) {
                    String names = project.s("imagenames");
                    project.set("imagenames", (names.length() == 0 ? "" : names + ",") + info.s("url"));
                }
            }
        }
        send(ex, 200, "text/plain;charset=UTF-8", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private static String safeName(String filename) {
        String base = filename == null ? "" : filename.replace('\\', '/');
        base = base.substring(base.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        return base.length() == 0 || base.startsWith(".") ? "file" + base : base;
    }

    private String freeName(String name) {
        String n = name;
        while (data.file(n) != null) {
            n = data.nextId("u") + "_" + name;
        }
        return n;
    }

    // ---- downloads

    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = query(ex.getRequestURI().getRawQuery(), "file");
        if (name == null && path.startsWith("/itower/bulle/")) {
            bulletinPage(ex, path.substring("/itower/bulle/".length()));
            return;
        }
        if (name == null && path.startsWith("/weather/")) {
            forecast(ex, path.substring("/weather/".length()).replace(".html", ""));
            return;
        }
        if (name == null) {
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        Rec f;
        synchronized (data) {
            f = data.file(name);
        }
        File file = f == null ? null : new File(data.filesDir, f.s("name"));
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain;charset=UTF-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = f.s("contentType").length() > 0 ? f.s("contentType") : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** A city's three-day forecast as {"weatherinfo":{...}}, from the forecasts table; dated today. */
    private void forecast(HttpExchange ex, String cityId) throws IOException {
        Rec w;
        synchronized (data) {
            w = Data.find(data.table("forecasts"), "cityid", cityId);
        }
        if (w == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("no forecast for city " + cityId).getBytes(StandardCharsets.UTF_8));
            return;
        }
        java.util.Date today = new java.util.Date();
        StringBuilder json = new StringBuilder("{\"weatherinfo\":{");
        json.append("\"date_y\":\"").append(new java.text.SimpleDateFormat("yyyy年M月d日").format(today)).append("\",");
        json.append("\"week\":\"").append(new java.text.SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(today)).append("\"");
        for (java.util.Map.Entry<String, String> e : w.entrySet()) {
            json.append(",\"").append(e.getKey()).append("\":\"").append(e.getValue().replace("\"", "\\\"")).append("\"");
        }
        send(ex, 200, "application/json;charset=UTF-8", json.append("}}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void bulletinPage(HttpExchange ex, String id) throws IOException {
        Rec b;
        synchronized (data) {
            b = Data.find(data.bulletins, "id", id);
        }
        if (b == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("no such announcement: " + id).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + XmlOut.escape(b.s("title"))
                + "</title></head><body>\n<h3>" + XmlOut.escape(b.s("title")) + "</h3>\n<p>"
                + XmlOut.escape(b.s("publisherName")) + " " + XmlOut.escape(b.s("publishTime")) + "</p>\n<p>"
                + XmlOut.escape(b.s("content")) + "</p>\n</body></html>\n";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String query(String rawQuery, String key) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(key)) {
                return URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // ---- plumbing

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: a client must not reuse one into a server that a test has restarted
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
