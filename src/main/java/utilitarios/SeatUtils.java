package utilitarios;

import android.app.Activity;
import android.widget.EditText;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.R;

/**
 * Screen helpers: the private-room password check and the map between the voice radios of
 * ConfigurarVozFragment and the characters. Radios named after a character take it; the others
 * take the remaining characters in the order of the screen's test buttons. RadioPadrao (the
 * player's own voice) has no character.
 */
public final class SeatUtils {

    private static final int[] RADIOS = {R.id.RadioPescador, R.id.RadioMalandro01, R.id.RadioNinja01,
            R.id.RadioCantora, R.id.RadioAcelerate01, R.id.RadioAcelerate02, R.id.RadioAcelerate03,
            R.id.RadioRegra01, R.id.RadioRegra02, R.id.RadioMalandro02};
    private static final TipoPersonagemEnum[] PERSONAGENS = {TipoPersonagemEnum.PESCADOR,
            TipoPersonagemEnum.MALANDRO, TipoPersonagemEnum.NINJA, TipoPersonagemEnum.CANTORA,
            TipoPersonagemEnum.MASTER, TipoPersonagemEnum.PROFESSORA, TipoPersonagemEnum.MINEIRINHA,
            TipoPersonagemEnum.ATLETA, TipoPersonagemEnum.JULIO, TipoPersonagemEnum.FAUSTO};

    private SeatUtils() {
    }

    /**
     * The radio of the character's voice, null for a character without one.
     */
    public static Integer obterIdRadio(TipoPersonagemEnum personagem) {
        for (int i = 0; i < PERSONAGENS.length; i++) {
            if (PERSONAGENS[i] == personagem) {
                return RADIOS[i];
            }
        }
        return null;
    }

    /**
     * The character of the radio, null for RadioPadrao or any other view.
     */
    public static TipoPersonagemEnum obterPersonagem(int idRadio) {
        for (int i = 0; i < RADIOS.length; i++) {
            if (RADIOS[i] == idRadio) {
                return PERSONAGENS[i];
            }
        }
        return null;
    }

    /**
     * A room without a password passes; with one, the field must not be empty, otherwise it gets
     * the error and the focus.
     */
    public static boolean validarSenha(Activity activity, EditText campoSenha, boolean usarSenha) {
        if (usarSenha && campoSenha.getText().toString().trim().isEmpty()) {
            campoSenha.setError(activity.getString(R.string.mensagemPreenchaCampo));
            campoSenha.requestFocus();
            return false;
        }
        return true;
    }
}
