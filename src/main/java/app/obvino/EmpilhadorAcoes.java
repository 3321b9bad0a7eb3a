package app.obvino;

import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import java.util.Map;

/**
 * Funções utilitarias para o controle de obvino de ações de cada jogador.
 */
public interface EmpilhadorAcoes {

	public boolean temAcaoPendente();

	/**
	 * Queues an action for later. parametros carries its extra arguments.
	 */
	public void empilhar(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel, boolean bot, Map parametros);
}
