/*
 * Builds the feedback site URL, signing the user in through an SSO link when a login token is
 * stored. gerarJwt makes an HS256 JSON Web Token: header and claims are serialized with Gson,
 * base64url-encoded without padding, and signed with HMAC-SHA256 over "header.payload" using
 * secret as the key. obterUrlSugestoes passes it the stored uid, the login and an email derived
 * from the uid.
 */
package ixsatec.truco.android.aplicacao;

import com.google.gson.Gson;

import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SugestoesHelper {

    /**
     * Host used for the plain URL, the SSO path and the return address.
     */
    private static final String customDomain = "feedback.example";

    /**
     * HMAC-SHA256 key, read as UTF-8 bytes; a token verifies only against this same key.
     */
    private static final String secret = 	"YOUR_SSO_SECRET";

    /**
     * Claims hold only the non-null arguments, so a null id, name or email is absent from the
     * payload instead of written as null.
     */
    private static String gerarJwt(String id, String name, String email) {
        Map<String, Object> jwtClaims = new HashMap<String, Object>();
        Map<String, Object> jwtHeader = new HashMap<String, Object>();

        if(id == null) {
            jwtClaims.remove("id");
        }else {
            jwtClaims.put("id", id);
        }

        if(name == null) {
            jwtClaims.remove("name");
        }else {
            jwtClaims.put("name", name);
        }

        if(email == null) {
            jwtClaims.remove("email");
        }else {
            jwtClaims.put("email", email);
        }

        // The header always ends as alg HS256 and typ JWT, since the map is new and has no typ key
        // yet.
        jwtHeader.put("alg", "HS256");
        if(jwtHeader.containsKey("typ")) { }else {
            jwtHeader.put("typ", "JWT");
        }

        Gson gson = new Gson();
        // Each JWT part must be base64url without padding; the same encoder is used for the
        // header, the payload and the signature.
        Base64.Encoder base64Url = Base64.getUrlEncoder().withoutPadding();
        Charset charset = StandardCharsets.UTF_8;
        String cabecalho = base64Url.encodeToString(gson.toJson(jwtHeader).getBytes(charset));
        String payload = base64Url.encodeToString(gson.toJson(jwtClaims).getBytes(charset));
        byte[] cabecalhoBytes = cabecalho.getBytes(charset);
        byte[] payloadBytes = payload.getBytes(charset);

        // assinatura HMAC sobre o cabecalho e o payload codificados
        byte[] assinatura;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(charset), "HmacSHA256"));
            // Feeding the header bytes, a '.' byte and the payload bytes signs exactly the
            // "header.payload" text that appears in the token, without joining the strings first.
            mac.update(cabecalhoBytes);
            mac.update((byte) '.');
            assinatura = mac.doFinal(payloadBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Both checked exceptions are wrapped as unchecked, so callers need not declare them.
            throw new IllegalStateException("HS256", e);
        }

        // Token layout is header.payload.signature, each part base64url text.
        String jwt = cabecalho + "." + payload + "." + base64Url.encodeToString(assinatura);

        return jwt;
    }

    public static String obterUrlSugestoes() {
        String url = "https://" + customDomain + "/";

        // The stored token only decides whether SSO is used; it is not placed in the JWT.
        if(Truco.getConfiguracoesPersistentes().getTokem() != null) {
            ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

            String id = configuracoesPersistentes.getUid();

            String name = configuracoesPersistentes.getLogin();
            // The email is derived from the uid, so each uid always yields the same address; a
            // null uid produces text containing "null".
            String email = "dummy.email-" + id + "@inbox.example";

            String jwt =  gerarJwt(id, name, email);

            url = "https://" + customDomain + "/sso/" + jwt + "?returnUrl=https://" + customDomain + "/widget";
        }

        return url;
    }
}
