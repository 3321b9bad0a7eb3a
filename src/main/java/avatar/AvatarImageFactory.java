/*
 * Turns avatar part descriptions into drawable ids by name lookup through Resources.getIdentifier
 * in the app's own package. Head and body try up to three names, from most to least specific. For
 * example, head 3, male, tries avatar_cabeca_3_<colour id>_m, then avatar_cabeca_3_<colour id>,
 * then avatar_cabeca_3. Glasses and covers try a single name.
 */
package avatar;

import android.content.Context;

import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;

import ixsatec.truco.android.aplicacao.Truco;

/**
 * Drawable ids of the avatar parts, looked up by name:
 * avatar_cabeca_[head]_[skin colour]_[m|f], avatar_corpo_[body]_[skin colour]_[m|f],
 * avatar_oculos_[glasses], avatar_cobertura_[cover]. A part missing for a colour or sex falls back
 * to the name without them.
 */
public final class AvatarImageFactory {

    private AvatarImageFactory() {
    }

    public static int obterRecursoCabeca(int tipoCabeca, CorAvatarEnum cor, boolean masculino) {
        return recurso("avatar_cabeca_" + tipoCabeca, cor, masculino);
    }

    public static int obterRecursoCorpo(AvatarTipoCorpoEnum corpo, CorAvatarEnum cor, boolean masculino) {
        // A null body falls back to CORPO_INDEFINIDO's type number.
        int tipo = corpo == null ? AvatarTipoCorpoEnum.CORPO_INDEFINIDO.getTipo() : corpo.getTipo();
        return recurso("avatar_corpo_" + tipo, cor, masculino);
    }

    public static int obterRecursoOculos(int oculos) {
        return recurso("avatar_oculos_" + oculos);
    }

    public static int obterRecursoCobertura(int cobertura) {
        return recurso("avatar_cobertura_" + cobertura);
    }

    private static int recurso(String base, CorAvatarEnum cor, boolean masculino) {
        // A null colour uses INDEFINIDO's id in the suffix.
        String sufixoCor = "_" + (cor == null ? CorAvatarEnum.INDEFINIDO : cor).getId();
        String sufixoSexo = masculino ? "_m" : "_f";
        int id = recurso(base + sufixoCor + sufixoSexo);
        // getIdentifier gives 0 for a name with no drawable, which triggers the next, shorter
        // name; a 0 from the last try is returned as is.
        if (id == 0) {
            id = recurso(base + sufixoCor);
        }
        if (id == 0) {
            id = recurso(base);
        }
        return id;
    }

    private static int recurso(String nome) {
        // Relies on Truco's application context being available when any lookup runs.
        Context context = Truco.getAppContext();
        return context.getResources().getIdentifier(nome, "drawable", context.getPackageName());
    }
}
