package frases;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Picks the phrase a player says for an action's meaning: one of its numbered variants at random.
 */
public final class CursorUtil {

    private static final Random sorteio = new Random();

    private CursorUtil() {
    }

    /**
     * Truco and raise phrases follow the bet asked for (tiposTruco); the others follow the
     * meaning alone. Null when the meaning has no phrase.
     */
    public static TiposFrasesEnum obterFrase(SemanticaParaFraseEnum semantica, TiposTrucoEnum tiposTruco) {
        List<TiposFrasesEnum> variantes = new ArrayList<>();
        switch (semantica) {
            case TRUCAR:
            case DESAFIAR:
                for (TiposFrasesEnum frase : TiposFrasesEnum.values()) {
                    if (tiposTruco != null && frase.getTiposTruco() == tiposTruco) {
                        variantes.add(frase);
                    }
                }
                break;
            case ACEITAR:
                adicionarVariantes(variantes, "ACEITO");
                break;
            case CORRER:
                adicionarVariantes(variantes, "CORRER");
                break;
            case CORRER_PARCEIRO_DECIDE:
                adicionarVariantes(variantes, "CORRER_PARCEIRO_DECIDE");
                break;
            case ENTENDER_BLEFE:
                adicionarVariantes(variantes, "ENTENDEU_BLEFE");
                break;
            case ESNOBAR_CARTA:
            case ESNOBAR_VITORIA:
            case PROVOCAR_JOGADOR:
            case ELOGIAR:
            case VAMOS_CORRER:
            case TEXTO_LIVRE:
                adicionarVariantes(variantes, semantica.name());
                break;
            default:
                break;
        }
        if (variantes.isEmpty()) {
            return null;
        }
        return variantes.get(sorteio.nextInt(variantes.size()));
    }

    /**
     * The phrase named prefixo and its numbered variants (prefixo_1, prefixo_2, ...).
     */
    private static void adicionarVariantes(List<TiposFrasesEnum> variantes, String prefixo) {
        for (TiposFrasesEnum frase : TiposFrasesEnum.values()) {
            if (frase.name().matches(prefixo + "(_\\d+)?")) {
                variantes.add(frase);
            }
        }
    }
}
