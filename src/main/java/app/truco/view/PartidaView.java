/*
 * Declares what the match logic can ask of the game screen. This covers messages and dialogs, and
 * card animations for dealing, playing, collecting and showing cards. It also covers player speech
 * and signals, the scoreboard and round state, connection and error handling, and pausing or
 * resuming. Most card animations take an AcaoAnimacaoCartas, and speech or free-text calls take a
 * Runnable to continue with afterwards. Players are addressed mainly by PosicaoJogadorEnum, though
 * a few calls take an int id. getMapaAvataresView links each position to its JogadorView.
 */
package app.truco.view;

import app.som.SoundInfo;

import android.view.animation.Animation;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import app.obvino.EmpilhadorAcoes;
import framework.view.BaseActivity;
import controles.GerenciadorControles;
import animacao.AcaoAnimacaoCartas;
import eventos.AvisoDialogo;
import sync.ControleSincronia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface PartidaView {

	/**
	 * Takes a message id plus any number of strings as varargs, and a call may pass none.
	 */
	void definirMensagemPrincipal(int idMsg, String... val);

	void fecharCaixaDeDialogo();

	void animarCartaFezRodada(List<String> preencherCartas);

	/**
	 * This and the card animations below take the player's position, often a card index within
	 * that hand, and an AcaoAnimacaoCartas for the animation.
	 */
	void entregarCarta(PosicaoJogadorEnum jogadorPeloId, 
			int indCartaNoJogador, AcaoAnimacaoCartas acao);

	void definirCartaVira(String desenhoAReceberImagem,
			String cartaPelocodigo, NaipeEnum ouro);

	/**
	 * This overload takes a card number for the position. The two-argument overload below takes
	 * only the position.
	 */
	void moverCartasParaBaralhoDaPosicao(
			PosicaoJogadorEnum simplePosicaoPeloId, int numeroCartaDaPosicao,
			AcaoAnimacaoCartas acao);

	void vincularCartaNaView(
			String cartaVO,
			String numeroDaCartaNaUI,
			NaipeEnum idNaipeQueFezARodada,
			boolean manilha,
			int indiceCartaNoJogador,
			PosicaoJogadorEnum simplePosicaoPeloId);

	int getNumVagaJogador();
	
	/**
	 * Returns a JogadorDTO for a table position, so callers can read player data through the view.
	 */
	JogadorDTO obterJogador(PosicaoJogadorEnum posicao);

	void definirOpcoesComentariosSinaisChat();

	void moverCartasParaBaralhoDaPosicao(PosicaoJogadorEnum posicao,
			AcaoAnimacaoCartas acao);

	BaseActivity getActivity();

	void moverCartasParaHistorico(List<String> cartas,
			AcaoAnimacaoCartas acao);

	/**
	 * Takes a list of positions. By contrast, mostrarCartasDaPosicao takes one position plus a
	 * list of card indexes and an entregou flag.
	 */
	void mostrarCartasDeOutrosJogadores(
			List<PosicaoJogadorEnum> mapeoParaPintarACarta,
			AcaoAnimacaoCartas limpaTela);

	void mostrarCartasDaPosicao(PosicaoJogadorEnum posicaoJogadorEnum,
			AcaoAnimacaoCartas acao,
			List<Integer> mapeoParaPintarACarta, boolean entregou);

	void definirValorTentos(int valorTentos);

	void mostrarTextoLivreJogador(PosicaoJogadorEnum posicaoNaMesa,
			String textoLivre, Runnable continuar);

	/**
	 * Both speech calls return an int and accept a Runnable for when the speech ends. This one
	 * also carries a SoundInfo and a flag for playing sound.
	 */
	int mostrarFalaJogadorComFrase(SoundInfo soundInfo, boolean lerComSom,
			PosicaoJogadorEnum posicao,
			TiposFrasesEnum tipoFrase, String frase,
			Runnable onEndSpeach);

	int mostrarFalaJogadorSemSomFrase(boolean lerSomSempre,
			PosicaoJogadorEnum jogadorPeloId, TiposFrasesEnum tipoFrase,
			String fraseStr, Runnable onEndSpeach);

	void animarCartaPerdeuRodada(List<String> cartasDestacadas,
			AcaoAnimacaoCartas acao);

	void habilitarBtMostrarCartas();

	void preparararParaEntregarCartasEspeciais();

	/**
	 * Special-card plays come in two forms: onto a player with an int value, or into the middle of
	 * the table.
	 */
	void jogarCartaEspecialSobrejogador(PosicaoJogadorEnum posicaoPeloId,
			int indCartaNoJogador, TipoCartaEspecialEnum tipoCartaEspecialEnum,
			int getValor, AcaoAnimacaoCartas acao);

	void jogarCartaEspecialMeioDaMesa(PosicaoJogadorEnum posicaoPeloId,
			int proximo, TipoCartaEspecialEnum tipoCartaEspecialEnum,
			AcaoAnimacaoCartas acao);

	/**
	 * Unlike the other card animations, this returns an int.
	 */
	int recolherCartas(PosicaoJogadorEnum posicaoPeloId,
			AcaoAnimacaoCartas acao);

	void habilitarVezDeJogar(ContextoParaJogarDTO contexto);

	void trocarCartaJogadorDepoisEntregar(String cartaTxt, String id,
			NaipeEnum naipe, boolean cartaVirada,
			int indCartaNoJogador, PosicaoJogadorEnum jogadorPeloId,
			AcaoAnimacaoCartas acao);

	void vincularCartaEspecialNaView(TipoCartaEspecialEnum cartaEspecialEnum,
			int indCartaNoJogador, PosicaoJogadorEnum jogadorPeloId);

	void obterCartasDaPosicaoJogadorDepoisEntregar(
			PosicaoJogadorEnum posicaoPeloId, int indCartaNoJogador,
			AcaoAnimacaoCartas acao);

	void jogadorFezSinal(PosicaoJogadorEnum jogadorPeloId);

	void enviarComentario(SemanticaParaFraseEnum qualSemantica,
			TiposFrasesEnum fraseSelecionada,
			String statusJogador);

	/**
	 * Reports a failure under an AnaliseEventosCategoria, with a technical message and the caught
	 * exception.
	 */
	void registrarEventoFalhas(AnaliseEventosCategoria categoria,
			String msgTecnicaErro, Exception exception);

	void atualizarPlacar(PlacarEquipeDTO equipeNos, PlacarEquipeDTO equipeEles);

	void iniciarAnimacaoDeQuemJoga(List<PosicaoJogadorEnum> posicoesDosJogadorExceto);
	
	void atualizarRodada(int carteada, ResultadoRodadaEnum resultadoRodada);

	/**
	 * Takes the player as an int rather than a PosicaoJogadorEnum, like calarJogador and
	 * forcarJogarMaiorOuMenor.
	 */
	void ativarSextoSentido(int posicaoPeloId);

	void tratarExpirado(MotivoSaiu fimDePartida);

	void finalizarPartida(boolean souNosQueGanhou);

	void calarJogador(int posicaoPeloId);

	void contagemSobreAvatar(
			List<PosicaoJogadorEnum> posicoesDeJogadoresAPedirAposta, int legendaValor,
			boolean ocultarAposProximoPonto);

	/**
	 * Receives two flags, manterPartida and sai, along with the technical message and the
	 * exception.
	 */
	void tratarErroNaRequisicao(boolean manterPartida, boolean sai, String msgTecnicaErro, Exception e);

	void voltarParaEmJogo();

	void atualizarConexoesJogadores(PosicaoJogadorEnum posicaoJogadorEnum, 
			SituacaoConexaoJogadorDTO situacaoConexaoJogador);

	void jogarCartaNaMesa(boolean carregando, 
			int indCartaNoJogador, PosicaoJogadorEnum jogadorPeloId);

	void desativarBtMostrarCartas();

	void inverterPontos(PlacarEquipeDTO equipeNos,
			PlacarEquipeDTO equipeEles);

	void atualizarSurfaceView();

	void definirGerenciadorControlespreencherInteracoesJogador(EmpilhadorAcoes empilhador);

	void definirEstadosJogador(PosicaoJogadorEnum posicao, boolean ativo, int valor, boolean destacado);

	void reiniciar();

	/**
	 * Each position maps to the JogadorView drawn there, which is how callers reach a single
	 * avatar.
	 */
	Map<PosicaoJogadorEnum, JogadorView> getMapaAvataresView();

	void forcarJogarMaiorOuMenor(int posicaoPeloId, int jogarMaior);

	void indicarBotJogouParaJogador(PosicaoJogadorEnum posicao);

	/**
	 * The AnimationListener is passed in so the caller can react to the signal animation's events.
	 */
	void fazerSinal(PosicaoJogadorEnum posicao, TiposSinaisEnum tipoSinEnum, boolean temZoom,
                    Animation.AnimationListener animationListener);

	void desabilitarAcoes(List<PosicaoJogadorEnum> acoesParaDesabilitar);

	void limparTextoAcaoJogadores(boolean limpar);

	void limparTextoAcaoJogadoresDasPosicoes(List<PosicaoJogadorEnum> exceto);

	void setRecuperouDeErro(boolean retomarPartida);

	/**
	 * guardarCartasDaPosicao and guardarCartasDasPosicoes share one signature: a list of positions
	 * and one AcaoAnimacaoCartas.
	 */
	void guardarCartasDaPosicao(List<PosicaoJogadorEnum> cartasDoJogador, AcaoAnimacaoCartas acaoAnimacaoCartas);

	void guardarCartasDasPosicoes(List<PosicaoJogadorEnum> cartasDoJogador, AcaoAnimacaoCartas acaoAnimacaoCartas);

	void continuar();

	void pausar();

	void mostraBtComentarios();

	void mostrarCartaCentroMesa(boolean mostrar, CartaDTO carta);

	void mostrarNomesTodosJogadores();

	void mostrarAviso(String msg, AvisoDialogo avisoDialogo);

	void destacarCartasMaiores(List<CartaNaMaoDTO> cartasDestacadas);

	/**
	 * Queries screen state rather than changing it, like isSinaisAberto and
	 * isCartaEspecialSelecionada below.
	 */
	boolean jogadorPossuiCartasNaoJogadas(
			PosicaoJogadorEnum simplePosicaoPeloId);

	void removerFocoMensagemChat();

	/** Mostra o motivo (MandarCartaVO.MotivoCarta) da carta que a IA jogou. */
	void mostrarExplicacaoCarta(String motivoCarta);

	boolean isSinaisAberto();

	boolean isCartaEspecialSelecionada();
	
	void fecharAvisoMatchPoint();
	/**
	 * Receives the ptsDoisFora flag for the match point notice, and fecharAvisoMatchPoint removes
	 * that notice.
	 */
	void mostrarAvisoMatchPoint(boolean ptsDoisFora);

	GerenciadorControles getGerenciadorControles();

	/**
	 * Returns the ControleSincronia kept by the view for callers to coordinate through.
	 */
	ControleSincronia getSemaforoView();

	public TipoPersonagemEnum obterTipoPersonagemDaPosicao(PosicaoJogadorEnum posicaoPeloId);

}
