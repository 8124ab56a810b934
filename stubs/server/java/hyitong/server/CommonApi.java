package hyitong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;

/**
 * Endpoints the foundation calls: system config, version check and the APK download, the Aliyun STS
 * token, the OSS regions (endpoint = this server), the OSS objects themselves (PUT/GET, path style
 * /BUCKET/KEY for the buckets in common.ossBuckets), the VOD stand-in's upload and the VOD play URL.
 * Tables: "versions" and "ossRegions" (seeded from common), "stsTokens", "videos"; uploaded and
 * downloadable files are the store's files, by URL path.
 */
final class CommonApi {
    /** Seconds an STS token lasts. */
    private static final int TOKEN_SECONDS = 3600;

    private CommonApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        JSONObject seed = store.seed("common");
        for (String table : new String[] {"versions", "ossRegions"}) {
            for (Object row : seed.getJSONArray(table)) {
                store.insert(table, (JSONObject) row);
            }
        }

        // receive/WelcomeReceive via ShareDescribeModelImp: the share texts and the member's flags.
        server.handle("/api/Utility/GetSystemConfig", req -> {
            JSONObject r = new JSONObject();
            r.putAll(seed.getJSONObject("systemConfig"));
            JSONObject member = req.store().find("members", "MemberID", req.p("MemberID"));
            r.put("IsUpgradeToDistributor", member != null && Boolean.parseBoolean(Store.str(member, "IsUpgradeToDistributor")));
            r.put("IsCanSetSalesPrice", member == null ? "false" : Store.str(member, "IsCanSetSalesPrice"));
            // the client fetches again once this day has begun
            r.put("CacheDate", LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
            return r;
        });

        // utils/UpdateAppUtil: UpdateType "1" = newer version, "2" = a newer version is forced, "0" = none.
        server.handle("/api/Utility/CheckVersion", req -> {
            String mine = req.p("version");
            JSONObject newest = null;
            boolean forced = false;
            for (JSONObject v : req.store().where("versions", "appType", req.p("appType"))) {
                if (compareVersions(Store.str(v, "Version"), mine) > 0) {
                    forced |= "2".equals(Store.str(v, "UpdateType"));
                    if (newest == null || compareVersions(Store.str(v, "Version"), Store.str(newest, "Version")) > 0) {
                        newest = v;
                    }
                }
            }
            JSONObject r = new JSONObject();
            if (newest == null) {
                r.put("Version", mine);
                r.put("UpdateType", "0");
                return r;
            }
            String path = "/download/LVBao-" + Store.str(newest, "Version") + ".apk";
            byte[] apk = req.store().file(path);
            r.put("Version", Store.str(newest, "Version"));
            r.put("DownLoadUrl", server.baseUrl() + path);
            r.put("UpdateType", forced ? "2" : "1");
            r.put("UpdateDesc", Store.str(newest, "UpdateDesc"));
            r.put("Size", String.format("%.1fM", (apk == null ? 0 : apk.length) / 1048576.0));
            return r;
        });

        // utils/AliyunTokenUtil: type 1 = image (OSS), 2 = video (VOD).
        server.handle("/common/getAliyunSTSTokenV1", req -> {
            JSONObject t = new JSONObject();
            t.put("deviceID", req.p("deviceID"));
            t.put("type", req.p("type"));
            t.put("accessKeyID", "STS.K" + req.store().nextId());
            t.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            t.put("securityToken", UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", ""));
            t.put("durationSeconds", String.valueOf(TOKEN_SECONDS));
            t.put("failureTimeIOS", Instant.now().plus(TOKEN_SECONDS, ChronoUnit.SECONDS).truncatedTo(ChronoUnit.SECONDS).toString());
            req.store().insert("stsTokens", t);
            return t;
        });

        // utils/OssInfoUtil: the regions ("经营地") to choose from, each with its OSS endpoint: this server
        // (host:port; AliyunTokenUtil puts "http://" in front).
        server.handle("/common/getOssInfo", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject row : req.store().table("ossRegions")) {
                JSONObject region = new JSONObject();
                region.put("countryCode", Store.str(row, "countryCode"));
                region.put("countryName", Store.str(row, "countryName"));
                region.put("endPoint", server.baseUrl().substring("http://".length()));
                list.add(region);
            }
            JSONObject r = new JSONObject();
            r.put("resultCode", "0");
            r.put("list", list);
            return r;
        });

        // The OSS SDK (path style for an IP endpoint): PUT /BUCKET/KEY stores the object (only with
        // credentials this server handed out), GET/HEAD serve it.
        for (Object bucket : seed.getJSONArray("ossBuckets")) {
            server.handleUnsigned("/" + bucket + "/", req -> {
                if ("PUT".equals(req.method())) {
                    String auth = req.header("Authorization");
                    String keyId = auth == null ? null : auth.replaceFirst("^OSS ", "").replaceFirst(":.*$", "");
                    JSONObject token = req.store().find("stsTokens", "accessKeyID", keyId);
                    if (token == null || !Store.str(token, "securityToken").equals(req.header("x-oss-security-token"))) {
                        return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                    }
                    req.store().putFile(req.path(), req.body());
                    return new StubServer.Raw(200, null, null, Map.of("ETag", "\"" + md5(req.body()).toUpperCase() + "\"",
                            "x-oss-request-id", String.valueOf(req.store().nextId())));
                }
                return file(req);
            });
        }

        // The VOD upload stand-in: raw bytes of one file; the file is then served at ImageUrl.
        server.handleUnsigned("/vod/upload", req -> {
            String id = Long.toHexString(req.store().nextId()) + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String path = "/vod/files/" + id + "/" + req.p("fileName");
            req.store().putFile(path, req.body());
            JSONObject video = new JSONObject();
            video.put("VideoId", id);
            video.put("fileName", req.p("fileName"));
            video.put("path", path);
            req.store().insert("videos", video);
            JSONObject r = new JSONObject();
            r.put("VideoId", id);
            r.put("ImageUrl", server.baseUrl() + path);
            return r;
        });
        server.handleUnsigned("/vod/files/", CommonApi::file);
        server.handleUnsigned("/download/", CommonApi::file);

        // The play URL of an uploaded video (read as "playUrl").
        server.handle("/common/getAliyunVodPlayUrl", req -> {
            JSONObject video = req.store().find("videos", "VideoId", req.p("videoID"));
            JSONObject r = new JSONObject();
            if (video == null) {
                r.put("Status", "1");
                r.put("msg", "视频不存在");
                return r;
            }
            r.put("Status", "0");
            r.put("playUrl", server.baseUrl() + Store.str(video, "path"));
            return r;
        });
    }

    /** A stored file by its URL path, or 404. */
    private static Object file(Req req) {
        byte[] data = req.store().file(req.path());
        if (data == null) {
            return "HEAD".equals(req.method()) || req.path().startsWith("/vod/") || req.path().startsWith("/download/")
                    ? new StubServer.Raw(404, null, null, Map.of())
                    : ossError(404, "NoSuchKey", "The specified key does not exist.");
        }
        String name = req.path().toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        return new StubServer.Raw(200, type, data, Map.of("ETag", "\"" + md5(data).toUpperCase() + "\""));
    }

    private static StubServer.Raw ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new StubServer.Raw(status, "application/xml", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8), Map.of());
    }

    /** Compares dotted version numbers part by part (missing parts count as 0). */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
