package game.truco;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.EstadoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;

import java.util.Map;

/**
 * Efeito de uma carta especial jogada, com os parâmetros da ação.
 */
public final class SpecialCardEffect {
    public Object effectType;
    public Object effectState;
    public Object params;

    public int order;
    public int priority;

    /** Posição na mão da carta alvo, ou null se não informada. */
    public final Integer targetHandPosition() {
        // params must be a Map holding numeric strings under the enum's name; a non-numeric value
        // throws NumberFormatException.
        Map map = (Map) this.params;
        ParametrosAcaoEnum key = ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO_ALVO;
        return map.containsKey(key.name())
                ? Integer.valueOf((String) ((Map) this.params).get(key.name())) : null;
    }

    /** Vaga do jogador alvo, ou 0 se não informada. */
    public final int targetSeat() {
        Map map = (Map) this.params;
        ParametrosAcaoEnum key = ParametrosAcaoEnum.INT_VAGA_JOGADOR_ALVO;
        // 0 doubles as "absent", so a real seat 0 cannot be told apart from a missing one.
        return map.containsKey(key.name())
                ? Integer.valueOf((String) ((Map) this.params).get(key.name())).intValue() : 0;
    }

    public SpecialCardEffect(TipoCartaEspecialEnum effectType, int order, Map params) {
        this.effectType = effectType;
        this.order = order;
        this.effectState = EstadoCartaEspecialEnum.JOGADA;
        this.params = params;
    }

    // Só a variante 2 preenche os valores padrão de "sem conexão".
    public SpecialCardEffect(int variant){
        // Any other variant leaves every field at null or 0.
        if (variant != 2) {
            return;
        }
        this.effectType = "NO_CONNECTION";
        this.effectState="";
        this.params = "";
        // Integer.MAX_VALUE makes this entry compare greater than any real order or priority.
        this.order = Integer.MAX_VALUE;
        this.priority = Integer.MAX_VALUE;
    }
}
