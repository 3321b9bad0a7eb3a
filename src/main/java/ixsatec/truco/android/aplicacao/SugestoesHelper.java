package ixsatec.truco.android.aplicacao;

import estado.GerenciadorEstado;

import app.work.SystemIdInfoDao;
import app.work.ControladorEstado;

import codec.Base64Url;

import excecoes.ErroGeracaoAssinatura;

import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class SugestoesHelper {

    private static final String customDomain = "feedback.example";

    private static final String secret = 	"YOUR_SSO_SECRET";

    private static String gerarJwt(String id, String name, String email) {
        SystemIdInfoDao algoritmo = new SystemIdInfoDao();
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

        jwtHeader.put("alg", "HS256");
        if(jwtHeader.containsKey("typ")) { }else {
            jwtHeader.put("typ", "JWT");
        }

        ControladorEstado partesToken = new ControladorEstado(algoritmo, jwtHeader, jwtClaims, 0);
        Charset charset = StandardCharsets.UTF_8;
        String cabecalho = Base64Url.codificar(((String) partesToken.cabecalhoJson).getBytes(charset));
        String payload = Base64Url.codificar(((String) partesToken.payloadJson).getBytes(charset));
        SystemIdInfoDao algoritmoAssinatura = (SystemIdInfoDao) partesToken.algoritmo;
        byte[] cabecalhoBytes = cabecalho.getBytes(charset);
        byte[] payloadBytes = payload.getBytes(charset);

        // assinatura HMAC sobre o cabecalho e o payload codificados
        byte[] assinatura;
        try {
            assinatura = GerenciadorEstado.criarAssinatura((String) algoritmoAssinatura.nomeAlgoritmo, (byte[]) algoritmoAssinatura.segredo, cabecalhoBytes, payloadBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new ErroGeracaoAssinatura(algoritmoAssinatura, e);
        }

        String jwt = cabecalho + "." + payload + "." + Base64Url.codificar(assinatura);

        return jwt;
    }

    public static String obterUrlSugestoes() {
        String url = "https://" + customDomain + "/";

        if(Truco.getConfiguracoesPersistentes().getTokem() != null) {
            ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

            String id = configuracoesPersistentes.getUid();

            String name = configuracoesPersistentes.getLogin();
            String email = "dummy.email-" + id + "@inbox.example";

            String jwt =  gerarJwt(id, name, email);

            url = "https://" + customDomain + "/sso/" + jwt + "?returnUrl=https://" + customDomain + "/widget";
        }

        return url;
    }
}
