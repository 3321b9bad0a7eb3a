/*
 * Encodes a value, optionally followed by a key, into a token and decodes it back while checking
 * the key. encodeToken wraps the value and interleaves it with a fixed 17-character string. It
 * then prefixes 7 random characters, Base64-encodes the result and adds fixed and random padding
 * on both ends. decodeToken removes each layer in reverse order, so both methods depend on the
 * same exact lengths.
 */
package app.crypto;

import mensagem.ConstrutorMensagem;

import br.com.ixsatec.uniforme.protocolo.base.Base64;
import br.com.ixsatec.uniforme.protocolo.erros.ChaveProtecaoInvalidaException;

import java.util.UUID;

public abstract class TokenCodec {
    public static String encodeToken(String value, String key) {
        if (key != null) {
            value = value + key;
        }
        // decodeToken strips 5 leading and 8 trailing characters, so the wrap is 5 + 8 wide.
        String primary = "truco" + value + "acmegame";
        String uuid = UUID.randomUUID().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(uuid.substring(0, 7));
        StringBuilder sb2 = new StringBuilder("");
        String secondary = "0xnFF#5aj8123no08";
        // Whichever string is longer becomes primary, so the loop can append primary's leftover
        // tail after the pairs.
        if (primary.length() <= 17) {
            secondary = primary;
            primary = "0xnFF#5aj8123no08";
        }
        // Interleaves both strings character by character
        for (int i = 0; i < primary.length(); i++) {
            for (int j = 0; j < secondary.length(); j++) {
                // Inside the loop i is always below primary.length(), so the else-if always
                // continues. Each j == i therefore writes primary[i] then secondary[i], and
                // indices past secondary's end write primary[i] alone.
                if (i == j) {
                    sb2.append(primary.charAt(i));
                } else if (j <= primary.length() - 1 || i != primary.length()) {
                    continue;
                }
                sb2.append(secondary.charAt(j));
            }
            if (i > secondary.length() - 1) {
                sb2.append(primary.charAt(i));
            }
        }
        sb.append(sb2.toString());
        // The head is a 10-character constant plus 13 random characters, 23 in all, and the tail
        // is 7 characters, matching the offsets decodeToken cuts.
        return ConstrutorMensagem.concat("2mj=91G1yb", UUID.randomUUID().toString().substring(0, 13), Base64.getEncoder().encodeToString(sb.toString().getBytes()), "sdX=0YX");
    }

    public static String decodeToken(String token, String key) {
        String encoded = token.substring(23, token.length() - 7);
        String decoded = new String(Base64.getDecoder().decode(encoded));
        String mixed = decoded.substring(7, decoded.length());
        StringBuilder sb = new StringBuilder("");
        // shortValue marks the swapped case, where the value sits at odd positions. Otherwise the
        // value sits at even positions up to 34 and fills everything after that. Example: value ab
        // with no key wraps to 15 characters and interleaves to 32. Since 17 >= 32/2+1, the odd
        // indices 1 to 29 are kept.
        boolean shortValue = 17 >= (mixed.length() / 2) + 1;
        int length = mixed.length() - 17;
        // Picks the value's characters back out of the interleaved text
        for (int i = 0; i < mixed.length() && i <= length * 2; i++) {
            if (shortValue || i <= 34) {
                int parity = i % 2;
                if (shortValue ? parity != 1 : parity != 0) {
                    continue;
                }
            }
            sb.append(mixed.charAt(i));
        }
        String picked = sb.toString();
        String result = picked.substring(5, picked.length() - 8);
        if (key != null) {
            // The key is expected as the tail of the recovered text. It is cut off and compared,
            // and a mismatch throws ChaveProtecaoInvalidaException.
            int split = result.length() - key.length();
            String suffix = result.substring(split, result.length());
            result = result.substring(0, split);
            if (!suffix.equals(key)) {
                throw new ChaveProtecaoInvalidaException("Chave inválida");
            }
        }
        return result;
    }
}
