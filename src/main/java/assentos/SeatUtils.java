package assentos;

import android.app.Activity;
import android.widget.EditText;

import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Geometria dos assentos da mesa. A equipe 1 ocupa os assentos 1 a 3 e a equipe 2 os assentos 4
 * a 6, tantos quantos o modo de jogo tiver por equipe (1, 2 ou 3). A ordem de jogo alterna as
 * equipes pela direita: 1, 4, 2, 5, 3, 6.
 * Also the screen helpers named with it: the private-room password check and the map between the
 * voice radios of ConfigurarVozFragment and the characters (radios named after a character take
 * it; the others take the remaining characters in the order of the screen's test buttons;
 * RadioPadrao, the player's own voice, has no character).
 */
public final class SeatUtils {

    private SeatUtils() {
    }

    /** Assentos na ordem de jogo (pela direita), comecando pelo assento 1. */
    public static ArrayList seatNumbers(int totalJogadores) {
        ArrayList assentos = new ArrayList();
        int porEquipe = totalJogadores / 2;
        for (int i = 1; i <= porEquipe; i++) {
            assentos.add(i);
            assentos.add(i + 3);
        }
        return assentos;
    }

    /**
     * Monta o anel de assentos, cada um ligado ao da direita e ao da esquerda, com a posicao de
     * cada assento vista de quem esta no assento base.
     */
    public static HashMap<Integer, AssentoJogadorDTO> seatsByNumber(int base, int totalJogadores) {
        List<Integer> ordem = seatNumbers(totalJogadores);
        HashMap<Integer, AssentoJogadorDTO> assentos = new HashMap<>();
        for (Integer numero : ordem) {
            AssentoJogadorDTO assento = new AssentoJogadorDTO();
            assento.setNumAssento(numero);
            assentos.put(numero, assento);
        }
        int total = ordem.size();
        int inicio = ordem.indexOf(base);
        for (int i = 0; i < total; i++) {
            AssentoJogadorDTO assento = assentos.get(ordem.get(i));
            assento.setDireita(assentos.get(ordem.get((i + 1) % total)));
            assento.setEsquerda(assentos.get(ordem.get((i + total - 1) % total)));
            assento.setPosicao(posicaoRelativa((i - inicio + total) % total, total));
        }
        return assentos;
    }

    /** Posicao de quem esta a distancia passos pela direita do jogador da tela. */
    private static PosicaoJogadorEnum posicaoRelativa(int distancia, int total) {
        if (distancia == 0) {
            return PosicaoJogadorEnum.JOGADOR;
        }
        if (distancia * 2 == total) {
            return PosicaoJogadorEnum.FRENTE;
        }
        if (distancia == 1) {
            return PosicaoJogadorEnum.DIREITA;
        }
        if (distancia == total - 1) {
            return PosicaoJogadorEnum.ESQUERDA;
        }
        return distancia < total / 2 ? PosicaoJogadorEnum.CANTO_DIREITO : PosicaoJogadorEnum.CANTO_ESQUERDO;
    }

    /** Equipe do assento: 1 para os assentos 1 a 3, 2 para os demais. */
    public static int teamOf(int assento) {
        return assento < 4 ? 1 : 2;
    }

    public static int opponentTeam(int equipe) {
        return equipe == 1 ? 2 : 1;
    }

    /** Assentos de cada equipe, pela chave 1 ou 2. */
    public static Map<Integer, List<Integer>> teamSeats(int totalJogadores) {
        HashMap<Integer, List<Integer>> equipes = new HashMap<>();
        equipes.put(1, new ArrayList<>());
        equipes.put(2, new ArrayList<>());
        for (Integer assento : (List<Integer>) seatNumbers(totalJogadores)) {
            equipes.get(teamOf(assento)).add(assento);
        }
        return equipes;
    }

    private static final int[] RADIOS = {R.id.RadioPescador, R.id.RadioMalandro01, R.id.RadioNinja01,
            R.id.RadioCantora, R.id.RadioAcelerate01, R.id.RadioAcelerate02, R.id.RadioAcelerate03,
            R.id.RadioRegra01, R.id.RadioRegra02, R.id.RadioMalandro02};
    private static final TipoPersonagemEnum[] PERSONAGENS = {TipoPersonagemEnum.PESCADOR,
            TipoPersonagemEnum.MALANDRO, TipoPersonagemEnum.NINJA, TipoPersonagemEnum.CANTORA,
            TipoPersonagemEnum.MASTER, TipoPersonagemEnum.PROFESSORA, TipoPersonagemEnum.MINEIRINHA,
            TipoPersonagemEnum.ATLETA, TipoPersonagemEnum.JULIO, TipoPersonagemEnum.FAUSTO};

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
