package br.com.ixsatec.uniforme.protocolo.base;

/**
 * Plain Base64 (standard alphabet, padded, one line) with the shape of java.util.Base64, which
 * Android has only from API 26; backed by android.util.Base64.
 */
public class Base64 {

    public static Encoder getEncoder() {
        return new Encoder();
    }

    public static Decoder getDecoder() {
        return new Decoder();
    }

    public static class Encoder {

        public String encodeToString(byte[] dados) {
            return android.util.Base64.encodeToString(dados, android.util.Base64.NO_WRAP);
        }
    }

    public static class Decoder {

        public byte[] decode(String texto) {
            return android.util.Base64.decode(texto, android.util.Base64.DEFAULT);
        }
    }
}
