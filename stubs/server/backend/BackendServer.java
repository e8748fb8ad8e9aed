// Stand-in for the app's backend server (http://appserv.example/, the LoginController, MemberController,
// SkatSportController, NewsController, FeedbackController and VersionController endpoints): a small
// in-memory server on the JDK's HttpServer. The app reaches it through http.proxyHost/http.proxyPort;
// https URLs (the logins) go through https.proxyHost/https.proxyPort, a tunnel to the same server
// behind TLS, with a certificate for appserv.example made at start and trusted by the default
// HTTPS socket factory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {

    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

    private static BackendServer instance;

    public final int port;
    private final int tunnelPort;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final Set<String> saved = new HashSet<>();
    private final List<JsonObject> rides = new ArrayList<>();
    private final List<JsonObject> remarks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Starts the server once (later calls return it) and points the JVM's HTTP proxy at it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.tunnelPort));
        return instance;
    }

    private BackendServer() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend/news.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();

        SSLContext tls = tls();
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/", this::handle);
        secure.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        ServerSocket tunnel = new ServerSocket(0, 0, secure.getAddress().getAddress());
        tunnelPort = tunnel.getLocalPort();
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    tunnel(tunnel.accept(), secure.getAddress());
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * A key and certificate for appserv.example, serving and trusted. keytool makes them once per
     * JVM; the system property backend.keystore keeps their file, so every test sandbox serves the
     * same certificate that the default HTTPS socket factory already trusts.
     */
    private static synchronized SSLContext tls() throws IOException {
        String path = System.getProperty("backend.keystore");
        try {
            if (path == null) {
                Path store = Files.createTempFile("backend", ".p12");
                Files.delete(store);
                store.toFile().deleteOnExit();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "backend",
                        "-alias", "appserv", "-keyalg", "RSA", "-dname", "CN=appserv.example",
                        "-ext", "SAN=dns:appserv.example", "-validity", "2").inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                path = store.toString();
                System.setProperty("backend.keystore", path);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                keys.load(in, "backend".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "backend".toCharArray());
            keys.setCertificateEntry("trusted", keys.getCertificate("appserv"));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return tls;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers a proxy's CONNECT and then relays the bytes both ways to the TLS server. */
    private static void tunnel(Socket client, InetSocketAddress target) {
        Thread t = new Thread(() -> {
            try (Socket c = client; Socket server = new Socket(target.getAddress(), target.getPort())) {
                InputStream in = c.getInputStream();
                for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) >= 0; ) {
                    last = (last << 8) | b;
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread back = new Thread(() -> relay(server, c));
                back.setDaemon(true);
                back.start();
                relay(c, server);
                back.join();
            } catch (IOException | InterruptedException e) {
                // the app closed the connection
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        String base = "http://" + (uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host"));
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> upload = new HashMap<>();
        parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, p, upload);
        String uid = cookieUser(ex.getRequestHeaders().getFirst("Cookie"));
        Object reply;
        try {
            reply = "GET".equals(ex.getRequestMethod()) ? serveFile(ex, path) : answer(ex, path, base, p, upload, uid);
        } catch (RuntimeException e) {
            reply = fail(e.toString());
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else if (reply instanceof JsonObject) {
            send(ex, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Signs in the user known by key, creating it with that phone on first login, and sets its uid cookie. */
    private JsonObject signIn(HttpExchange ex, String key, String phone) {
        String id = phones.computeIfAbsent(key, k -> newUser(phone));
        users.get(id).addProperty("LastLoginTime", now());
        ex.getResponseHeaders().add("Set-Cookie", "uid=" + id + "; Path=/");
        return ok(UUID.randomUUID().toString().replace("-", ""));
    }

    private Object answer(HttpExchange ex, String path, String base, Map<String, String> p,
                          Map<String, byte[]> upload, String uid) {
        if (path.equals("/LoginController/phoneVerify")) {
            String phone = p.getOrDefault("phone", ""), code = p.getOrDefault("code", "");
            if (phone.isEmpty() || code.isEmpty()) {
                return fail("phone and code required");
            }
            return signIn(ex, phone, phone);
        }
        if (path.equals("/LoginController/wechatLogin")) {
            String openid = p.getOrDefault("openid", "");
            if (openid.isEmpty()) {
                return fail("openid required");
            }
            return signIn(ex, "wx:" + openid, "");
        }
        if (path.equals("/NewsController/getNewsListByType")) {
            JsonObject news = new JsonObject();
            news.add("bannerInfo", data.get("bannerInfo"));
            news.add("newsList", data.get("newsList"));
            return ok(news);
        }
        if (path.equals("/VersionController/getLastVersion")) {
            JsonObject version = data.getAsJsonObject("firmware").deepCopy();
            version.remove("Data");
            return ok(version);
        }
        if (uid == null) {
            return fail("not logged in");
        }
        JsonObject me = users.get(uid);
        switch (path) {
            case "/LoginController/refreshLogin":
                return ok(null);
            case "/MemberController/getUserInfoOfNew":
                return ok(me);
            case "/MemberController/SaveUserNew": {
                String[][] keys = {{"username", "UserName"}, {"icon", "Icon"}, {"sex", "Sex"}, {"birthday", "Birthday"},
                        {"height", "Height"}, {"weight", "Weight"}, {"signature", "Signature"}, {"address", "Address"},
                        {"phone", "Phone"}, {"email", "Email"}, {"hand", "Hand"}, {"brand", "Brand"}, {"sportAge", "SportAge"}};
                for (String[] k : keys) {
                    String v = p.get(k[0]);
                    // phone and email are the account's; the settings screen sends them empty
                    if (v != null && !(v.isEmpty() && (k[0].equals("phone") || k[0].equals("email")))) {
                        me.addProperty(k[1], v);
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("firstSave", saved.add(uid) ? "1" : "0");
                return ok(r);
            }
            case "/MemberController/do_upload": {
                byte[] file = upload.get("userfile");
                if (file == null) {
                    return fail("userfile required");
                }
                String name = uid + "_" + (files.size() + 1) + ".jpg";
                files.put(name, file);
                return ok(base + "/files/" + name);
            }
            case "/SkatSportController/addRushStreet": {
                JsonObject ride = new JsonParser().parse(p.getOrDefault("data", "")).getAsJsonObject();
                ride.addProperty("ID", String.valueOf(rides.size() + 1));
                ride.addProperty("UserID", uid);
                rides.add(ride);
                return ok(null);
            }
            case "/SkatSportController/getSportHistory":
                return history(p.getOrDefault("user", "").isEmpty() ? uid : p.get("user"));
            case "/SkatSportController/getRushDetailByRushStreetID":
                return detail(p.get("ID"));
            case "/SkatSportController/getStatistics":
                return statistics(uid);
            case "/SkatSportController/getRanking":
                return ranking(uid);
            case "/FeedbackController/addRemark": {
                JsonObject remark = new JsonObject();
                remark.addProperty("UserID", uid);
                remark.addProperty("type", p.get("type"));
                remark.addProperty("remark", p.get("remark"));
                remark.addProperty("CreateTime", now());
                remarks.add(remark);
                return ok(null);
            }
            default:
                return null;
        }
    }

    private String newUser(String phone) {
        String id = String.valueOf(10001 + users.size());
        JsonObject u = new JsonObject();
        String[][] fields = {{"UserID", id}, {"Email", ""}, {"Phone", phone}, {"Sex", "1"}, {"Birthday", "1990-01-01"},
                {"SportAge", ""}, {"Hand", ""}, {"Icon", "http://appserv.example/img/9e9e9e.png"}, {"UserName", phone},
                {"Brand", ""}, {"LastLoginTime", now()}, {"CreateTime", now()}, {"Weight", "60"},
                {"LastLoginVersion", ""}, {"Height", "170"}, {"Signature", ""}, {"Address", ""}};
        for (String[] f : fields) {
            u.addProperty(f[0], f[1]);
        }
        users.put(id, u);
        return id;
    }

    private List<JsonObject> ridesOf(String uid, long since) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rides) {
            if (r.get("UserID").getAsString().equals(uid) && (long) num(r, "startTime") >= since) {
                list.add(r);
            }
        }
        return list;
    }

    private double km(String uid, long since) {
        double sum = 0;
        for (JsonObject r : ridesOf(uid, since)) {
            sum += num(r, "kilometers");
        }
        return sum;
    }

    /** The user's rides grouped by month, newest first. */
    private JsonObject history(String uid) {
        JsonObject user = users.get(uid);
        if (user == null) {
            return fail("no such user");
        }
        List<JsonObject> list = ridesOf(uid, 0);
        list.sort((a, b) -> Double.compare(num(b, "startTime"), num(a, "startTime")));
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject r : list) {
            Date start = new Date((long) num(r, "startTime") * 1000);
            JsonObject month = months.computeIfAbsent(new SimpleDateFormat("yyyy-MM").format(start), k -> {
                JsonObject m = new JsonObject();
                m.addProperty("SumKilometers", "0");
                m.add("DateList", new JsonArray());
                return m;
            });
            month.addProperty("SumKilometers", fmt(num(month, "SumKilometers") + num(r, "kilometers")));
            JsonObject day = new JsonObject();
            day.addProperty("ID", r.get("ID").getAsString());
            day.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd").format(start));
            day.addProperty("Kilometers", lead(r, "kilometers"));
            day.addProperty("AverageSpeed", lead(r, "averageSpeed"));
            day.addProperty("StartTime", str(r, "startTime"));
            day.addProperty("Duration", String.valueOf((long) num(r, "duration")));
            month.getAsJsonArray("DateList").add(day);
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"Icon", "UserName", "Sex", "Address"}) {
            info.add(k, user.get(k));
        }
        info.addProperty("SumKilometer", fmt(km(uid, 0)));
        JsonObject r = new JsonObject();
        r.add("UserInfo", info);
        r.add("History", gson.toJsonTree(months));
        return ok(r);
    }

    /** A ride's per-kilometre splits and step counts. */
    private JsonObject detail(String id) {
        for (JsonObject r : rides) {
            if (r.get("ID").getAsString().equals(id)) {
                JsonObject speed = r.has("everyKilometerSpeedClass") ? r.getAsJsonObject("everyKilometerSpeedClass") : new JsonObject();
                JsonObject step = r.has("stepRateClass") ? r.getAsJsonObject("stepRateClass") : new JsonObject();
                JsonObject ks = new JsonObject();
                ks.addProperty("FastDuration", String.valueOf((long) num(speed, "fastDuration")));
                ks.addProperty("SlowDuration", String.valueOf((long) num(speed, "slowDuration")));
                ks.add("KilometerTimes", speed.has("kilometerTimes") ? speed.get("kilometerTimes") : new JsonArray());
                JsonObject sr = new JsonObject();
                sr.addProperty("kilometerMinStep", String.valueOf((long) num(step, "kilometerMinStep")));
                sr.addProperty("kilometerMaxStep", String.valueOf((long) num(step, "kilometerMaxStep")));
                sr.add("KilometerTimes", step.has("kilometerTimes") ? step.get("kilometerTimes") : new JsonArray());
                JsonObject d = new JsonObject();
                d.add("KilometerSpeed", ks);
                d.add("StepRate", sr);
                return ok(d);
            }
        }
        return fail("no such ride");
    }

    /** Totals of the user's rides; KeloPercent is the share of users with fewer kilometres. */
    private JsonObject statistics(String uid) {
        List<JsonObject> list = ridesOf(uid, 0);
        if (list.isEmpty()) {
            return ok(new JsonArray());
        }
        double duration = 0, caroline = 0, falls = 0, steps = 0, kms = km(uid, 0);
        Set<String> days = new HashSet<>();
        for (JsonObject r : list) {
            duration += num(r, "duration");
            caroline += num(r, "caroline");
            falls += num(r, "fallDown");
            steps += num(r, "steps");
            days.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) num(r, "startTime") * 1000)));
        }
        int below = 0;
        for (String other : users.keySet()) {
            below += km(other, 0) < kms ? 1 : 0;
        }
        JsonObject s = new JsonObject();
        s.add("Icon", users.get(uid).get("Icon"));
        s.add("UserName", users.get(uid).get("UserName"));
        s.addProperty("KeloPercent", String.format(Locale.US, "%.1f%%", below * 100.0 / users.size()));
        s.addProperty("UsedDate", String.valueOf(days.size()));
        s.addProperty("Kilometers", fmt(kms));
        s.addProperty("Duration", String.valueOf((long) duration));
        s.addProperty("Caroline", fmt(caroline));
        s.addProperty("FallDown", String.valueOf((long) falls));
        s.addProperty("AverageSpeed", fmt(duration > 0 ? kms * 3600 / duration : 0));
        s.addProperty("Steps", String.valueOf((long) steps));
        s.addProperty("AverageStep", fmt(duration > 0 ? steps * 60 / duration : 0));
        return ok(s);
    }

    /** This week's (Monday-first) kilometres of every user who rode, most first, and the caller's place. */
    private JsonObject ranking(String uid) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long since = c.getTimeInMillis() / 1000;
        List<String> ids = new ArrayList<>(users.keySet());
        ids.sort((a, b) -> Double.compare(km(b, since), km(a, since)));
        JsonArray rank = new JsonArray();
        int place = 1;
        for (String id : ids) {
            if (km(id, since) > km(uid, since)) {
                place++;
            }
            if (km(id, since) > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", id);
                row.add("Icon", users.get(id).get("Icon"));
                row.add("UserName", users.get(id).get("UserName"));
                row.addProperty("Kilometers", fmt(km(id, since)));
                rank.add(row);
            }
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("RankCnt", String.valueOf(place));
        mine.addProperty("Kilometers", fmt(km(uid, since)));
        mine.add("Icon", users.get(uid).get("Icon"));
        mine.add("UserName", users.get(uid).get("UserName"));
        JsonObject r = new JsonObject();
        r.add("MyRankInfo", mine);
        r.add("Rank", rank);
        return ok(r);
    }

    /** GET: uploaded files, one-colour PNGs, news pages and the firmware file. */
    private Object serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            return send(ex, "image/jpeg", files.get(path.substring(7)));
        }
        if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(Integer.parseInt(path.substring(5, 11), 16));
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, color.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return send(ex, "image/png", out.toByteArray());
        }
        JsonObject firmware = data.getAsJsonObject("firmware");
        if (path.equals(URI.create(firmware.get("Path").getAsString()).getPath())) {
            return send(ex, "application/octet-stream", firmware.get("Data").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (JsonElement e : data.getAsJsonArray("newsList")) {
            JsonObject n = e.getAsJsonObject();
            if (path.equals("/" + n.get("Url").getAsString())) {
                String html = "<html><body><h1>" + n.get("Title").getAsString() + "</h1><p>"
                        + n.get("Content").getAsString() + "</p></body></html>";
                return send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    private Object send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        return Boolean.TRUE;
    }

    private String cookieUser(String cookie) {
        for (String c : cookie == null ? new String[0] : cookie.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("uid") && users.containsKey(kv[1])) {
                return kv[1];
            }
        }
        return null;
    }

    private static void parseBody(String type, byte[] body, Map<String, String> p, Map<String, byte[]> upload) {
        if (type != null && type.startsWith("multipart/form-data")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    upload.put(key, value);
                } else {
                    p.put(key, new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
    }

    private JsonObject ok(Object errDesc) {
        JsonObject r = new JsonObject();
        r.addProperty("ret", "0");
        if (errDesc != null) {
            r.add("errDesc", errDesc instanceof JsonElement ? (JsonElement) errDesc : gson.toJsonTree(errDesc));
        }
        return r;
    }

    private static JsonObject fail(String why) {
        JsonObject r = new JsonObject();
        r.addProperty("ret", "1");
        r.addProperty("errDesc", why);
        return r;
    }

    /** A number field read as a numeric column would: its leading number, 0 without one ("2km" is 2). */
    private static double num(JsonObject o, String key) {
        String n = lead(o, key);
        return n.isEmpty() ? 0 : Double.parseDouble(n);
    }

    private static String lead(JsonObject o, String key) {
        Matcher m = LEADING_NUMBER.matcher(str(o, key).replace(",", ""));
        return m.find() ? m.group().trim() : "";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String fmt(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
