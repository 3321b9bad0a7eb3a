package app.game;

import app.obvino.EmpilhadorAcoes;

import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import java.util.Map;

/**
 * Envia as acoes do jogador da tela: para a mesa local (StackableActionHandler) ou para o servidor
 * (OnlineGameSession).
 */
public abstract class GameActionSender implements EmpilhadorAcoes {

    public String nome;
    public Object idUsuario;
    public Object idSala;

    /** Envia a acao; parametros leva os ParametrosAcaoEnum pelo nome. */
    public abstract void empilharAcao(TipoAcaoEmpilhavelEnum tipoAcao, boolean vaParaFrente, Map parametros);

    public boolean isObvinoPermitido() {
        return false;
    }

    /** Ha uma mensagem enviada aguardando resposta. */
    public boolean isConnected() {
        return false;
    }

    @Override
    public final void empilhar(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel, boolean bot, Map parametros) {
        empilharAcao(tipoAcaoEmpilhavel, bot, parametros);
    }

    /** Uma acao enviada ainda aguarda resposta, e o jogador deve esperar. */
    @Override
    public final boolean temAcaoPendente() {
        return isConnected();
    }
}
