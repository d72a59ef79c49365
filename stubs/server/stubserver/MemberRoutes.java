/*
 * Imitates Cognito Identity and KMS only as far as GetId, GetCredentialsForIdentity, Encrypt and
 * Decrypt, and answers UnknownOperationException to any other target; KMS here matches only the
 * access key id taken from the Authorization header against the keys this stub issued, and does
 * not check the SigV4 signature as AWS does.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;
import org.json.JSONObject;

/**
 * The member part's servers: AWS Cognito Identity and KMS (JSON 1.1; KMS encrypts for real with a
 * key it holds, for the access keys Cognito issued) and the CAS member API of member-api.example
 * (and its dev host), which reads the KMS-encrypted bodies and keeps the accounts (seeded from
 * accounts.json), passwords, activation codes and the um2 cookies it issued.
 */
final class MemberRoutes {
    private static final String[] MEMBER_HOSTS = {"member-api.example", "member-api-dev.example"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static SecretKey kmsKey;
    private static final Set<String> issuedAccessKeys = new HashSet<>();
    /** Accounts by cas_id. */
    static final Map<String, JSONObject> accounts = new HashMap<>();
    /** cas_id by the um2 cookie issued at login. */
    static final Map<String, String> sessions = new HashMap<>();
    private static int nextCasId = 2000001;

    static void register() {
        StubServer.route("cognito-identity.ap-northeast-1.aws.example", "/", wrap(MemberRoutes::cognito));
        StubServer.route("kms.ap-northeast-1.aws.example", "/", wrap(MemberRoutes::kms));
        for (String host : MEMBER_HOSTS) {
            StubServer.route(host, "/fb_member/member/", wrap(MemberRoutes::member));
            for (String provider : new String[] {"fb", "google", "line"}) {
                StubServer.route(host, "/fb_member/" + provider + "/", wrap(MemberRoutes::sns));
            }
            StubServer.route(host, "/fb_member/member-binding", wrap(MemberRoutes::sns));
        }
    }

    interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** A malformed request body gets a 400 answer. */
    static StubServer.Route wrap(Handler handler) {
        return request -> {
            try {
                return handler.handle(request);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                return new Response(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    static Response error(int status, String type) throws Exception {
        return new Response(status, "application/x-amz-json-1.1",
                new JSONObject().put("__type", type).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Response cognito(Request r) throws Exception {
        JSONObject body = new JSONObject(r.body);
        String target = r.headers.getOrDefault("x-amz-target", "");
        if (target.endsWith(".GetId")) {
            // The identity id is derived only from the pool id, so every caller of the same pool
            // gets the same identity. Cognito instead gives an unauthenticated caller a new
            // identity.
            return StubServer.Response.json(new JSONObject()
                    .put("IdentityId", "ap-northeast-1:" + UUID.nameUUIDFromBytes(body.optString("IdentityPoolId").getBytes(StandardCharsets.UTF_8))).toString());
        }
        if (target.endsWith(".GetCredentialsForIdentity")) {
            String accessKey = "ASIA" + Long.toHexString(RANDOM.nextLong()).toUpperCase();
            synchronized (issuedAccessKeys) {
                issuedAccessKeys.add(accessKey);
            }
            return StubServer.Response.json(new JSONObject().put("IdentityId", body.optString("IdentityId"))
                    .put("Credentials", new JSONObject().put("AccessKeyId", accessKey)
                            .put("SecretKey", Long.toHexString(RANDOM.nextLong()))
                            .put("SessionToken", UUID.randomUUID().toString())
                            .put("Expiration", System.currentTimeMillis() / 1000 + 3600)).toString());
        }
        return error(400, "UnknownOperationException");
    }

    private static Response kms(Request r) throws Exception {
        String auth = r.headers.getOrDefault("authorization", "");
        String accessKey = auth.contains("Credential=") ? auth.substring(auth.indexOf("Credential=") + 11).split("/")[0] : "";
        // An issued key stays valid for as long as this process runs, although the answer states a
        // one-hour Expiration; AWS rejects such credentials once that time has passed.
        synchronized (issuedAccessKeys) {
            if (!issuedAccessKeys.contains(accessKey)) {
                return error(400, "UnrecognizedClientException");
            }
        }
        JSONObject body = new JSONObject(r.body);
        String target = r.headers.getOrDefault("x-amz-target", "");
        try {
            if (target.endsWith(".Encrypt")) {
                byte[] plain = Base64.getDecoder().decode(body.getString("Plaintext"));
                // Any KeyId is accepted and echoed back as given, and every KeyId uses the one key
                // made in encrypt. KMS answers NotFoundException for a key it does not hold, and
                // it returns the key's ARN as KeyId.
                return StubServer.Response.json(new JSONObject().put("KeyId", body.optString("KeyId"))
                        .put("CiphertextBlob", Base64.getEncoder().encodeToString(encrypt(plain))).toString());
            }
            if (target.endsWith(".Decrypt")) {
                byte[] plain = decrypt(Base64.getDecoder().decode(body.getString("CiphertextBlob")));
                // AWS's Decrypt answer also names the KeyId and the EncryptionAlgorithm; this stub
                // returns only the Plaintext.
                return StubServer.Response.json(new JSONObject().put("Plaintext", Base64.getEncoder().encodeToString(plain)).toString());
            }
        } catch (Exception e) {
            return error(400, "InvalidCiphertextException");
        }
        return error(400, "UnknownOperationException");
    }

    static synchronized byte[] encrypt(byte[] plain) throws Exception {
        if (kmsKey == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            kmsKey = generator.generateKey();
        }
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, kmsKey, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        // The blob is the 12-byte IV followed by the GCM output, which is the ciphertext plus a
        // 16-byte tag, so a 5-byte plaintext gives 12 + 5 + 16 = 33 bytes. Unlike a KMS blob, it
        // names no key, so only this process's key reads it; a blob from an earlier run fails as
        // InvalidCiphertextException.
        byte[] blob = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, blob, 0, iv.length);
        System.arraycopy(sealed, 0, blob, iv.length, sealed.length);
        return blob;
    }

    static synchronized byte[] decrypt(byte[] blob) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, kmsKey, new GCMParameterSpec(128, blob, 0, 12));
        return cipher.doFinal(blob, 12, blob.length - 12);
    }

    /** The request's inner JSON: {"data": base64 KMS blob} decrypted. */
    private static JSONObject inner(Request r) throws Exception {
        String data = new JSONObject(r.body).getString("data");
        return new JSONObject(new String(decrypt(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
    }

    private static synchronized void loadAccounts() throws Exception {
        if (!accounts.isEmpty()) {
            return;
        }
        JSONArray seed = new JSONArray(StubServer.read("member-api.example", "fb_member/member/accounts.json"));
        for (int i = 0; i < seed.length(); i++) {
            JSONObject account = seed.getJSONObject(i);
            accounts.put(account.getString("cas_id"), account);
        }
    }

    static JSONObject findByAccount(String account) throws Exception {
        for (JSONObject a : accounts.values()) {
            if (a.optString("account").equals(account) || (!a.optString("email").isEmpty() && a.optString("email").equals(account))) {
                return a;
            }
        }
        return null;
    }

    static Response reply(String statusCode, JSONObject data) throws Exception {
        JSONObject answer = new JSONObject().put("statusCode", statusCode).put("status", "000".equals(statusCode));
        if (data != null) {
            answer.put("data", data);
        }
        return StubServer.Response.json(answer.toString());
    }

    private static String code() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    private static synchronized Response member(Request r) throws Exception {
        loadAccounts();
        String op = r.path.substring(r.path.lastIndexOf('/') + 1);
        try {
            switch (op) {
                case "casLoginByEmail":
                case "casLoginByPhone": {
                    JSONObject in = inner(r);
                    JSONObject account = findByAccount(in.optString("account"));
                    if (account == null) return reply("L01", new JSONObject().put("RETURNCODE", "L01"));
                    if (!account.optString("password").equals(in.optString("password"))) return reply("L02", new JSONObject().put("RETURNCODE", "L02"));
                    if (!account.optBoolean("activated")) {
                        String returnCode = op.endsWith("Phone") ? "L14" : "L03";
                        return reply(returnCode, new JSONObject().put("RETURNCODE", returnCode).put("cas_id", account.getString("cas_id")));
                    }
                    String um2 = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(um2, account.getString("cas_id"));
                    JSONObject setCookie = new JSONObject().put("um2", um2).put("udnmember", account.getString("cas_id"))
                            .put("fg_user", account.optString("name")).put("fg_avatar", "");
                    return reply("000", new JSONObject().put("RETURNCODE", "000").put("cas_id", account.getString("cas_id")).put("setCookie", setCookie));
                }
                case "profile": {
                    String casId = sessions.get(r.param("data"));
                    if (casId == null) return reply("999", null);
                    JSONObject account = accounts.get(casId);
                    return reply("000", new JSONObject().put("cas_id", casId).put("email", account.optString("email")));
                }
                case "casRegisterByEmail":
                case "casRegisterByPhone": {
                    JSONObject in = inner(r);
                    if (findByAccount(in.optString("account")) != null || (!in.optString("email").isEmpty() && findByAccount(in.optString("email")) != null)) {
                        return reply("R01", null);
                    }
                    String casId = String.valueOf(nextCasId++);
                    JSONObject account = new JSONObject().put("cas_id", casId).put("account", in.optString("account"))
                            .put("email", in.optString("email", op.endsWith("Email") ? in.optString("account") : ""))
                            .put("password", in.optString("password")).put("activated", false).put("authcode", code());
                    accounts.put(casId, account);
                    return reply("000", new JSONObject().put("cas_id", casId).put("REDIRECTURL", "https://members.example/cas/verify?id=" + casId));
                }
                case "activateMemberByActtel":
                case "authMobileCode": {
                    JSONObject in = op.equals("authMobileCode") ? null : inner(r);
                    String casId = in != null ? in.optString("id") : r.param("id");
                    String authcode = in != null ? in.optString("authcode") : r.param("authcode");
                    JSONObject account = accounts.get(casId);
                    if (account == null) return reply("A01", null);
                    if (!account.optString("authcode").equals(authcode)) return reply("A02", null);
                    account.put("activated", true);
                    return reply("000", new JSONObject().put("cas_id", casId));
                }
                case "resendVerifyEmail":
                case "resendVerifyPhone": {
                    JSONObject account = r.param("id") != null ? accounts.get(r.param("id")) : findByAccount(r.param("acttel"));
                    if (account == null) return reply("V01", null);
                    account.put("authcode", code());
                    return reply("000", new JSONObject().put("cas_id", account.getString("cas_id")));
                }
                case "resetPasswordByEmail":
                case "resetPasswordByPhone": {
                    JSONObject in = inner(r);
                    JSONObject account = findByAccount(in.optString("account"));
                    if (account == null) return reply("P02", null);
                    account.put("authcode", code());
                    return reply("000", new JSONObject().put("cas_id", account.getString("cas_id")));
                }
                case "getMemberByActtel":
                case "getFastWaitActivateMemberByActtel": {
                    JSONObject account = findByAccount(inner(r).optString("acttel"));
                    if (account == null || (op.startsWith("getFast") && account.optBoolean("activated"))) return reply("G01", null);
                    return reply("000", new JSONObject().put("cas_id", account.getString("cas_id")));
                }
                case "activateService": {
                    JSONObject account = accounts.get(inner(r).optString("id"));
                    if (account != null) account.put("activeService", "Y");
                    return StubServer.Response.json(new JSONObject().put("status", account != null).toString());
                }
                default:
                    return null;
            }
        } catch (Exception e) {
            return reply("999", null);
        }
    }

    /** cas_id by provider and the social account's id ("google:sub"). */
    static final Map<String, String> socialBindings = new HashMap<>();

    /**
     * The social login check and binding (/fb_member/{fb,google,line}/login, .../binding and
     * /fb_member/member-binding): the token is an ID token (JWT) whose payload names the social
     * account (sub) and its e-mail. A bound account logs in (000, with an um2 cookie); an unbound
     * one whose e-mail is a member's gets that member to bind (001); a binding needs the member's
     * password when show_pd is true.
     */
    private static synchronized Response sns(Request r) throws Exception {
        loadAccounts();
        String provider = r.path.startsWith("/fb_member/member-binding") ? "fb" : r.path.split("/")[2];
        JSONObject claims;
        try {
            claims = new JSONObject(new String(Base64.getUrlDecoder().decode(r.param("access_token").split("\\.")[1]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return StubServer.Response.json(new JSONObject().put("return_code", "002").put("return_message", "無法驗證登入資訊").toString());
        }
        String social = provider + ":" + claims.optString("sub");
        String email = claims.optString("email");
        if (r.path.endsWith("/login")) {
            String casId = socialBindings.get(social);
            if (casId == null) {
                JSONObject member = findByAccount(email);
                if (member == null) {
                    casId = String.valueOf(nextCasId++);
                    accounts.put(casId, new JSONObject().put("cas_id", casId).put("account", email).put("email", email).put("activated", true));
                    socialBindings.put(social, casId);
                } else {
                    JSONArray list = new JSONArray().put(new JSONObject().put("email", member.optString("email")).put("cas_id", member.getString("cas_id")));
                    return StubServer.Response.json(new JSONObject().put("return_code", "001").put("return_message", "")
                            .put("member_list", list).put("access_token", r.param("access_token")).toString());
                }
            }
            return snsLoggedIn(casId, social);
        }
        JSONObject member = accounts.get(r.param("cas_id"));
        if (member == null || ("true".equals(r.param("show_pd")) && !member.optString("password").equals(r.param("password")))) {
            return StubServer.Response.json(new JSONObject().put("return_code", "001").put("return_message", "密碼錯誤").toString());
        }
        socialBindings.put(social, member.getString("cas_id"));
        return snsLoggedIn(member.getString("cas_id"), social);
    }

    private static Response snsLoggedIn(String casId, String social) throws Exception {
        JSONObject member = accounts.get(casId);
        String um2 = UUID.randomUUID().toString().replace("-", "");
        sessions.put(um2, casId);
        return StubServer.Response.json(new JSONObject().put("return_code", "000").put("return_message", "登入成功")
                .put("email", member.optString("email")).put("account", casId).put("token_for_business", social.substring(social.indexOf(':') + 1))
                .put("cookies", new JSONObject().put("um2", um2).put("udnmember", casId)).toString());
    }

    private MemberRoutes() {
    }

}
