/*
 * Turns the raw results of an online-mode check into one listener callback. tratarResultado picks
 * an error reason in priority order and closes the loading indicator on the MainActivity. It then
 * calls erro, naoAutenticado or valido on the listener held by the ErroModoOnlineDialog given at
 * construction.
 */
package app.validacao;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.validacao.ValidadorModoOnline.MotivoErroValidarModoOnline;

import java.io.Serializable;

import app.truco.support.TrucoHelpers;
import app.util.MensagemUtil;
import ixsatec.truco.android.R;

public final class ValidacaoModoOnlineHandler implements Serializable {

	public final ErroModoOnlineDialog callbacks;
	public final MainActivity context;

	public ValidacaoModoOnlineHandler(ErroModoOnlineDialog callbacks, MainActivity context) {
		this.callbacks = callbacks;
		this.context = context;
	}

	/**
	 * The checks run in order, so the first failure wins: for example, valido=false with
	 * emManutencao=true gives VERSAO, not MANUTENCAO. saldo is passed unchanged to valido.
	 */
	public final void tratarResultado(boolean valido, boolean emManutencao, boolean conexaoBoa, Integer saldo) {
		MotivoErroValidarModoOnline motivoErro = null;
		if (!valido)
			motivoErro = MotivoErroValidarModoOnline.VERSAO;
		else if (emManutencao)
			motivoErro = MotivoErroValidarModoOnline.MANUTENCAO;
		else if (!conexaoBoa)
			motivoErro = MotivoErroValidarModoOnline.CONEXAO_LENTA;
		if (motivoErro == null) {
			context.fecharCarregando();
			// With no active token, shows the authentication-required message and reports
			// naoAutenticado instead of valido, even when all checks passed.
			if (TrucoHelpers.getActiveToken() == null) {
				MensagemUtil.mostrarMensagem(context, new String[0], R.string.autenticacao_necessaria);
				callbacks.listener.naoAutenticado();
			} else {
				ValidacaoModoOnlineListener listener = callbacks.listener;
				if (listener != null) {
					listener.valido(saldo);
				}
			}
		} else {
			context.fecharCarregando();
			ValidacaoModoOnlineListener listener = callbacks.listener;
			if (listener != null) {
				listener.erro(motivoErro);
			}
		}
	}
}
