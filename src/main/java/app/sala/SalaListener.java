package app.sala;

import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;

/**
 * Callbacks for an EntrarSalaTask request; sucesso and timeOut receive the task itself along with
 * their result.
 */
public interface SalaListener {

	/**
	 * Método executado após o erro na tarefa.
	 *
	 * @param mensagem	Mensagem de erro.
	 * @param excecao	Exceção ocorrida.
	 */
	void erro(String mensagem, Exception excecao);

	/**
	 * Método executado quando a partida expirou.
	 *
	 * @param motivo		Motivo da saída.
	 */
	void expirado(MotivoSaiu motivo);

	/**
	 * Método executado em caso de sucesso.
	 *
	 * @param tarefa		Tarefa que obteve sucesso.
	 * @param sala		SalaDTO retornado.
	 */
	void sucesso(EntrarSalaTask tarefa, SalaDTO sala, boolean carregandoImagens);

    void timeOut(EntrarSalaTask entrarSalaTask);
}
