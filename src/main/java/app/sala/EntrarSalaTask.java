/*
 * Sends the server request that fetches a room by id. run publishes the calling screen and a fresh
 * Gson to static fields of RequisicaoServidor, then builds a message with the active token and the
 * room id. It starts a new request whose reply goes to the WorkStoreHelper created in the
 * constructor. Setting naoCompletar before run adds the nao_completar flag to the parameters.
 */
package app.sala;

import app.servidor.RequisicaoServidor;
import app.truco.support.TrucoHelpers;
import app.work.WorkStoreHelper;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import framework.view.BaseActivity;

import gson.GsonBuilderFactory;

import java.util.HashMap;

import excecoes.AvatarException;

public final class EntrarSalaTask implements Runnable {

	public final String idSala;
	public final BaseActivity view;
	public final SalaListener listener;

	public final WorkStoreHelper resposta;

	public boolean naoCompletar;

	public EntrarSalaTask(BaseActivity view, String idSala, SalaListener listener) {
		this.view = view;
		this.idSala = idSala;
		this.listener = listener;
		resposta = new WorkStoreHelper(this, this, 10);
	}


	@Override
	public final void run() {
		boolean enviarNaoCompletar = naoCompletar;

		if (resposta == null) {
            throw new AvatarException("Resposta da chamada precisa ser configurada");
		}

		RequisicaoServidor.telaObterSala = view;
		RequisicaoServidor.gsonSala = GsonBuilderFactory.criarGsonBuilder().create();

		Mensagem mensagem = new Mensagem();

		HashMap<String, String> parametros = new HashMap<>();
		parametros.put("idSala", idSala);
		if (enviarNaoCompletar) parametros.put("nao_completar", "1");

		mensagem.setTokem(TrucoHelpers.getActiveToken());
		mensagem.setParametros(parametros);

		// The request is kept in a static field, so each run replaces the reference to the
		// previous request.
		RequisicaoServidor.tarefaObterSala = new RequisicaoServidor(mensagem, resposta);
		RequisicaoServidor.tarefaObterSala.execute(new Void[]{null});
	}

}
