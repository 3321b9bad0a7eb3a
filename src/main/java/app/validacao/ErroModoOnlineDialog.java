/*
 * Shows the user a warning for a failed online-mode check, picking the text by the reason enum.
 * CONEXAO_LENTA and MANUTENCAO build literal messages shown through ActivityRegistry, while
 * SEM_INTERNET, RESPOSTA_INVALIDA and VERSAO use string resources shown through Truco. The
 * instance field carries the listener that ValidacaoModoOnlineHandler reads.
 */
package app.validacao;

import androidx.fragment.app.FragmentActivity;

import framework.view.ActivityRegistry;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.validacao.ValidadorModoOnline.MotivoErroValidarModoOnline;

import java.io.Serializable;

import shop.request.ShopRequestTask;
import ixsatec.truco.android.R;

public final class ErroModoOnlineDialog implements Serializable {

	/**
	 * ValidacaoModoOnlineHandler reads this to report each validation outcome.
	 */
	public ValidacaoModoOnlineListener listener;

	public static void mostrarErro(FragmentActivity context, MotivoErroValidarModoOnline motivoErro) {
		// Reasons without a case of their own reach default and show nothing.
		switch (motivoErro) {
		case CONEXAO_LENTA:
			ActivityRegistry.mostrarAviso(context, "O servidor detectou lentidão na conexão. Para jogar online tente melhorar seu sinal de internet ou tente novamente mais tarde.", null);
			break;
		case SEM_INTERNET:
		case RESPOSTA_INVALIDA:
			Truco.mostrarAviso(context, R.string.validacao_online_sem_internet, null);
			break;
		case MANUTENCAO: {
			// Appends the warning text from ShopRequestTask when there is one; a null warning
			// leaves just the fixed sentence.
			String warning = ShopRequestTask.warningMessage;
			ActivityRegistry.mostrarAviso(context, "Modo online em manutenção. " + (warning != null ? warning : ""), null);
			break;
		}
		case VERSAO:
			Truco.mostrarAviso(context, R.string.validacao_online_versao, null);
			break;
		default:
			break;
		}
	}
}
