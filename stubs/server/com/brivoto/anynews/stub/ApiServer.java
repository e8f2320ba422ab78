/*
 * Stand-in for the app's backend API (CommonUtilities.URL), which can't be had here. It is not the
 * real server: a small HTTP server on 127.0.0.1 written from the app's callers and Pojo classes,
 * keeping its state in memory, seeded from seed.json beside this class. It answers every app/
 * endpoint that a line of the app calls, the image upload at upload/Upload_Image, and GET of the
 * images it hands out (images/original/ID and images/250/ID; both serve the same bytes).
 *
 * Sign-in is a plain stand-in, as no SMS can be sent here: Generate_User_OTP prints the code on
 * this server's console, and tests read it with otpFor(phone).
 *
 * Run alone: main(args) takes the port (default 8080) and prints the base URL; see the README.
 */
package com.brivoto.anynews.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    // Indexes into the app's APIMessages.ErrorMessages table. Where the app reads msg as text,
    // the table's text at the same index is sent instead.
    static final int PLEASE_ENTER_ALL_TAGS = 3;
    static final int INVALID_API_KEY = 4;
    static final int INVALID_USER = 5;
    static final int SESSION_EXPIRED = 6;
    static final int INVALID_FILE = 10;
    static final int INVALID_EMAIL_FORMAT = 11;
    static final int IMAGE_NOT_FOUND = 15;
    static final int INVALID_OPERATION_TYPE = 22;
    static final int INVALID_OTP = 55;
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(PLEASE_ENTER_ALL_TAGS, "PLEASE ENTER ALL TAGS");
        MESSAGES.put(INVALID_API_KEY, "INVALID API KEY");
        MESSAGES.put(INVALID_USER, "INVALID USER");
        MESSAGES.put(SESSION_EXPIRED, "SESSION EXPIRED");
        MESSAGES.put(INVALID_FILE, "INVALID_FILE");
        MESSAGES.put(INVALID_EMAIL_FORMAT, "INVALID_EMAIL_FORMAT");
        MESSAGES.put(IMAGE_NOT_FOUND, "IMAGE_NOT_FOUND");
        MESSAGES.put(INVALID_OPERATION_TYPE, "INVALID_OPERATION_TYPE");
        MESSAGES.put(INVALID_OTP, "INVALID_OTP");
    }

    /** Endpoints whose Pojo reads extras.msg as a number (an APIMessages index); the rest read text. */
    private static final Set<String> NUMERIC_MSG = Set.of(
            "List_All_Languages", "List_All_Categories_With_Language", "Remove_Bookmark",
            "Category_Search", "User_Profile_Update", "Add_Article_News");

    /** ImageID of placeholder.png, the picture of every seed article. */
    private static final String PLACEHOLDER = "placeholder";

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    // State, guarded by this object's lock.
    private final String apiKey;
    private final List<Language> languages = new ArrayList<>();
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<JsonObject> help = new ArrayList<>();
    private final Map<String, JsonObject> labels = new HashMap<>();
    private final Map<String, StoredImage> images = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> pendingOtp = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();

    static final class Language {
        String id;
        String name;
    }

    static final class Category {
        String id;
        String languageId;
        String name;
    }

    static final class Article {
        String id;
        String categoryId;
        String languageId;
        String title;
        String description;
        int type;
        String imageId;
        String youTubeLink;
        String userId;
        long createdAt;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String userId;
        String text;
        long createdAt;
    }

    static final class User {
        String id;
        String phone;
        String sessionId;
        String languageId;
        String name = "";
        String email = "";
        String imageId;
        String area = "";
        String city = "";
        String state = "";
        int zipCode;
        final List<String> bookmarks = new ArrayList<>();
    }

    static final class Report {
        String userId;
        String articleId;
        String title;
        String description;
        long createdAt;
    }

    static final class StoredImage {
        byte[] bytes;
        String contentType;
    }

    /** A refusal: the APIMessages index, or a text that the table lacks. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final String text;

        Refusal(int code) {
            super(MESSAGES.get(code));
            this.code = code;
            this.text = MESSAGES.get(code);
        }

        Refusal(String text) {
            super(text);
            this.code = 0;
            this.text = text;
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject seed;
        try (InputStream in = resource("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        apiKey = seed.get("ApiKey").getAsString();
        loadSeed(seed);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "anynews-stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port; 0 picks any free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** "http://127.0.0.1:PORT/", the value for CommonUtilities.URL. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last code Generate_User_OTP made for this phone number (null if none), as printed. */
    public synchronized String otpFor(String phone) {
        return lastOtp.get(phone);
    }

    /** The descriptions of the reports Add_Report stored for this article, oldest first. */
    public synchronized List<String> reportsFor(String articleId) {
        List<String> found = new ArrayList<>();
        for (Report r : reports) {
            if (r.articleId.equals(articleId)) {
                found.add(r.description);
            }
        }
        return found;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println("AnyNews API stand-in listening at " + server.baseUrl());
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing class path resource " + name + " beside " + ApiServer.class.getName());
        }
        return in;
    }

    // ---- seed ----

    private void loadSeed(JsonObject seed) throws IOException {
        StoredImage placeholder = new StoredImage();
        try (InputStream in = resource("placeholder.png")) {
            placeholder.bytes = in.readAllBytes();
        }
        placeholder.contentType = "image/png";
        images.put(PLACEHOLDER, placeholder);

        for (JsonElement e : seed.getAsJsonArray("Languages")) {
            Language l = new Language();
            l.id = str(e.getAsJsonObject(), "LanguageID");
            l.name = str(e.getAsJsonObject(), "LanguageName");
            languages.add(l);
        }
        for (JsonElement e : seed.getAsJsonArray("Categories")) {
            Category c = new Category();
            c.id = str(e.getAsJsonObject(), "CategoryID");
            c.languageId = str(e.getAsJsonObject(), "LanguageID");
            c.name = str(e.getAsJsonObject(), "CategoryName");
            categories.put(c.id, c);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("Articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.id = str(o, "Article_NewsID");
            a.categoryId = str(o, "CategoryID");
            a.languageId = categories.get(a.categoryId).languageId;
            a.title = str(o, "Title");
            a.description = str(o, "Description");
            a.type = intOr(o, "Article_Type", 1);
            a.imageId = PLACEHOLDER;
            a.youTubeLink = a.type == 2 ? str(o, "Article_News_YouTube_Link") : "";
            a.createdAt = now - o.get("MinutesAgo").getAsLong() * 60_000L;
            articles.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("Help")) {
            help.add(e.getAsJsonObject());
        }
        JsonObject seedLabels = seed.getAsJsonObject("Labels");
        JsonObject english = seedLabels.getAsJsonObject(languages.get(0).id);
        for (Language l : languages) {
            JsonObject set = english.deepCopy();
            JsonObject own = seedLabels.getAsJsonObject(l.id);
            if (own != null) {
                for (Map.Entry<String, JsonElement> en : own.entrySet()) {
                    set.add(en.getKey(), en.getValue());
                }
            }
            labels.put(l.id, set);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/images/") && ("GET".equals(method) || "HEAD".equals(method))) {
                serveImage(ex, path);
            } else if (path.equals("/upload/Upload_Image") && "POST".equals(method)) {
                sendJson(ex, 200, uploadImage(ex));
            } else if (path.startsWith("/app/") && "POST".equals(method)) {
                String name = path.substring("/app/".length());
                byte[] body = ex.getRequestBody().readAllBytes();
                JsonObject answer = app(name, body);
                if (answer == null) {
                    notFound(ex, method, path);
                } else {
                    sendJson(ex, 200, answer);
                }
            } else {
                notFound(ex, method, path);
            }
        } catch (RuntimeException e) {

            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("status", "500");
            err.addProperty("message", String.valueOf(e));
            sendJson(ex, 500, err);
        } finally {
            ex.close();
        }
    }

    /** Error bodies carry "status" and "message", as the app's Volley error listeners read them. */
    private void notFound(HttpExchange ex, String method, String path) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("status", "404");
        err.addProperty("message", "No such endpoint: " + method + " " + path);
        sendJson(ex, 404, err);
    }

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveImage(HttpExchange ex, String path) throws IOException {
        // images/original/ID or images/250/ID
        String[] parts = path.split("/");
        StoredImage img = null;
        if (parts.length == 4 && ("original".equals(parts[2]) || "250".equals(parts[2]))) {
            synchronized (this) {
                img = images.get(parts[3]);
            }
        }
        if (img == null) {
            JsonObject err = new JsonObject();
            err.addProperty("status", "404");
            err.addProperty("message", "IMAGE_NOT_FOUND");
            sendJson(ex, 404, err);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", img.contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, img.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(img.bytes);
        }
    }

    private JsonObject app(String name, byte[] body) {
        boolean numeric = NUMERIC_MSG.contains(name);
        JsonObject req;
        try {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            req = new JsonObject();
        }
        synchronized (this) {
            try {
                switch (name) {
                    case "Generate_User_OTP":
                        return generateOtp(req);
                    case "Validate_User_OTP":
                        return validateOtp(req);
                    default:
                        break;
                }
                Endpoint endpoint = endpoint(name);
                if (endpoint == null) {
                    return null;
                }
                User user = checkSession(req);
                return endpoint.answer(req, user);
            } catch (Refusal r) {
                if ("User_Profile".equals(name)) {
                    // UserProfileResponse has no msg, and MoreFragment reads this flag without
                    // looking at success.
                    JsonObject answer = new JsonObject();
                    answer.addProperty("success", false);
                    answer.addProperty("User_Image_Available", false);
                    return answer;
                }
                return refusal(r, numeric);
            }
        }
    }

    interface Endpoint {
        JsonObject answer(JsonObject req, User user) throws Refusal;
    }

    private Endpoint endpoint(String name) {
        switch (name) {
            case "Splash_Screen": return this::splash;
            case "Update_User_Language": return this::updateLanguage;
            case "List_All_Languages": return this::listLanguages;
            case "List_All_categories": return this::listCategories;
            case "List_All_Categories_With_Language": return this::listCategoriesWithLanguage;
            case "List_All_Articles": return this::listArticles;
            case "Get_Single_Article": return this::singleArticle;
            case "Add_Like": return this::addLike;
            case "Add_Comment": return this::addComment;
            case "List_All_Comment_For_Article": return this::listComments;
            case "Add_Bookmark": return this::addBookmark;
            case "List_User_Bookmarks": return this::listBookmarks;
            case "Remove_Bookmark": return this::removeBookmark;
            case "Category_Search": return this::categorySearch;
            case "Add_Report": return this::addReport;
            case "List_All_Help_Data": return this::listHelp;
            case "User_Profile": return this::userProfile;
            case "User_Profile_Update": return this::userProfileUpdate;
            case "List_All_User_Articles": return this::listUserArticles;
            case "Add_Article_News": return this::addArticle;
            default: return null;
        }
    }

    // ---- answers ----

    private static JsonObject success(JsonObject extras) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("extras", extras);
        return o;
    }

    private static JsonObject refusal(Refusal r, boolean numeric) {
        JsonObject extras = new JsonObject();
        if (numeric && r.code != 0) {
            extras.addProperty("msg", r.code);
        } else if (numeric) {
            extras.addProperty("msg", PLEASE_ENTER_ALL_TAGS);
        } else {
            extras.addProperty("msg", r.text);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("extras", extras);
        return o;
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject extras = new JsonObject();
        extras.add("Data", data);
        return success(extras);
    }

    /** Success whose Pojo has a text msg and nothing else. */
    private static JsonObject withMsg(String msg) {
        JsonObject extras = new JsonObject();
        extras.addProperty("msg", msg);
        return success(extras);
    }

    // ---- request helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    private static String required(JsonObject o, String key) throws Refusal {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            throw new Refusal(PLEASE_ENTER_ALL_TAGS);
        }
        return s.trim();
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        try {
            String s = str(o, key);
            return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static <T> List<T> page(List<T> all, JsonObject req) {
        int skip = Math.max(0, intOr(req, "skip", 0));
        int limit = intOr(req, "limit", Integer.MAX_VALUE);
        if (limit <= 0 || skip >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(skip, (int) Math.min((long) skip + limit, all.size())));
    }

    private User checkSession(JsonObject req) throws Refusal {
        if (!apiKey.equals(str(req, "ApiKey"))) {
            throw new Refusal(INVALID_API_KEY);
        }
        String userId = str(req, "USERID");
        User user = userId == null ? null : usersById.get(userId);
        if (user == null) {
            throw new Refusal(INVALID_USER);
        }
        String session = str(req, "SessionID");
        if (session == null || !session.equals(user.sessionId)) {
            throw new Refusal(SESSION_EXPIRED);
        }
        return user;
    }

    private String languageOf(User user) {
        return user.languageId != null ? user.languageId : languages.get(0).id;
    }

    private Article article(JsonObject req) throws Refusal {
        String id = required(req, "Article_NewsID");
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Refusal("ARTICLE NOT FOUND");
    }

    private static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private JsonObject imageData(String imageId) {
        JsonObject o = new JsonObject();
        o.addProperty("ImageOriginal", baseUrl + "images/original/" + imageId);
        o.addProperty("Image250", baseUrl + "images/250/" + imageId);
        return o;
    }

    // The keys each answer carries, as the app's Pojo classes declare them ("a.b" is key b of the
    // object under key a).
    private static final String[] ARTICLE_LIST_KEYS = {"Article_NewsID", "Title", "Description",
            "Article_News_Image_Data.ImageOriginal", "Article_News_Image_Data.Image250", "created_at"};
    private static final String[] SINGLE_ARTICLE_KEYS = {"Title", "Description", "Article_Type",
            "Article_News_YouTube_Link", "Article_News_Image_Data.ImageOriginal", "created_at", "Like_Status"};
    private static final String[] BOOKMARK_KEYS = {"Article_NewsID", "Title", "Article_Type",
            "Article_News_YouTube_Link", "Article_News_Image_Data.Image250", "created_at"};
    private static final String[] COMMENT_KEYS = {"Comment", "User_Image_Data.ImageOriginal"};
    private static final String[] PROFILE_KEYS = {"success", "User_Image_Available", "EmailID",
            "User_Image_Data.Image250"};

    /** Copies the listed keys (and "a.b" nested keys) of full that are present. */
    private static JsonObject shape(JsonObject full, String[] keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            int dot = key.indexOf('.');
            if (dot < 0) {
                if (full.has(key)) {
                    o.add(key, full.get(key));
                }
                continue;
            }
            String outer = key.substring(0, dot);
            String inner = key.substring(dot + 1);
            JsonElement nested = full.get(outer);
            if (nested == null || !nested.isJsonObject() || !nested.getAsJsonObject().has(inner)) {
                continue;
            }
            if (!o.has(outer)) {
                o.add(outer, new JsonObject());
            }
            o.getAsJsonObject(outer).add(inner, nested.getAsJsonObject().get(inner));
        }
        return o;
    }

    /** One article with every key any answer uses; shape() cuts it to an answer's keys. */
    private JsonObject articleJson(Article a) {
        JsonObject o = new JsonObject();
        o.addProperty("Article_NewsID", a.id);
        o.addProperty("Title", a.title);
        o.addProperty("Description", a.description);
        o.addProperty("Article_Type", a.type);
        o.addProperty("Article_News_YouTube_Link", a.youTubeLink);
        // Several list screens load Image250 without looking at the type, so a video article
        // carries the placeholder image.
        o.add("Article_News_Image_Data", imageData(a.imageId != null ? a.imageId : PLACEHOLDER));
        o.addProperty("created_at", time(a.createdAt));
        return o;
    }

    private JsonArray articleArray(List<Article> list, String[] keys) {
        JsonArray arr = new JsonArray();
        for (Article a : list) {
            arr.add(shape(articleJson(a), keys));
        }
        return arr;
    }

    /** Newest first; of two with the same time, the one added later comes first. */
    private List<Article> newestFirst(List<Article> list) {
        List<Article> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        copy.sort((x, y) -> Long.compare(y.createdAt, x.createdAt));
        return copy;
    }

    private JsonArray categoryArray(List<Category> list) {
        JsonArray arr = new JsonArray();
        for (Category c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("CategoryID", c.id);
            o.addProperty("CategoryName", c.name);
            arr.add(o);
        }
        return arr;
    }

    private List<Category> categoriesOf(String languageId) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.languageId.equals(languageId)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- sign-in ----

    private JsonObject generateOtp(JsonObject req) throws Refusal {
        String phone = required(req, "PhoneNumber");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingOtp.put(phone, code);
        lastOtp.put(phone, code);
        System.out.println("OTP for " + phone + ": " + code);
        JsonObject extras = new JsonObject();
        extras.addProperty("msg", "OTP SENT");
        return success(extras);
    }

    private JsonObject validateOtp(JsonObject req) throws Refusal {
        String phone = required(req, "PhoneNumber");
        String code = required(req, "OTP");
        if (!code.equals(pendingOtp.get(phone))) {
            throw new Refusal(INVALID_OTP);
        }
        pendingOtp.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = UUID.randomUUID().toString();
            user.phone = phone;
            usersByPhone.put(phone, user);
            usersById.put(user.id, user);
        }
        // A new session replaces the earlier one, which now answers SESSION EXPIRED.
        user.sessionId = UUID.randomUUID().toString();
        JsonObject extras = new JsonObject();
        extras.addProperty("msg", "OTP VERIFIED");
        extras.addProperty("ApiKey", apiKey);
        extras.addProperty("USERID", user.id);
        extras.addProperty("SessionID", user.sessionId);
        return success(extras);
    }

    private JsonObject splash(JsonObject req, User user) {
        JsonObject extras = new JsonObject();
        extras.addProperty("msg", "SESSION ACTIVE");
        return success(extras);
    }

    // ---- languages and categories ----

    private JsonObject updateLanguage(JsonObject req, User user) throws Refusal {
        String languageId = required(req, "LanguageID");
        if (!labels.containsKey(languageId)) {
            throw new Refusal("INVALID LANGUAGE");
        }
        user.languageId = languageId;
        JsonObject extras = new JsonObject();
        extras.addProperty("Status", "LANGUAGE UPDATED");
        extras.add("Data", labels.get(languageId).deepCopy());
        return success(extras);
    }

    private JsonObject listLanguages(JsonObject req, User user) {
        JsonArray arr = new JsonArray();
        for (Language l : page(languages, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("LanguageID", l.id);
            o.addProperty("LanguageName", l.name);
            arr.add(o);
        }
        return withData(arr);
    }

    private JsonObject listCategories(JsonObject req, User user) {
        return withData(categoryArray(page(categoriesOf(languageOf(user)), req)));
    }

    private JsonObject listCategoriesWithLanguage(JsonObject req, User user) throws Refusal {
        String languageId = required(req, "LanguageID");
        return withData(categoryArray(page(categoriesOf(languageId), req)));
    }

    private JsonObject categorySearch(JsonObject req, User user) {
        String part = str(req, "CategoryName");
        String needle = part == null ? "" : part.trim().toLowerCase(Locale.ROOT);
        List<Category> found = new ArrayList<>();
        for (Category c : categoriesOf(languageOf(user))) {
            if (c.name.toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(c);
            }
        }
        return withData(categoryArray(page(found, req)));
    }

    // ---- articles ----

    private JsonObject listArticles(JsonObject req, User user) throws Refusal {
        String categoryId = required(req, "CategoryID");
        List<Article> list = new ArrayList<>();
        for (Article a : articles) {
            if (a.categoryId.equals(categoryId)) {
                list.add(a);
            }
        }
        return withData(articleArray(page(newestFirst(list), req), ARTICLE_LIST_KEYS));
    }

    private JsonObject singleArticle(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        JsonObject data = articleJson(a);
        data.addProperty("Like_Status", a.likes.contains(user.id));
        JsonObject extras = new JsonObject();
        extras.add("Data", shape(data, SINGLE_ARTICLE_KEYS));
        return success(extras);
    }

    private JsonObject addLike(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        // The app sends no like/unlike flag, so each call toggles this user's like.
        if (a.likes.remove(user.id)) {
            return withMsg("UNLIKED");
        }
        a.likes.add(user.id);
        return withMsg("LIKED");
    }

    private JsonObject addComment(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        String text = str(req, "Comment");
        if (text == null || text.isEmpty()) {
            throw new Refusal(PLEASE_ENTER_ALL_TAGS);
        }
        Comment c = new Comment();
        c.userId = user.id;
        c.text = text;
        c.createdAt = System.currentTimeMillis();
        a.comments.add(0, c);
        return withMsg("COMMENT ADDED");
    }

    private JsonObject listComments(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        JsonArray arr = new JsonArray();
        for (Comment c : page(a.comments, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("Comment", c.text);
            User author = usersById.get(c.userId);
            if (author != null && author.imageId != null) {
                o.add("User_Image_Data", imageData(author.imageId));
            }
            arr.add(shape(o, COMMENT_KEYS));
        }
        return withData(arr);
    }

    private JsonObject addReport(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        Report r = new Report();
        r.userId = user.id;
        r.articleId = a.id;
        r.title = str(req, "Title");
        r.description = required(req, "Description");
        r.createdAt = System.currentTimeMillis();
        reports.add(r);
        return withMsg("REPORTED");
    }

    private JsonObject addArticle(JsonObject req, User user) throws Refusal {
        String title = required(req, "Title");
        String description = required(req, "Description");
        String languageId = required(req, "LanguageID");
        Category category = categories.get(required(req, "CategoryID"));
        if (category == null || !category.languageId.equals(languageId)) {
            throw new Refusal(PLEASE_ENTER_ALL_TAGS);
        }
        int type = intOr(req, "Article_Type", 0);
        Article a = new Article();
        a.id = UUID.randomUUID().toString();
        a.categoryId = category.id;
        a.languageId = languageId;
        a.title = title;
        a.description = description;
        a.type = type;
        a.userId = user.id;
        a.createdAt = System.currentTimeMillis();
        if (type == 1) {
            String imageId = required(req, "ImageID");
            if (!images.containsKey(imageId)) {
                throw new Refusal(IMAGE_NOT_FOUND);
            }
            a.imageId = imageId;
            a.youTubeLink = "";
        } else if (type == 2) {
            a.youTubeLink = required(req, "Article_News_YouTube_Link");
        } else {
            throw new Refusal(INVALID_OPERATION_TYPE);
        }
        articles.add(a);
        return success(new JsonObject());
    }

    private JsonObject listUserArticles(JsonObject req, User user) {
        List<Article> mine = new ArrayList<>();
        for (Article a : articles) {
            if (user.id.equals(a.userId)) {
                mine.add(a);
            }
        }
        return withData(articleArray(page(newestFirst(mine), req), BOOKMARK_KEYS));
    }

    // ---- bookmarks ----

    private JsonObject addBookmark(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        if (user.bookmarks.contains(a.id)) {
            throw new Refusal("ARTICLE ALREADY BOOKMARKED");
        }
        user.bookmarks.add(0, a.id);
        JsonObject extras = new JsonObject();
        extras.addProperty("Status", "BOOKMARKED");
        return success(extras);
    }

    private JsonObject listBookmarks(JsonObject req, User user) {
        List<Article> list = new ArrayList<>();
        for (String id : user.bookmarks) {
            for (Article a : articles) {
                if (a.id.equals(id)) {
                    list.add(a);
                }
            }
        }
        return withData(articleArray(page(list, req), BOOKMARK_KEYS));
    }

    private JsonObject removeBookmark(JsonObject req, User user) throws Refusal {
        Article a = article(req);
        user.bookmarks.remove(a.id);
        return success(new JsonObject());
    }

    // ---- help and profile ----

    private JsonObject listHelp(JsonObject req, User user) {
        JsonArray arr = new JsonArray();
        for (JsonObject h : page(help, req)) {
            arr.add(h.deepCopy());
        }
        return withData(arr);
    }

    private JsonObject userProfile(JsonObject req, User user) {
        // UserProfileResponse has no extras; it reads these at the top level, beside success.
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("User_Image_Available", user.imageId != null);
        o.addProperty("EmailID", user.email);
        if (user.imageId != null) {
            o.add("User_Image_Data", imageData(user.imageId));
        }
        return shape(o, PROFILE_KEYS);
    }

    private JsonObject userProfileUpdate(JsonObject req, User user) throws Refusal {
        String imageId = str(req, "ImageID");
        if (imageId != null && !imageId.isEmpty() && !images.containsKey(imageId)) {
            throw new Refusal(IMAGE_NOT_FOUND);
        }
        String email = str(req, "EmailID");
        if (email != null && !email.isEmpty() && !EMAIL.matcher(email).matches()) {
            throw new Refusal(INVALID_EMAIL_FORMAT);
        }
        if (imageId != null && !imageId.isEmpty()) {
            user.imageId = imageId;
        }
        if (email != null) {
            user.email = email;
        }
        if (str(req, "Name") != null) {
            user.name = str(req, "Name");
        }
        if (str(req, "Area") != null) {
            user.area = str(req, "Area");
        }
        if (str(req, "City") != null) {
            user.city = str(req, "City");
        }
        if (str(req, "State") != null) {
            user.state = str(req, "State");
        }
        user.zipCode = intOr(req, "ZipCode", user.zipCode);
        return success(new JsonObject());
    }

    // ---- upload ----

    private JsonObject uploadImage(HttpExchange ex) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Part part = null;
        String boundary = boundary(contentType);
        if (boundary != null) {
            for (Part p : parts(body, boundary)) {
                if ("image".equals(p.name)) {
                    part = p;
                }
            }
        }
        if (part == null || part.data.length == 0) {
            return refusal(new Refusal(INVALID_FILE), true);
        }
        StoredImage img = new StoredImage();
        img.bytes = part.data;
        img.contentType = part.contentType != null ? part.contentType : "application/octet-stream";
        String id = UUID.randomUUID().toString();
        synchronized (this) {
            images.put(id, img);
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("ImageID", id);
        return success(extras);
    }

    static final class Part {
        String name;
        String contentType;
        byte[] data;
    }

    private static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        return m.find() ? m.group(2).trim() : null;
    }

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> parts(byte[] body, String boundary) {
        List<Part> list = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            int headersStart = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersStart < 0) {
                break;
            }
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                break;
            }
            int dataStart = headersEnd + 4;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                break;
            }
            Part p = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                    if (m.find()) {
                        p.name = m.group(1);
                    }
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring("content-type:".length()).trim();
                }
            }
            p.data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            list.add(p);
            pos = dataEnd + 2;
        }
        return list;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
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
