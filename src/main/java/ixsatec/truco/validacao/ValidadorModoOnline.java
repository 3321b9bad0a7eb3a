package ixsatec.truco.validacao;

import shop.request.ShopRequestTask;

import ixsatec.truco.android.R;

import android.app.Activity;

import ixsatec.truco.android.aplicacao.Truco;

import java.io.Serializable;

public class ValidadorModoOnline implements Serializable {

	/** O código desta validação. */
	public int codigo;

	/** A callback que recebe o resultado (sucesso ou erro) da tentativa de validação da conexão. */
	public ResultadoValidacaoListener listener;
	
	/**
	 * Enum dos possíveis motivos "erro" quando o modo online não é validado.
	 */
	public static enum MotivoErroValidarModoOnline {
		/** Não tem conexão com a internet ativada. */
		SEM_INTERNET,
		/** O servidor está em manutenção. */
		MANUTENCAO,
		/** O cliente cancelou o ato de validar. */
		CANCELADO,
		/** A conexão do cliente está lenta. */
		CONEXAO_LENTA,
		/** a versão do app é inválida. */
		VERSAO,
		/** A resposta da validação recebida no cliente não bateu com o esperado. */
		RESPOSTA_INVALIDA;
	}
	
	/**
	 * Extends Serializable so a listener stored in the serializable ValidadorModoOnline does not
	 * break its serialization.
	 */
	public static interface ResultadoValidacaoListener extends Serializable {
		
		/**
		 * Chamado após lançar evento de erro.
		 * 
		 * @param errosValidacao
		 *            O texto do(s) erro(s) encontrado(s) na validação.
		 */
		public void aposLancarEventoComErro(String errosValidacao, MotivoErroValidarModoOnline motivo);
		
		/**
		 * Chamado após lançar evento de sucesso.
		 */
		public void aposLancarEventoComSucesso(Integer codigoValidacao);
		
	}
	
	/**
	 * Baseado na opção fornecida pelo segundo parâmetro, exibe ao usuário a mensagem personalizada dizendo que o modo online-servidor não foi
	 * possível ser validado. Para {@link MotivoErroValidarModoOnline#CANCELADO} nada é exibido.
	 * 
	 * @param motivo O motivo do erro na conexão com o servidor.
	 */
	public static void exibirErroValidacao(Activity activity, MotivoErroValidarModoOnline motivo) {
	
		// Stays 0 only on branches that set stringAviso, so the 0 is never passed to mostrarAviso.
		int recursoId = 0;
		String stringAviso = null;
		// A null motivo throws NullPointerException here.
		switch (motivo) {
		// An unexpected response is shown to the user as the same communication error as having no
		// internet.
		case RESPOSTA_INVALIDA:
		case SEM_INTERNET:
			recursoId = R.string.validacao_online_erro_comunicacao;
			break;
		case VERSAO:
			recursoId = R.string.validacao_online_versao_invalida;
			break;
		case MANUTENCAO:
			String textoOpcional = ShopRequestTask.warningMessage;
			// A missing maintenance text yields just the fixed sentence, ending in a space.
			if (textoOpcional == null) {
				textoOpcional = "";
			}
			stringAviso = "Modo online em manutenção. " + textoOpcional;
			break;
		case CONEXAO_LENTA:
			stringAviso = "O servidor detectou lentidão na conexão. Para jogar online tente melhorar seu sinal de internet ou tente novamente mais tarde.";
			break;
		// Reached by CANCELADO, which returns without showing any message.
		default:
			return;
		}
		
		if (stringAviso == null) {
			Truco.mostrarAviso(activity, recursoId, null);
		} else {
			Truco.mostrarAviso(activity, stringAviso, null);
		}

	}
	
}
