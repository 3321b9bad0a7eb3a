package app.acoes;

import ixsatec.truco.android.R;

import assentos.SeatUtils;

import app.game.serialization.ListaCartasNaMaoTypeToken;

import android.content.res.Resources;

import app.som.SoundInfo;

import app.speech.PhraseBank;

import app.truco.view.JogadorView;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import framework.view.Timer;

import gson.GsonBuilderFactory;

import ixsatec.truco.android.aplicacao.Truco;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sync.ControleSincronia;

/**
 * Executa na partida a ação do Sync realizada por um jogador
 */
public final class AcaoJogadorExecutor
{

	/**
	 * Mesa de jogo
	 */
	public final PartidaView mesaView;

	/**
	 * Assentos dos jogadores por vaga
	 */
	public final HashMap<Integer, AssentoJogadorDTO> assentos;

	/**
	 * Ação do sync que deve ser EXECUTADA
	 */
	public final AcaoRealizadaDTO acaoRealizada;

	/**
	 * Total de jogadores da partida
	 */
	public final int totalJogadores;	
	
	/**
	 * Número de vagas disponíveis
	 */
	public final int numVagas;

	/**
	 * Posição do jogador que está executando a ação
	 */
	public final PosicaoJogadorEnum posicao;

	/**
	 * Tipo do personagem do jogador
	 */
	public final TipoPersonagemEnum tipoPersonagem;

	/**
	 * Resposta do jogador se esta ação for ACEITAR, CORRER, DESAFIAR ou TRUCAR
	 */
	public ResponderApostaVO.TipoRespostaEnum respostaAcao;

	/**
	 * Se jogador pertence ao mesmo time do user logado
	 */
	public boolean ehMesmaEquipe;

	/**
	 * Se a animação da ação deste jogador já foi executada
	 */
	public boolean jaExecutou;

	/**
	 * Indica se é para indicar o animador (seta) no jogador mostrando que bot realizou a ação
	 */
	public final boolean indicarBot;

	/**
	 * Tempo mínimo para executar uma ação (depois que a animação terminar)
	 */
	public final Timer timer;

	/**
	 * Indica que é para parar de esperar a finalização da execução desta ação
	 */
	public volatile boolean finalizarAcao;

	/**
	 * Indica que esta ação já foi finalizada
	 */
	public boolean finalizada;

	/**
	 * Indica que a fala do jogador já terminou
	 */
	private volatile boolean falaConcluida;
	
	/**
	 * Construtor
	 * 
	 * @param acao ação 
	 * 
	 */
	public AcaoJogadorExecutor(final PartidaView mesaView, final int totalJogadores, final int numVagas, final boolean indicarBot, final AcaoRealizadaDTO acao)
	{
		this.indicarBot = indicarBot;
		timer = new Timer();
		this.mesaView = mesaView;
		this.totalJogadores = totalJogadores;
		this.numVagas = numVagas;
		this.assentos = SeatUtils.seatsByNumber(numVagas, totalJogadores);
		this.acaoRealizada = acao;
		jaExecutou = false;
		finalizarAcao = false;
		finalizada = false;
		timer.started = false;

		// numVaga must be a key of the seat map built from numVagas and totalJogadores. Otherwise
		// get returns null and getPosicao throws NullPointerException.
		final var jogador = assentos.get(acao.getNumVaga());
		posicao = jogador.getPosicao();
		
		this.tipoPersonagem = mesaView.obterTipoPersonagemDaPosicao(posicao);

		respostaAcao = null;
		switch(acao.getTipoAcaoEmpilhavel()) 
		{
		case TRUCAR:
		case CORRER:
		case ACEITAR:
		case DESAFIAR:
			// TRUCAR and DESAFIAR both become the DESAFIAR response. Every other action type
			// leaves respostaAcao null.
			respostaAcao = acao.getTipoAcaoEmpilhavel() == null ? null
				: switch(acao.getTipoAcaoEmpilhavel())
				{
				case TRUCAR:
				case DESAFIAR:
					yield ResponderApostaVO.TipoRespostaEnum.DESAFIAR;
				case ACEITAR:
					yield ResponderApostaVO.TipoRespostaEnum.ACEITAR;
				case CORRER:
					yield ResponderApostaVO.TipoRespostaEnum.CORRER;
				default: 
					{ yield null; }
				};
			break;
		default:
		}
		
		// Starts as same team and flips for opponents. In individual mode only FRENTE is an
		// opponent; in doubles DIREITA and ESQUERDA are; with any other player count DIREITA,
		// ESQUERDA and FRENTE all are.
		ehMesmaEquipe = true;
		if ((totalJogadores == ModoJogoEnum.INDIVIDUAL.getTotalJogadores() && posicao.equals(PosicaoJogadorEnum.FRENTE)) ||
				(totalJogadores == ModoJogoEnum.DUPLAS.getTotalJogadores() && (posicao.equals(PosicaoJogadorEnum.DIREITA) || posicao.equals(PosicaoJogadorEnum.ESQUERDA))) ||				
				(totalJogadores != ModoJogoEnum.INDIVIDUAL.getTotalJogadores() && totalJogadores != ModoJogoEnum.DUPLAS.getTotalJogadores() && (posicao.equals(PosicaoJogadorEnum.DIREITA) || posicao.equals(PosicaoJogadorEnum.ESQUERDA) || posicao.equals(PosicaoJogadorEnum.FRENTE))))
		{
			ehMesmaEquipe = false;
		}
	}

    /**
     * Every branch guards its side effects with jaExecutou, so repeated calls start the animation
     * or speech only once. Later calls only check again whether the action can finish.
     */
    public final void executarAcao()
	{
		if(acaoRealizada != null)
		{
			// getTipoAcaoEmpilhavel() must not be null; name() here would throw before any branch
			// runs.
			FirebaseCrashlytics.getInstance().log("executarAcao " + acaoRealizada.getTipoAcaoEmpilhavel().name() + " numVaga " + acaoRealizada.getNumVaga() + " acao.getId(): " + acaoRealizada.getId());
			acaoRealizada.getTipoAcaoEmpilhavel().name();

			if (indicarBot && !jaExecutou && acaoRealizada.isBot())
			{
				mesaView.indicarBotJogouParaJogador(posicao);
			}
	
			switch (acaoRealizada.getTipoAcaoEmpilhavel())
			{
				case MOSTRAR_CARTAS_FINAL:
				{
					final Map<String, String> mapParametros = acaoRealizada.getCopiaParametros();

					final Gson gson = GsonBuilderFactory.criarGsonBuilder().create();

					// A Type carrying the element class is passed so Gson builds CartaNaMaoDTO
					// elements; a raw List type would yield generic maps instead.
					Type type = new ListaCartasNaMaoTypeToken().getType();
					List<CartaNaMaoDTO> listaCartasNaMao = gson.fromJson(mapParametros.get(ParametrosAcaoEnum.JSON_LISTA_CARTAS_NA_MAO.name()), type);

					final PartidaView partida = mesaView;
					final PosicaoJogadorEnum posicaoJogador = posicao;

					if (!jaExecutou)
					{
						jaExecutou = true;
																	
						finalizarAcao = false;

						// Vincula todas as cartas antes de exibir a animação
						for (CartaNaMaoDTO cartaNaMaoDto : listaCartasNaMao)
						{
							partida.vincularCartaNaView(cartaNaMaoDto.getCartaId(), cartaNaMaoDto.getCartaTipo(),
									cartaNaMaoDto.getCartaNaipe(), cartaNaMaoDto.isCartaManilha(), cartaNaMaoDto.getPosicaoNaMao(),
									posicaoJogador);
						}

						final ArrayList<Integer> indicesCartas = new ArrayList<Integer>();
						indicesCartas.add(0);
						indicesCartas.add(1);
						indicesCartas.add(2);

						partida.mostrarCartasDaPosicao(posicaoJogador, new CallbackCartasMao()
						{
							@Override
							public void success()
							{					
								// The action becomes ready when the reveal animation reports
								// success or error.
								finalizarAcao = true;
							}
	
							@Override
							public void error(final String msgError)
							{
								mesaView.registrarEventoFalhas(AnaliseEventosCategoria.ERRO, msgError, null);
								finalizarAcao = true;
							}
						}, indicesCartas, false);							
					}
				}
				break;
				case CARTA_ESPECIAL:
					{
						final Map<String, String> mapParametros = acaoRealizada.getCopiaParametros();
						final int numVaga = acaoRealizada.getNumVaga();

						if (!jaExecutou)
						{
							// valueOf throws if the parameter is missing or is not a constant
							// name.
							final TipoCartaEspecialEnum tipoCartaEspecial = TipoCartaEspecialEnum.valueOf(mapParametros.get(ParametrosAcaoEnum.ENUM_TIPO_CARTA_ESPECIAL.name()));
							final PosicaoJogadorEnum posicaoJogador = assentos.get(numVaga).getPosicao();
							final String posicaoCartaNaMao = mapParametros.get(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO.name());
							
							tipoCartaEspecial.name();
							posicaoJogador.name();

							{
								final CallbackCartasMao callback = new CallbackCartasMao()
								{
									@Override
									public void success()
									{
										finalizarAcao = true;
									}
			
									@Override
									public void error(final String msgError)
									{
										mesaView.registrarEventoFalhas(AnaliseEventosCategoria.ERRO, msgError, null);
										
									}
								};
			
								// Chama versão cartas especiais sobre jogador
								if (mapParametros.containsKey(ParametrosAcaoEnum.INT_VAGA_JOGADOR_ALVO.name()))
								{
									final int vagaJogadorAlvo = Integer.valueOf(mapParametros.get(ParametrosAcaoEnum.INT_VAGA_JOGADOR_ALVO.name()));
									// Integer.valueOf throws NumberFormatException if
									// INT_CARTA_POSICAO_MAO is missing or not a number.
									this.mesaView.jogarCartaEspecialSobrejogador(posicaoJogador, Integer.valueOf(posicaoCartaNaMao), tipoCartaEspecial, vagaJogadorAlvo, callback);
								}
								else
								// Chama versão cartas especiais na mesa
								{
									this.mesaView.jogarCartaEspecialMeioDaMesa(posicaoJogador, Integer.valueOf(posicaoCartaNaMao), tipoCartaEspecial, callback);
								}
								
								// Set only after the play call returns, so an exception from
								// parsing or from the view leaves jaExecutou false.
								jaExecutou = true;
							}
						}
					}
					break;
				case JOGAR_CARTA:
				{
					final String cartaId = acaoRealizada.obterParametro(ParametrosAcaoEnum.STR_ID_CARTA);
					final String cartaTipo = acaoRealizada.obterParametro(ParametrosAcaoEnum.STR_CARTA_TIPO);
					final String naipeName = acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_CARTA_NAIPE);
		
					if (naipeName == null)
					{
						throw new excecoes.AvatarException("Naipe nulo!! Carta id:" + cartaId + " carta tipo:" + cartaTipo + " naipeName:" + naipeName);
					}
		
					// valueOf throws IllegalArgumentException for an unknown suit name. The null
					// case is rejected just above with a clearer message.
					final NaipeEnum naipe = NaipeEnum.valueOf(naipeName);
		
					// Boolean.valueOf treats a missing parameter as false, whereas Integer.valueOf
					// below throws NumberFormatException.
					final boolean cartaEncoberta = Boolean.valueOf(acaoRealizada.obterParametro(ParametrosAcaoEnum.BOOL_CARTA_ENCOBERTA));
					final boolean cartaManilha = Boolean.valueOf(acaoRealizada.obterParametro(ParametrosAcaoEnum.BOOL_CARTA_MANILHA));
					final int posicaoCartaNaMao = Integer.valueOf(acaoRealizada.obterParametro(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO));
					final String motivoCarta = acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_MOTIVO_MOTIVO_CARTA);
		
					final PosicaoJogadorEnum posicaoJogador = posicao;
		
					final PartidaView partida = mesaView;
					
					boolean debug = partida.getSemaforoView().ocupado;
					
					if (!jaExecutou)
					{	
						posicaoJogador.name();
						naipe.name();
						
						jaExecutou = true;
						finalizarAcao = false;
		
						// Vincula carta antes de exibir a animação
						partida.vincularCartaNaView(cartaId, cartaTipo, naipe, cartaManilha, posicaoCartaNaMao, posicaoJogador);
		
						partida.jogarCartaNaMesa(cartaEncoberta, posicaoCartaNaMao, posicaoJogador);
						partida.limparTextoAcaoJogadores(true);
						
						// Se deve mostrar explicação do jogada IA
						if(motivoCarta != null && Truco.getPreferenciasJogoPersiste().isAnalisarJogadasIA())
						{						
							// Showing the explanation changes views, which Android allows only on
							// the UI thread.
							partida.getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									partida.mostrarExplicacaoCarta(motivoCarta);
								}
							});
							
							// The 4000 ms wait leaves time to read the explanation; without one
							// the wait is 500 ms.
							timer.start(4000);
						}				
						else
						{
							timer.start(500);
						}
					}
					
					// This check runs on every call, not only the first. A JOGAR_CARTA action
					// therefore finishes only when the view semaphore is inactive and the 500 or
					// 4000 ms timer has expired.
					synchronized (ControleSincronia.lockMensagem)
					{	
						debug = partida.getSemaforoView().ocupado;
						
						// Só finaliza a ação se o semáforo da view não estiver ativo
						if (!partida.getSemaforoView().ocupado)
						{
							// Pronto para pular para próxima ação
							finalizarAcao = true;
						}									
					}					
				}
				break;
				case ACEITAR:
				case CORRER:
				case DESAFIAR:
				case TRUCAR:
					{
						final PartidaView partida = mesaView;
						
						// Ignora ação porque já foi processado
						boolean ehIgnorarAcao = false;						
						final int totalVagas = totalJogadores;
						final int numVaga = acaoRealizada.getNumVaga();
						
						if(respostaAcao !=  null)
						{
							final Map<Integer, List<Integer>> mapVagasEquipe1Equipe2 = SeatUtils.teamSeats(totalVagas);
							final int assentoJogador = SeatUtils.teamOf(numVaga);
							final List<Integer> vagasEquipe = mapVagasEquipe1Equipe2.get(assentoJogador);
							final Map<PosicaoJogadorEnum, JogadorView> mapAvatares = partida.getMapaAvataresView();	
							final var mapAssentosPorVaga = SeatUtils.seatsByNumber(numVagas, totalJogadores);

							// Se alguém da mesma equipe já respondeu DESAFIAR, ou ACEITAR quando esta resposta é ACEITAR ou CORRER, ignora ação
							for (int j = 0; j < vagasEquipe.size(); j++)
							{
								final int numVagaEquipe = vagasEquipe.get(j);
								
								final PosicaoJogadorEnum posicaoVagaDesafiada = mapAssentosPorVaga.get(numVagaEquipe).getPosicao();
								final JogadorView avatar = mapAvatares.get(posicaoVagaDesafiada);
								// Every vaga of the team must have an avatar, otherwise
								// getRespostaDefinida is called on null and throws.
								final ResponderApostaVO.TipoRespostaEnum respostaJogadorMesmaEquipe = avatar.getRespostaDefinida();
								
								if (respostaJogadorMesmaEquipe != null)
								{
									// Ignora ação pois já foi respondida a TRUC(OTE)
									if (respostaJogadorMesmaEquipe.equals(ResponderApostaVO.TipoRespostaEnum.DESAFIAR))
									{
										// Se gritou DESAFIAR, não importa o que fizer está desconsiderado
										ehIgnorarAcao = true;										
										break;
									}
									else if (respostaJogadorMesmaEquipe.equals(ResponderApostaVO.TipoRespostaEnum.ACEITAR))
									{
										// Se gritou ACEITAR, só ignora se esta resposta for CORRER ou ACEITAR
										if (respostaAcao.equals(ResponderApostaVO.TipoRespostaEnum.CORRER) ||
												respostaAcao.equals(ResponderApostaVO.TipoRespostaEnum.ACEITAR))
										{
											ehIgnorarAcao = true;										
											break;
										}										
									}
								}
							}														
						}
						
						// An ignored response finishes at once, without speech and without
						// starting the timer, so no minimum delay applies.
						if (ehIgnorarAcao)
						{
							// Ignora a ação
							jaExecutou = true;
							finalizarAcao = true;
						}
						else
						{							
							// valueOf throws if the phrase parameter is missing or is not a
							// constant name.
							final TiposFrasesEnum tiposFrasesEnum = TiposFrasesEnum.valueOf(acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM));
							
							final String comentario = acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_MOTIVO_TRUCO_ENUM);
							
							String explicacao = acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_MOTIVO_RESPOSTA_ENUM); 
							final String probabilidade = acaoRealizada.obterParametro(ParametrosAcaoEnum.INT_PROB_GANHAR_EM_100_NA_VISAO_IA_JOGADOR);
							
							// Null parts become empty. For example, explicacao "A", comentario
							// null and probabilidade "73" give "A-prob73".
							final String explicacao2 = (explicacao == null ? "" : explicacao) + (comentario == null ? "" : comentario) + (probabilidade == null ? "" : "-prob" + probabilidade);
							explicacao = explicacao2;
							
							final boolean fraseAcao = true;
							
							falarJogador(partida, posicao, tiposFrasesEnum, fraseAcao, explicacao);
						}						
					}
					
					break;
				// Jogador faz um sinal
				case SINAL:
					{					
						final TiposSinaisEnum tiposSinaisEnum = TiposSinaisEnum.valueOf(acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM));
						final PosicaoJogadorEnum posicaoJogador = posicao;
						
						if (!jaExecutou)
						{
							jaExecutou = true;
							
							// Se configurado, sinal de manilha só é mostrado para a equipe do usuário
							if (tiposSinaisEnum.isSinalManilha() && Truco.getPreferenciasJogoPersiste().isSinalManilhaSomenteEquipe())
							{
								if (!ehMesmaEquipe)
								{
									// Já considera ação como finalizada
									finalizarAcao = true;
								}
								else
								{
									finalizarAcao = false;
									// Always false in this branch, because the signal here is
									// always a manilha signal.
									final boolean exibirTreinamento = !tiposSinaisEnum.isSinalManilha();
									final CallbackSinal callback = new CallbackSinal(this);
									mesaView.fazerSinal(posicaoJogador, tiposSinaisEnum, exibirTreinamento, callback);
								}	
							}
							else
							{
								finalizarAcao = false;
								final boolean exibirTreinamento = !tiposSinaisEnum.isSinalManilha();
								final CallbackSinal callback = new CallbackSinal(this);
								mesaView.fazerSinal(posicaoJogador, tiposSinaisEnum, exibirTreinamento, callback);
							}
						}
					}
					break;
				// Jogador faz um comentário
				case COMENTAR:
					{
						final TiposFrasesEnum tiposFrasesEnum = TiposFrasesEnum.valueOf(acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM));
						
						if (tiposFrasesEnum.equals(TiposFrasesEnum.TEXTO_LIVRE))
						{
							final String textoLivre = acaoRealizada.obterParametro(ParametrosAcaoEnum.STR_TEXTO_LIVRE);
							final PartidaView partida = mesaView;
							final PosicaoJogadorEnum posicaoJogador = posicao;
							
							if (!jaExecutou)
							{
								jaExecutou = true;
								
								final CallbackAnaliseMao callback = new CallbackAnaliseMao()
								{					
									@Override
									public void success(final String mensagem)
									{
										// Pronto para pular para próxima ação
										finalizarAcao = true;
									}
									
									@Override
									public void error(final String mensagemErro)
									{
										mesaView.registrarEventoFalhas(AnaliseEventosCategoria.ERRO, mensagemErro, null);
									}
								};
																
								partida.mostrarTextoLivreJogador(posicaoJogador, textoLivre, callback);
									
								// Free text stays for at least 5000 ms before the action may
								// finish.
								timer.start(5000);
							}
						}
						else
						{
							final String textoLivre = "";
							
							final PartidaView partida = mesaView;
							
							final boolean fraseAcao = false;
							
							falarJogador(partida, posicao, tiposFrasesEnum, fraseAcao, textoLivre);
						}
					}				
					break;
				default:
			}
			
			// Speech already ended while the view semaphore was busy
			if (falaConcluida && !finalizarAcao && !mesaView.getSemaforoView().ocupado)
			{
				finalizarAcao = true;
			}

			// Completion happens at most once: only after some branch has set finalizarAcao, and
			// only when the timer was never started or has expired. Actions that never start the
			// timer finish as soon as finalizarAcao is true.
			if (finalizarAcao && !finalizada)
			{
				if(!timer.started || timer.isExpired())
				{ 
					// SINAL and COMENTAR leave the player's speech visible until completion, so it
					// is cleared here.
					if(acaoRealizada.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.SINAL) ||
						acaoRealizada.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.COMENTAR))
					{
						// Limpa a fala do jogador e a caixa de dialogo
						mesaView.jogadorFezSinal(posicao);
					}
					mesaView.fecharCaixaDeDialogo();
					// Set last so the clean-up above runs only once.
					finalizada = true;
				}
			}
		}
	}

	
	/**
	 * Mostra a fala do jogador
	 * 
	 * @param explicacao texto de explicação da fala
	 * @param fraseAcao indica se é frase de ação (aposta ou resposta)
	 */
	public final void falarJogador(final PartidaView partida, 
								final PosicaoJogadorEnum posicao, 
								final TiposFrasesEnum tiposFrasesEnum,
								final boolean fraseAcao,
								final String explicacao) {
		// Shows the player's speech or text and starts the minimum timer. finalizarAcao becomes
		// true at once when nothing is played, otherwise once the view has reported success and
		// the semaphore is inactive.
		FirebaseCrashlytics.getInstance().log("acao de falar, tiposFrasesEnum:" + tiposFrasesEnum.name() + " fraseAcao: " + fraseAcao);
		tiposFrasesEnum.name();

		final PartidaView partidaP = partida;
		
		// Shares the jaExecutou flag with executarAcao. The bet branch and the non-free-text
		// COMENTAR branch never set it themselves and rely on this method to set it, so it must
		// still be false when they call here.
		if (!jaExecutou)
		{
			jaExecutou = true;
			
			final int TEMPO_PADRAO = 2000;
			
			final int tempoExecutar;
			
			// Se a frase for fraseAcao e o usuário desabilitou "falar ao jogar" ignora
			if (fraseAcao && !Truco.getPreferenciasJogoPersiste().isFalarAoJogar())
			{
				// With speaking disabled for action phrases, no sound plays and the action is
				// ready at once. The avatar text below is still set and the 2000 ms minimum still
				// applies.
				tempoExecutar = TEMPO_PADRAO;
				
				// Pronto para pular para próxima ação
				finalizarAcao = true;
			}
			else
			{		
				// getApplication() must return a Truco instance, otherwise the cast throws
				// ClassCastException.
				PhraseBank adaptador = ((Truco) partida.getActivity().getApplication()).getAdaptadorFalas();
				
				final TipoPersonagemEnum tipoPersonagem = this.tipoPersonagem;
				
				Map<TiposFrasesEnum, SoundInfo> mapPersonagem = null;
				
				if(tipoPersonagem != null)
				{
					mapPersonagem = (Map<TiposFrasesEnum, SoundInfo>) adaptador.phrasesByCharacter.get(tipoPersonagem);
				}
				
				SoundInfo sound = null;
				
				if(mapPersonagem != null)
				{
					sound = mapPersonagem.get(tiposFrasesEnum);
				}
				
				if (sound != null)
				{
					// Even after the speech ends, the action stays pending while the view
					// semaphore is active.
					tempoExecutar = partida.mostrarFalaJogadorComFrase(sound, fraseAcao, posicao, tiposFrasesEnum, explicacao, new CallbackAnaliseMao()
					{
						@Override
						public void success(final String msgSucess)
						{
							falaConcluida = true;
							{	
								// Só finaliza a ação se o semáforo da view não estiver ativo
								if (!partidaP.getSemaforoView().ocupado)
								{
									// Pronto para pular para próxima ação
									finalizarAcao = true;
								}
							}
						}
						
						@Override
						public void error(final String msgError)
						{
							partidaP.registrarEventoFalhas(AnaliseEventosCategoria.ERRO, msgError, null);
						}
					});
				}			
				// Jogador está falando algo sem arquivo de som
				else if (!fraseAcao)
				{				
					// Non-action phrases without a sound are still shown as text, so COMENTAR
					// phrases are always visible.
					tempoExecutar = partida.mostrarFalaJogadorSemSomFrase(fraseAcao, posicao, tiposFrasesEnum, explicacao, new CallbackAnaliseMao()
					{
						@Override
						public void success(final String msgSuccess)
						{							
							falaConcluida = true;
							{									
								// Só finaliza a ação se o semáforo da view não estiver ativo
								if (!partidaP.getSemaforoView().ocupado)
								{
									// Pronto para pular para próxima ação
									finalizarAcao = true;
								}									
							}
						}
						
						@Override
						public void error(final String msgError)
						{
							partidaP.registrarEventoFalhas(AnaliseEventosCategoria.ERRO, msgError, null);
						}
					});
				}
				//Não encontrou arquivo de som para fraseAcao
				else
				{
					// An action phrase with no sound for this character is not shown as silent
					// text; it only waits the 2000 ms default.
					tempoExecutar = TEMPO_PADRAO;
					
					// Pronto para pular para próxima ação
					finalizarAcao = true;					
				}
			}
			
			// Se é frase de ação, mostra o texto da ação no avatar do jogador
			if(fraseAcao)
			{
				// posicao must have an avatar in the map, otherwise get returns null and the next
				// call throws.
				final JogadorView jogadorAvatar = mesaView.getMapaAvataresView().get(posicao);
				jogadorAvatar.naoMostrarContagem();
				final ResponderApostaVO.TipoRespostaEnum respostaDefinida = respostaAcao;
				final TiposTrucoEnum tiposTrucoEnum = tiposFrasesEnum.getTiposTruco(); 
				final Resources resources = mesaView.getActivity().getResources();
				// The avatar label follows respostaAcao, not the phrase. ACEITAR and CORRER have
				// fixed texts, with the partner-decides text for the CORRER_PARCEIRO_DECIDE
				// phrases. DESAFIAR uses the bet level of the phrase. A null result is passed on
				// as is.
				final String mensagem = respostaDefinida == null ? null
						: (switch(respostaDefinida)
						{
						case ACEITAR:
							yield resources.getString(R.string.aceito);
						case CORRER:
							yield switch(tiposFrasesEnum)
							{
							case CORRER_PARCEIRO_DECIDE_1:
							case CORRER_PARCEIRO_DECIDE_2:
							case CORRER_PARCEIRO_DECIDE_3:
								yield resources.getString(R.string.corro_parceiro_pode_decide);
							default:
								{ yield resources.getString(R.string.correr); }
							};
						case DESAFIAR:
							if(tiposTrucoEnum == null)
							{
								yield null;
							}
							else
							{
								yield (switch (tiposTrucoEnum)
								{
								case TRUCO:
									yield resources.getString(R.string.truc);
								case SEIS:
									yield resources.getString(R.string.seis);
								case NOVE:
									yield resources.getString(R.string.nov);
								case DOZE:
									yield resources.getString(R.string.doce);
								default:
									{ yield null; }
								});
							}
						default:
							{ yield null; }
						});
				jogadorAvatar.definirTextoAcao(mensagem, respostaAcao);
			}

			// Tempo mínimo de 2 segundos
			final int tempoFinal = tempoExecutar >= TEMPO_PADRAO ? tempoExecutar : TEMPO_PADRAO;
			// The wait is never shorter than TEMPO_PADRAO. A speech returning 1200 ms still waits
			// 2000 ms, while a speech returning 3500 ms waits 3500 ms.
			timer.start(tempoFinal);
		}
	}	
}
