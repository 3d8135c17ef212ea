// Stand-in for the app's REST API server, for tests and local runs; this file: the HTTP/1.1 listener on
// loopback, request parsing and the JSON envelope {statuscode, statusmessage, timestamp, result_count, result}.
// A plain ServerSocket is used (not com.sun.net.httpserver) because the app reads the HTTP reason phrase
// (AccessResponse.isAlreadyInUse: 406 whose message contains "already in use"), which HttpServer cannot set.
package apiserver;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

/**
 * Serves HTTP/1.1 on the loopback address: a daemon accept loop hands each connection to a pool
 * thread, which reads requests one after another on the same socket until the stream ends, a blank
 * request line arrives or the client sends "Connection: close". Each request is parsed into Req
 * (method, decoded path segments with leading v0/v1 dropped, query, lowercased headers, and a body
 * read by Content-Length or chunked encoding). It is then passed to ApiRoutes while the lock on
 * the shared Store is held, so handlers run one at a time. A Fail thrown by a handler becomes an
 * envelope carrying its code, with its message as both reason phrase and statusmessage and no
 * result; any other RuntimeException becomes a 500 carrying the exception text. The Store starts
 * with 13 body-metric definitions under keys -1 to -13.
 */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    { // A real server always holds the body-metric definitions (bodymetric/definition): type, name, unit_type (0 none, 1 weight, 2 length), units, max, increment.
        String[] defs = {"weight,Weight,1,kg,lbs,300,0.1", "height,Height,2,cm,inch,250,1", "fat,Fat,0,%,%,100,0.1", "waist,Waist,2,cm,inch,250,1",
                "fat_mass,Fat mass,1,kg,lbs,300,0.1", "fat_free_mass,Fat-free mass,1,kg,lbs,300,0.1", "visceral,Visceral fat,0,,,60,1",
                "muscle_perc,Muscle,0,%,%,100,0.1", "musclemass,Muscle mass,1,kg,lbs,300,0.1", "daily_calorie_advice,Daily calorie advice,0,kcal,kcal,10000,1",
                "bonemass_percent,Bone mass percentage,0,%,%,100,0.1", "bonemass,Bone mass,1,kg,lbs,100,0.1", "bodywater,Body water,0,%,%,100,0.1"};
        for (int i = 0; i < defs.length; i++) { // kept under their own keys, so the ids the store gives out stay as they were
            String[] d = defs[i].split(",", -1);
            JsonObject o = new JsonObject();
            o.addProperty("type", d[0]); o.addProperty("name", d[1]); o.addProperty("unit_type", Integer.parseInt(d[2])); o.addProperty("unit_metric", d[3]);
            o.addProperty("unit_imperial", d[4]); o.addProperty("max", Integer.parseInt(d[5])); o.addProperty("increment", Float.parseFloat(d[6]));
            o.addProperty("order", i + 1); o.addProperty("read_only", 0); o.addProperty("pro_only", 0);
            store.of("bodymetric_definition").put(-1L - i, Store.touch(o));
        }
    }
    final ApiRoutes routes = new ApiRoutes(this);
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "apiserver"); t.setDaemon(true); return t; });

    private ApiServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> { while (!socket.isClosed()) try { Socket s = socket.accept(); pool.execute(() -> serve(s)); } catch (IOException e) { /* closed */ } });
    }

    /** Starts a server on loopback; port 0 picks a free one (see port()). */
    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

    public int port() { return socket.getLocalPort(); }

    public void stop() { try { socket.close(); } catch (IOException ignored) { } pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("apiserver.port", 8089);
        ApiServer server = start(port);
        String seed = System.getProperty("apiserver.seed");
        if (seed != null) server.store.seed(JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject());
        System.out.println("apiserver listening on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/");
        Thread.currentThread().join(); // serve until killed (server threads are daemons)
    }

    /** One parsed request: segments of the path with leading v0/v1 dropped, query, headers, body. */
    static final class Req {
        String method, path, body = "";
        List<String> seg = new ArrayList<>();
        final Map<String, String> query = new HashMap<>(), headers = new HashMap<>();
        String q(String k) { return query.get(k); }
        long ql(String k, long def) { try { return Long.parseLong(query.get(k)); } catch (RuntimeException e) { return def; } }
        JsonObject json() {
            try { JsonElement e = JsonParser.parseString(body); if (e.isJsonObject()) return e.getAsJsonObject(); } catch (RuntimeException ignored) { }
            JsonObject o = new JsonObject(); // form-encoded bodies (OAuth) become a flat object
            if (body.contains("=")) for (String kv : body.split("&")) { String[] p = kv.split("=", 2); o.addProperty(dec(p[0]), p.length > 1 ? dec(p[1]) : ""); }
            return o;
        }
    }

    /** A response: status, reason phrase and a JSON (or plain text) body. */
    static final class Resp {
        final int code; final String reason; final String body; final String type;
        byte[] bytes; // a binary body (an image), sent instead of body
        Resp(int code, String reason, String body, String type) { this.code = code; this.reason = reason; this.body = body; this.type = type; }
    }

    static Resp image(byte[] png) { Resp r = new Resp(200, "OK", "", "image/png"); r.bytes = png; return r; }

    /** Thrown by handlers to answer with an error status. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static Resp ok(JsonElement result) { return envelope(200, "OK", result); }

    static Resp envelope(int code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", code);
        o.addProperty("statusmessage", message);
        o.addProperty("timestamp", now());
        if (result != null) {
            o.addProperty("result_count", result.isJsonArray() ? result.getAsJsonArray().size() : 1);
            o.add("result", result);
        }
        return new Resp(code, message, GSON.toJson(o), "application/json");
    }

    static Resp raw(int code, JsonElement body) { return new Resp(code, reason(code), GSON.toJson(body), "application/json"); }

    static String reason(int code) {
        switch (code) {
            case 200: return "OK"; case 400: return "Bad Request"; case 401: return "Unauthorized"; case 402: return "Payment Required";
            case 403: return "Forbidden"; case 404: return "Not Found"; case 405: return "Method Not Allowed"; case 406: return "Not Acceptable";
            case 409: return "Conflict"; default: return "Internal Server Error";
        }
    }

    static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

    private void serve(Socket s) {
        try (Socket sock = s; InputStream in = new BufferedInputStream(sock.getInputStream()); OutputStream out = sock.getOutputStream()) {
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) return;
                String[] rl = line.split(" ");
                Req r = new Req();
                r.method = rl[0];
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                byte[] body = readBody(in, r.headers);
                r.body = new String(body, StandardCharsets.UTF_8);
                String target = rl.length > 1 ? rl[1] : "/";
                int qi = target.indexOf('?');
                r.path = qi < 0 ? target : target.substring(0, qi);
                if (qi >= 0) for (String kv : target.substring(qi + 1).split("&")) { if (kv.isEmpty()) continue; String[] p = kv.split("=", 2); r.query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : ""); }
                for (String p : dec(r.path).split("/")) if (!p.isEmpty()) r.seg.add(p);
                while (!r.seg.isEmpty() && (r.seg.get(0).equals("v0") || r.seg.get(0).equals("v1"))) r.seg.remove(0);
                Resp resp;
                try {
                    synchronized (store) { resp = routes.handle(r); }
                } catch (Fail f) {
                    resp = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    resp = envelope(500, String.valueOf(e), null);
                }
                byte[] b = resp.bytes != null ? resp.bytes : resp.body.getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + resp.code + " " + resp.reason + "\r\nContent-Type: " + resp.type + (resp.bytes != null ? "" : "; charset=utf-8") + "\r\nContent-Length: " + b.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(b);
                out.flush();
                if ("close".equalsIgnoreCase(r.headers.get("connection"))) return;
            }
        } catch (IOException ignored) { }
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) buf.write(readN(in, n));
            readLine(in);
        } else if (h.containsKey("content-length")) buf.write(readN(in, Integer.parseInt(h.get("content-length"))));
        return buf.toByteArray();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, k; off < n; off += k) if ((k = in.read(b, off, n - off)) < 0) throw new EOFException();
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) { if (c == '\n') return sb.toString(); if (c != '\r') sb.append((char) c); }
        return sb.length() == 0 ? null : sb.toString();
    }
}
