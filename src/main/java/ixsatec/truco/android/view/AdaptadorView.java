/*
 * Turns table-level calls from the game logic into changes on the truco table's screen: card
 * sprites, player avatars, speech balloons, the signals and chat panel, the scoreboard and the
 * match-point notice. Most drawing and animation goes through the TrucoSurfaceView found in the
 * fragment's view. The player's buttons and cards go through the TableView installed on that
 * surface. cacheCartaNaMesa links each bound card id to its CartaCanvas and to the position that
 * owns it, so later calls can find a card by id alone; reiniciar empties it between hands. The
 * static ControleSincronia.lock guards card binding, listener installation and action pushes. The
 * per-instance semaforoView.ocupado flag is set while a played card or special card animates.
 * Animation-driven methods wrap the caller's AcaoAnimacaoCartas in an Animation.AnimationListener
 * whose onAnimationEnd calls executar(). The constructor needs an already measured and loaded
 * surface, and the deck must be built before any card id is bound.
 */
package ixsatec.truco.android.view;

import app.truco.DeckManager;
import app.truco.table.DualHashMapHolder;
import componentes.PlacarComponentes;
import app.truco.table.TableImages;
import app.truco.ui.ButtonClickListener;
import app.truco.ui.CardClickListener;
import app.truco.ui.TableView;
import app.truco.ui.ViewUpdateTask;
import app.truco.view.JogadorView;
import app.truco.view.PartidaView;
import app.obvino.EmpilhadorAcoes;
import app.som.SoundInfo;
import app.som.SoundManager;
import app.speech.PhraseBank;
import app.work.WorkDao;
import app.util.MensagemUtil;

import app.mesa.MesaCallback;

import excecoes.AvatarException;

import statemachine.BaseState;

import registro.ActivityLogger;

import framework.view.ActivityRegistry;
import framework.view.Sprite;

import animacao.AcaoAnimacaoCartas;
import eventos.AvisoDialogo;

import sync.ControleSincronia;
import sync.ControleSincronia;

import telemetry.AnalyticsLogger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.ContextoAtivarTrucarLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarCartaEspecialLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ComentarioSinalPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import game.truco.ScoreBoard;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.EmJogoFragment;
import ixsatec.truco.android.fragments.MatchPointFragment;
import ixsatec.truco.android.view.GerenciadorMedidas.PosicoesCartasEnum;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.carta.CartaEspecialCanvas;
import ixsatec.truco.android.view.mesa.EstadoVisualizacao;
import ixsatec.truco.android.view.sinais.InteracoesEmJogoAdapater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

/**
 * One instance serves one table: the constructor below fills every field, and every later call
 * reads the same surface, cache, deck and player map.
 */
public class AdaptadorView implements PartidaView {

    /**
     * For each listed position, shows the given countdown on that avatar or hides it. Every listed
     * position must have an avatar in the surface's map; a missing one gives a null JogadorView
     * here.
     */
    @Override
    public void contagemSobreAvatar(List<PosicaoJogadorEnum> listaPosicoesJogadores, int contagem, boolean mostrar) {
        // The same value of contagem and mostrar applies to every position in the list.
        for (PosicaoJogadorEnum posicao : listaPosicoesJogadores) {
            JogadorView jogador = trucoSurfaceView.getMapaAvatares().get(posicao);
            if (mostrar) {
                jogador.mostrarContagem(contagem);
            } else {
                jogador.naoMostrarContagem();
            }
        }
    }

    /**
     * Wraps the optional callback in an animation listener only when one was given, so a null
     * callback sends a null listener to the surface.
     */
    @Override
    public void guardarCartasDaPosicao(List<PosicaoJogadorEnum> jogadoresRemocao, AcaoAnimacaoCartas callbackAnimation) {
        Animation.AnimationListener animationListener = null;

        //Descobrir se foi me enviado uma callback
        if (callbackAnimation != null) {
            animationListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation p1) {

                }

                @Override
                public void onAnimationRepeat(Animation p1) {

                }

                @Override
                public void onAnimationEnd(Animation p1) {
                    // The listener is built only when callbackAnimation is non-null, so this check
                    // never finds null.
                    if (callbackAnimation != null) {
                        callbackAnimation.executar();
                    }
                }
            };
        }

        // 0.5f is the same animation factor that mostrarCartasDaPosicao and
        // mostrarCartasDeOutrosJogadores pass to the surface.
        trucoSurfaceView.guardarCartasDoJogador(jogadoresRemocao, 0.5f, animationListener);
    }

    /**
     * Does the same as guardarCartasDaPosicao: the whole list goes in one call to
     * guardarCartasDoJogador, with the same 0.5f factor and the same optional end callback.
     */
    @Override
    public void guardarCartasDasPosicoes(List<PosicaoJogadorEnum> listaPosicoesJogadores, AcaoAnimacaoCartas callbackAnimation) {
        Animation.AnimationListener animationListener = null;

        //Descobrir se foi me enviado uma callback
        if (callbackAnimation != null) {
            animationListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation p1) {

                }

                @Override
                public void onAnimationRepeat(Animation p1) {

                }

                @Override
                public void onAnimationEnd(Animation p1) {
                    if (callbackAnimation != null) {
                        callbackAnimation.executar();
                    }
                }
            };
        }

        trucoSurfaceView.guardarCartasDoJogador(listaPosicoesJogadores, 0.5f, animationListener);
    }

    /**
     * Gathers the played cards by id from the cache, turns off their highlight and moves them
     * together to the middle of the table at factor 1.0f. When the move ends, each is turned face
     * down and then the callback runs. Every id must have been bound through
     * definirCartaPAraJogador since the last reiniciar, or the lookup returns null and the
     * highlight call fails.
     */
    @Override
    public void moverCartasParaHistorico(List<String> cardIds, AcaoAnimacaoCartas animationListener) {
        ArrayList<Sprite> cartas = new ArrayList<Sprite>();
        // Second name for the same list, read by the end listener; the cards are turned over only
        // after the move finishes.
        List<Sprite> cartasJogadas = cartas;
        for (String cardId : cardIds) {
            CartaCanvas carta = (CartaCanvas) cacheCartaNaMesa.first.get(cardId);
            carta.setDestacado(false, null);
            cartas.add(carta);
        }

        // Flipping happens on onAnimationEnd, so the cards travel face up and turn over at the
        // destination.
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                for (Sprite carta : cartasJogadas) {
                    ((CartaCanvas) carta).setVirada(true);
                }

                // The caller's callback runs after the cards are face down, so its next step sees
                // them turned over.
                if (animationListener != null) {
                    animationListener.executar();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        //Mandar cartas para o centro da mesa
        trucoSurfaceView.animMoverJuntosPara(cartas, PosicoesCartasEnum.CARTA_MEIO, 1.0f, listener);
    }

    /**
     * For each common box and then each manilha box, looks up the rank of the box's first card
     * model, reads the size of the id list at that rank, and asks the box for its card type; none
     * of the results is kept. Each box must hold at least one card, or get(0) throws
     * IndexOutOfBoundsException, and each rank must be present in idsPorOrdem.
     */
    public void debugarConfiguracaoBaralho() {
        ConfiguracaoBaralhoPO configuracaoBaralho = baralho.configuracao;

        List<CaixaCartasPO> caixasComuns = configuracaoBaralho.getCaixaComum();
        for (CaixaCartasPO caixa : caixasComuns) {
            int rank = baralho.getRank(((ModeloCartaPO) caixa.getCartas().get(0)).getId());
            ((List) baralho.ordering.idsPorOrdem.get(rank)).size();
            caixa.obterTipoCarta();
        }

        List<CaixaCartasPO> caixasManilhas = configuracaoBaralho.getCaixaManilhas();
        for (CaixaCartasPO caixa : caixasManilhas) {
            int rank = baralho.getRank(((ModeloCartaPO) caixa.getCartas().get(0)).getId());
            ((List) baralho.ordering.idsPorOrdem.get(rank)).size();
            caixa.obterTipoCarta();
        }

    }

    /**
     * Removes the notice only while it is attached. commitAllowingStateLoss lets the removal go
     * through even after the activity has saved its state, where a plain commit would throw
     * IllegalStateException. The field keeps pointing at the removed fragment, and isAdded() turns
     * false after removal, so a second call does nothing.
     */
    @Override
    public void fecharAvisoMatchPoint() {
        if (matchPointFragment != null && matchPointFragment.isAdded()) {
            FragmentManager manager = activity.getSupportFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(matchPointFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Clears both the normal and the sixth-sense highlight, then moves the cards together to the
     * middle at factor 0.3f. This is quicker than the 1.0f used by moverCartasParaHistorico. When
     * the move ends, the cards are turned face down and the callback runs.
     */
    private void moverCartasParaBaralho(List<CartaCanvas> cartas, AcaoAnimacaoCartas animationListener) {

        // A copy typed as Sprite, because animMoverJuntosPara takes a Sprite list.
        final ArrayList<Sprite> cartasJogadas = new ArrayList<Sprite>();
        for (CartaCanvas carta : cartas) {
            carta.setDestacado(false, null);
            carta.setDestaqueSextoSentido(false);
            cartasJogadas.add(carta);
        }

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                for (Sprite carta : cartasJogadas) {
                    ((CartaCanvas) carta).setVirada(true);
                }

                if (animationListener != null) {
                    animationListener.executar();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        trucoSurfaceView.animMoverJuntosPara(cartasJogadas, PosicoesCartasEnum.CARTA_MEIO, 0.3f, listener);
    }

    /**
     * Clears any open balloons, then shows the phrase name above the player's avatar and returns
     * the result of definirFraseJogador. The runnable handed to the surface plays the voice clip
     * only when three things hold: the sound has a resource id, the voices preference is on, and
     * the sound manager is enabled. It then always runs runFinal, which must not be null.
     */
    @Override
    public int mostrarFalaJogadorComFrase(final SoundInfo somInfo, boolean falarTexto, PosicaoJogadorEnum posicaoJogador, TiposFrasesEnum tipoFrase, String popUpImage, Runnable runFinal) {
        fecharCaixaDeDialogo();

        // The priority from SoundInfo is used as a millisecond base for how long the balloon stays
        // up.
        final int somPrioridade = somInfo.priority;

        Runnable runFala = () -> {
            // A null resourceId skips the sound but still reaches runFinal, so callers that wait
            // for it are not left hanging.
            if (somInfo.resourceId != null && Truco.getPreferenciasJogoPersiste().isPersonagensComVoz()) {
                SoundManager som = Truco.getSom();
                if (som.enabled) {
                    som.play(mesaView.getContext(), somInfo.resourceId);
                }
            }

            runFinal.run();
        };

        // Display time is the priority plus one second; for example, a priority of 1500 keeps the
        // balloon up for 2500 ms, and a priority of 0 for 1000 ms.
        int tempoMostrarBala = somPrioridade + 1000;

        return trucoSurfaceView.definirFraseJogador(posicaoJogador, somInfo.name, falarTexto, tempoMostrarBala, popUpImage, runFala);

    }

    /**
     * Creates a fresh TableView bound to this adapter, the table's root view and the given action
     * stacker, and installs it on the surface. Only then are the chat and signal options wired.
     * That order matters because the panel buttons reach the controls through
     * getGerenciadorControles, which reads what the surface holds.
     */
    @Override
    public void definirGerenciadorControlespreencherInteracoesJogador(EmpilhadorAcoes empilhadorJogadasParceiros) {
        //Add the interaction buttons
        TableView gerenciadorControles = new TableView(this, mesaView, empilhadorJogadasParceiros);
        // From here on, getGerenciadorControles returns this new TableView; an earlier one is
        // replaced.
        trucoSurfaceView.definirGerenciadorDeControles(gerenciadorControles);

        definirOpcoesComentariosSinaisChat();
    }

    @Override
    public int getNumVagaJogador() {
        // The player's own seat number, fixed at construction.
        return numVagaJogador;
    }

    /**
     * Rebuilds the deck ordering around the turned card before the surface shows it. Later rank
     * lookups in definirCartaPAraJogador read that ordering, so cards must be bound after this
     * call when the deck uses the vira. The constructor already builds the deck with null when
     * isManilhaVira() is false.
     */
    @Override
    public void definirCartaVira(String cartaIdVira, String tipoCarta, NaipeEnum naipeVira) {
        baralho.buildDeck(cartaIdVira);
        trucoSurfaceView.definirVira(cartaIdVira, tipoCarta, naipeVira);
    }

    /**
     * Shows the current stake on the table's indicator. The update is posted to the TextView's own
     * queue, so it runs on the UI thread whichever thread calls this.
     */
    @Override
    public void definirValorTentos(int valorTentosRodadas) {
        TextView texto = (TextView) mesaView.findViewById(R.id.indicador_valendo_rodada);
        // Copied into a local so the posted Runnable can capture it.
        int finalValorTentosRodadas = valorTentosRodadas;

        texto.post(new Runnable() {
            public void run() {
                texto.setText(String.valueOf(finalValorTentosRodadas));
                texto.setVisibility(View.VISIBLE);

                // Asks for a redraw right after the text and visibility change.
                texto.postInvalidate();
            }
        });

    }

    /**
     * Sends back to the deck only the one card at slot posicaoCarta of that player's hand. The
     * slot must exist in the hand list, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void moverCartasParaBaralhoDaPosicao(PosicaoJogadorEnum posicaoJogador, int posicaoCarta, AcaoAnimacaoCartas animationListener) {
        List<CartaCanvas> cartas = new ArrayList<CartaCanvas>();
        cartas.add(obterCartasDaPosicaoJogador(posicaoJogador).get(posicaoCarta));
        moverCartasParaBaralho(cartas, animationListener);
    }

    @Override
    public void definirMensagemPrincipal(int messageType, String... argsMsg) {
        // The message type and the format arguments go straight to MensagemUtil, with the activity
        // as the context.
        MensagemUtil.mostrarMensagem(activity, argsMsg, messageType);
    }

    /**
     * A win switches off the statistics' ativo flag before the end screen shows. The end screen
     * gets false, false and an empty message, unlike the error path in tratarErroNaRequisicao,
     * which passes true, true and a text.
     */
    @Override
    public void finalizarPartida(boolean ganhou) {
        if (ganhou) {
            Truco.getEstatisticas().ativo = false;
        }

        emJogoFragment.mostrarFinalDaPartida(ganhou, false, false, "");
    }

    @Override
    public void tratarExpirado(MotivoSaiu motivoSaiu) {
        // The exit reason goes to the in-game fragment unchanged.
        emJogoFragment.expirado(motivoSaiu);
    }

    /**
     * Runs one update step and then draws, in that order, so the frame shows the state just
     * processed.
     */
    @Override
    public void atualizarSurfaceView() {
        trucoSurfaceView.process();
        trucoSurfaceView.draw();
    }

    /**
     * Shows a free-text line above a player's avatar for 5000 ms, with no voice and no popup
     * image. The text is checked before anything is logged, so a null text throws AvatarException
     * and leaves the current balloons cleared but nothing new shown.
     */
    @Override
    public void mostrarTextoLivreJogador(PosicaoJogadorEnum posicaoJogador, String textoLivre, Runnable captura) {
        fecharCaixaDeDialogo();

        if (textoLivre == null) {
            throw new AvatarException("textoLivre para o jogador falar está nulo!");
        }

        // Logs the phrase and the position to Crashlytics so a later crash report carries them.
        FirebaseCrashlytics.getInstance().log("mostrarTextoLivreJogador. Frase:" + textoLivre + " posicaoJogador:" + posicaoJogador.name());

        // Wraps captura so the surface gets its own Runnable; captura must be non-null by the time
        // the surface runs it.
        Runnable finalRun = new Runnable() {
            @Override
            public void run() {
                captura.run();
            }
        };

        int duracaoMostrarFrase = 5000;

        trucoSurfaceView.definirFraseJogador(posicaoJogador, textoLivre, false, duracaoMostrarFrase, null, finalRun);
    }

    /**
     * Shows the default phrase for tipoFrase with no sound for 2500 ms and returns the result of
     * definirFraseJogador. It throws AvatarException if the application object has no
     * AdaptadorFalas, even though the phrase itself comes from PhraseBank.
     */
    @Override
    public int mostrarFalaJogadorSemSomFrase(boolean isFalaTruco, PosicaoJogadorEnum posicaoJogador, TiposFrasesEnum tipoFrase, String popUpImage, Runnable runFinal) {
        fecharCaixaDeDialogo();

        if (((Truco) activity.getApplication()).getAdaptadorFalas() == null) {
            throw new AvatarException("AdaptadorFalas está nulo!");
        }

        // The phrase is looked up with the activity as context.
        String frase = PhraseBank.getDefaultPhrase(tipoFrase, activity);

        int duracaoMostrarFrase = 2500;

        // isFalaTruco goes into the same argument slot that mostrarFalaJogadorComFrase fills with
        // falarTexto.
        return trucoSurfaceView.definirFraseJogador(posicaoJogador, frase, isFalaTruco, duracaoMostrarFrase, popUpImage, runFinal);
    }

    /**
     * The motive name is shown as plain words, e.g. MAIOR_QUE_MATA as "maior que mata".
     */
    @Override
    public void mostrarExplicacaoCarta(String motivoCarta) {
        // toLowerCase() here uses the device's default locale.
        android.widget.Toast.makeText(activity, motivoCarta.replace('_', ' ').toLowerCase(), android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard at once, then 100 ms later redraws the table from the main looper.
     */
    @Override
    public void removerFocoMensagemChat() {
        getActivity().ocultarTeclado();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The redraw takes the shared lock and first checks that the table view is still
                // attached, since the fragment may have gone in the 100 ms.
                synchronized (ControleSincronia.lock) {
                    if (mesaView != null && mesaView.isAttachedToWindow()) {
                        mesaView.invalidate();
                    }
                }
            }
        }, 100);
    }

    /**
     * Pushes a COMENTAR action for the chat-like semantics and refuses any semantics outside the
     * two groups in the switch. The six decision semantics, such as TRUCAR or ACEITAR, push
     * nothing here, yet still get the button refresh, the EM_JOGO state and the keyboard hide that
     * follow. For example, the VAMOS_CORRER button calls this with VAMOS_CORRER_1 and null text.
     * That gives a map with only the phrase type and semantics names, with no text or language
     * entry.
     */
    @Override
    public void enviarComentario(SemanticaParaFraseEnum semanticaParaFraseEnum, TiposFrasesEnum tiposSinalEnum, String textoLivre) {
        TableView gerenciadorControles = getGerenciadorControles();
        WorkDao enviadorAcoes = gerenciadorControles.actionSender;
        // gerenciadorControles and its actionSender are read before the lock is taken, so the
        // controls must already be installed.
        synchronized (ControleSincronia.lock) {
            // The push runs under ControleSincronia.lock, the same lock habilitarVezDeJogar holds while it
            // installs listeners. The button refresh and view-state change run after the lock is
            // released.
            switch (semanticaParaFraseEnum) {
                case TRUCAR:
                case DESAFIAR:
                case CORRER:
                case CORRER_PARCEIRO_DECIDE:
                case ACEITAR:
                case JOGAR_MATCH_POINT:
                    break;
                case VAMOS_CORRER:
                case ESNOBAR_CARTA:
                case ESNOBAR_VITORIA:
                case PROVOCAR_JOGADOR:
                case ENTENDER_BLEFE:
                case ELOGIAR:
                case TEXTO_LIVRE: {
                    HashMap parametros = new HashMap();
                    // Text and language are added only for a non-null, non-empty text; an empty
                    // string is treated like null.
                    if (textoLivre != null && textoLivre.length() > 0) {
                        parametros.put(ParametrosAcaoEnum.STR_TEXTO_LIVRE.name(), textoLivre);
                        // The language is the default locale's language code in lower case.
                        parametros.put(ParametrosAcaoEnum.STR_IDIOMA.name(),
                                Locale.getDefault().getLanguage().toLowerCase());
                    }
                    parametros.put(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM.name(), tiposSinalEnum.name());
                    parametros.put(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM.name(), semanticaParaFraseEnum.name());
                    ((EmpilhadorAcoes) enviadorAcoes.empilhador).empilhar(TipoAcaoEmpilhavelEnum.COMENTAR, false, parametros);
                    FirebaseCrashlytics.getInstance().log("listenerComentar COMENTAR tiposSinaisEnum:" + tiposSinalEnum.name()
                            + " semanticaParaFraseEnum:" + semanticaParaFraseEnum.name());
                    break;
                }
                default:
                    // Throwing here leaves the synchronized block, so the lock is released and the
                    // refresh and state change below do not run.
                    throw new AvatarException("Listener comentar para uma semantica invalida:" + semanticaParaFraseEnum.name());
            }
        }
        gerenciadorControles.refreshButtons();
        trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
        //Esconder formulario e teclado para digitar
        removerFocoMensagemChat();
    }

    @Override
    public TableView getGerenciadorControles() {
        // Returns what the surface holds, installed by
        // definirGerenciadorControlespreencherInteracoesJogador.
        return trucoSurfaceView.getGerenciadorControles();
    }

    /**
     * Pushes a SINAL action whose only parameter is the signal name, then refreshes the buttons,
     * sets EM_JOGO and hides the keyboard, as enviarComentario does. The four suit rows in the
     * signals panel call this with their special signals.
     */
    public void enviarSinal(TiposSinaisEnum tiposSinaisEnum) {
        TableView gerenciadorControles = getGerenciadorControles();
        WorkDao enviadorAcoes = gerenciadorControles.actionSender;
        // The push runs under the same lock as the listener installation in habilitarVezDeJogar.
        synchronized (ControleSincronia.lock) {
            HashMap parametros = new HashMap();
            parametros.put(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM.name(), tiposSinaisEnum.name());
            ((EmpilhadorAcoes) enviadorAcoes.empilhador).empilhar(TipoAcaoEmpilhavelEnum.SINAL, false, parametros);
            FirebaseCrashlytics.getInstance().log("listenerSinal SINAL tiposSinaisEnum:" + tiposSinaisEnum.name());
        }
        gerenciadorControles.refreshButtons();
        trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
        //Esconder formulario e teclado para digitar
        removerFocoMensagemChat();
    }

    /**
     * Binds a card id to the sprite at its hand slot without forcing replacement, so an id already
     * cached keeps its sprite. The call fails if type, suit or owner differ from the cached ones.
     * For the main player the resulting sprite is also added to the controls' card list, which
     * habilitarVezDeJogar and desabilitarAcoes walk.
     */
    @Override
    public void vincularCartaNaView(String cartaId, String tipoCarta, NaipeEnum naipe, boolean manilha, int
            posicaoOrdemNaMao, PosicaoJogadorEnum posicaoJogador) {

        Objects.toString(posicaoJogador);
        CartaCanvas carta = definirCartaPAraJogador(cartaId, tipoCarta, naipe, manilha, posicaoOrdemNaMao, posicaoJogador, false);

        if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
            TableView gerenciadorControles = getGerenciadorControles();
            gerenciadorControles.cartas.add(carta);
        }
    }

    @Override
    public void preparararParaEntregarCartasEspeciais() {

        // Resets the special cards on the surface before new ones are dealt.
        trucoSurfaceView.reinicarCartasEspeciais();

    }

    /**
     * Returns the sprite for a card id, keeping the cache consistent. An id not yet cached takes
     * the sprite at the hand slot, gets its identity, rank and ordering, and is recorded with its
     * owner. forcarSubstituicao redoes the same for an id already cached. Otherwise the cached
     * sprite is returned after checking that it matches. The whole lookup and update runs under
     * ControleSincronia.lock.
     */
    private CartaCanvas definirCartaPAraJogador(String cartaId, String tipoCarta,
                                                NaipeEnum naipe, boolean manilha, int posicaoOrdemNaMao, PosicaoJogadorEnum posicaoJogador, boolean forcarSubstituicao) {

        synchronized (ControleSincronia.lock) {

            // The position's sprite list must exist, and posicaoOrdemNaMao must be a valid index
            // in it for the two binding branches.
            List<CartaCanvas> cartasDaPosicao = trucoSurfaceView.getMapaCartasJogadores().get(posicaoJogador);

            CartaCanvas carta;

            if (!cacheCartaNaMesa.first.containsKey(cartaId)) {
                FirebaseCrashlytics.getInstance().log("Carta NAO está no cache cartaId:" + cartaId);
                carta = cartasDaPosicao.get(posicaoOrdemNaMao);

                // The rank comes from the deck ordering, so definirCartaVira or the constructor
                // must have built the deck first.
                int mRank = baralho.getRank(cartaId);
                // The ordering value is how many ids the deck lists at that rank; for example,
                // with three ids stored at rank r it is 3.
                int ordering = ((List) baralho.ordering.idsPorOrdem.get(mRank)).size();

                carta.definirCarta(cartaId, naipe, tipoCarta, manilha, mRank, ordering);
                // Both maps are keyed by the same id, the sprite in first and the owning position
                // in second, and they are always written together.
                cacheCartaNaMesa.first.put(cartaId, carta);
                cacheCartaNaMesa.second.put(cartaId, posicaoJogador);
            } else if (forcarSubstituicao) {
                FirebaseCrashlytics.getInstance().log("Carta está no cache e será substituída cartaId:" + cartaId);
                carta = cartasDaPosicao.get(posicaoOrdemNaMao);

                int mRank = baralho.getRank(cartaId);
                int ordering = ((List) baralho.ordering.idsPorOrdem.get(mRank)).size();

                carta.definirCarta(cartaId, naipe, tipoCarta, manilha, mRank, ordering);
                cacheCartaNaMesa.first.put(cartaId, carta);

                cacheCartaNaMesa.second.put(cartaId, posicaoJogador);

            } else {
                carta = (CartaCanvas) cacheCartaNaMesa.first.get(cartaId);

                FirebaseCrashlytics.getInstance().log("Carta " + cartaId + " está no cache. Tipo:" + carta.getTipo() + " naipe:" + carta.getNaipe().name());

                // The type is compared ignoring case and the suit by equals; either difference
                // means two cards share one id, which is refused.
                if (!carta.getTipo().equalsIgnoreCase(tipoCarta) || !carta.getNaipe().equals(naipe)) {
                    throw new AvatarException("A carta definida no cache não é a mesma, porém tem o mesmo id: " + cartaId + " Cache-Tipo:" + carta.getTipo() + " cache-naipe:" + carta.getNaipe().name() + " Tipo:" + tipoCarta + " naipe:" + naipe);
                }

                // The same card bound for a second position is refused, so one id stays with one
                // owner until reiniciar clears the cache.
                PosicaoJogadorEnum donoCarta = (PosicaoJogadorEnum) cacheCartaNaMesa.second.get(cartaId);
                if (!donoCarta.equals(posicaoJogador)) {
                    throw new AvatarException("A carta que está no cache é a mesma, mas está definida para outro jogador:" + donoCarta.name() + " jogadorVinculando:" + posicaoJogador.name());
                }

            }

            return carta;
        }
    }

    /**
     * Passes the bot status to the avatar. A definitive change is reported only once: when the
     * avatar is already a bot, a later definitive status returns early. A status that is not
     * definitive always reaches jogadorOnlineVirouBot with false. For example, three definitive
     * updates in a row give one call with true and two early returns.
     */
    @Override
    public void atualizarConexoesJogadores(PosicaoJogadorEnum posicaoJogador, SituacaoConexaoJogadorDTO situacaoConexao) {
        JogadorView jogadorView = trucoSurfaceView.getMapaAvatares().get(posicaoJogador);

        boolean virouBotDefinitivamente = false;
        if (situacaoConexao.isVirouBotDefinitivamente()) {

            if (jogadorView.isVirouBot()) {
                return;
            }

            virouBotDefinitivamente = true;

        }

        jogadorView.jogadorOnlineVirouBot(virouBotDefinitivamente);
    }

    /**
     * Wires the signals and chat panel on the UI thread. The lock is held while the Runnable is
     * handed to runOnUiThread. When this is called on the UI thread, Android runs the Runnable at
     * once, still inside the lock; from another thread it runs later, after the lock is released.
     */
    @Override
    public void definirOpcoesComentariosSinaisChat() {
        synchronized (ControleSincronia.lock) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //Interacoes em jogo
                    RecyclerView list = (RecyclerView) mesaView.findViewById(R.id.interacoes_em_jogo_listview);

                    final View personagemSinais = mesaView.findViewById(R.id.linearlayout_logo_sinais);
                    // The logo works as a toggle: it returns to the game when the panel is open
                    // and opens the panel otherwise, judged by the list's visibility.
                    personagemSinais.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isSinaisAberto()) {
                                voltarParaEmJogo();
                            } else {
                                abrirSinais();
                            }
                        }
                    });

                    // The stored selection is filtered by the current emoji and comment
                    // preferences before it reaches the adapter.
                    List<ComentarioSinalPO> emojis = Truco.getInteracoesSelecionadasPersistentes().getComentarioSinais();
                    emojis = filtrarComentariosPreferencia(emojis);

                    // The adapter gets this AdaptadorView, so item taps can reach enviarSinal and
                    // enviarComentario.
                    InteracoesEmJogoAdapater interacoesEmJogo = new InteracoesEmJogoAdapater(AdaptadorView.this, emojis);

                    getActivity();
                    list.setLayoutManager(new LinearLayoutManager(getActivity()));

                    list.setAdapter(interacoesEmJogo);

                    mesaView.findViewById(R.id.linearlayout_textview_sinal_pauis).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            enviarSinal(TiposSinaisEnum.SINAL_ESPECIAL_PAUS);
                        }
                    });

                    mesaView.findViewById(R.id.linearlayout_textview_sinal_copas).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            enviarSinal(TiposSinaisEnum.SINAL_ESPECIAL_COPAS);
                        }
                    });

                    mesaView.findViewById(R.id.linearlayout_textview_sinal_espadas).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            enviarSinal(TiposSinaisEnum.SINAL_ESPECIAL_ESPADAS);
                        }
                    });

                    mesaView.findViewById(R.id.linearlayout_textview_sinal_ouros).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            enviarSinal(TiposSinaisEnum.SINAL_ESPECIAL_OUROS);
                        }
                    });

                    // The VAMOS_CORRER shortcut is hidden for online friendly matches and when the
                    // player count equals the total of the INDIVIDUAL mode. modalidadeJogo and
                    // mapaJogadores must be non-null here. mapaJogadores stays null when the
                    // constructor found an empty team.
                    boolean naoMostrarBotaoVamosCorrer = false;
                    if (modalidadeJogo.equals(ModalidadeJogo.AMISTOSO_ONLINE)
                            || mapaJogadores.size() == ModoJogoEnum.INDIVIDUAL.getTotalJogadores()) {
                        naoMostrarBotaoVamosCorrer = true;
                    }

                    if (naoMostrarBotaoVamosCorrer) {
                        mesaView.findViewById(R.id.linearlayout_textview_vamos_correr).setVisibility(View.GONE);
                    } else {
                        mesaView.findViewById(R.id.linearlayout_textview_vamos_correr).setVisibility(View.VISIBLE);

                        // The listener is set only when the row is shown; hiding it leaves any
                        // earlier listener in place.
                        mesaView.findViewById(R.id.linearlayout_textview_vamos_correr).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                enviarComentario(SemanticaParaFraseEnum.VAMOS_CORRER, TiposFrasesEnum.VAMOS_CORRER_1, null);
                            }
                        });
                    }

                }
            });
        }
    }

    @Override
    public void ativarSextoSentido(int numVaga) {
        // The seat number is turned into a table position first; an unknown seat number throws
        // AvatarException.
        PosicaoJogadorEnum posicaoJogador = obterPosicaoJogadorPeloNumVaga(numVaga);
        trucoSurfaceView.getMapaAvatares().get(posicaoJogador).setSextoSentidoAtivado(true);
    }

    /**
     * Finds the table position whose player has the given seat number, scanning mapaJogadores and
     * returning the first match. If no entry matches, it throws AvatarException, so callers never
     * get null.
     */
    private PosicaoJogadorEnum obterPosicaoJogadorPeloNumVaga(int numVaga) {

        PosicaoJogadorEnum posicaoJogadorEnum = null;

        Set<Map.Entry<PosicaoJogadorEnum, JogadorDTO>> entrySet = mapaJogadores.entrySet();

        for (Map.Entry<PosicaoJogadorEnum, JogadorDTO> entry : entrySet) {
            if (entry.getValue().getNumVaga() == numVaga) {
                posicaoJogadorEnum = entry.getKey();
                return posicaoJogadorEnum;
            }
        }

        if (posicaoJogadorEnum == null) {
            throw new AvatarException("Não achou a posição do jogador para enviar carta especial sobre numVaga: " + numVaga);
        }

        return posicaoJogadorEnum;
    }

    /**
     * Sets the three avatar flags in one call; reiniciar uses it with false, 0 and false to reset
     * every position.
     */
    @Override
    public void definirEstadosJogador(PosicaoJogadorEnum posicaoJogadorEnum, boolean isCalado,
                                      int deveJogarMaiorOuMenor, boolean isSextoSentidoAtivado) {
        JogadorView jogadorView = trucoSurfaceView.getMapaAvatares().get(posicaoJogadorEnum);
        jogadorView.setCalado(isCalado);
        jogadorView.setDeveJogarMaiorOuMenor(deveJogarMaiorOuMenor);
        jogadorView.setSextoSentidoAtivado(isSextoSentidoAtivado);
    }

    @Override
    public MainActivity getActivity() {
        return activity;
    }

    /**
     * Swaps a card that was already dealt: it rebinds the slot with forced replacement, so the
     * sprite takes the new identity even if the id is cached. The main player's card is turned
     * face up at once. Then the sprite is animated back to its hand position through the private
     * entregarCarta.
     */
    @Override
    public void trocarCartaJogadorDepoisEntregar(String cartaId, String tipoCarta, NaipeEnum naipe, boolean manilha, int posicaoOrdemCarta,
                                                 PosicaoJogadorEnum posicaoJogador, AcaoAnimacaoCartas callbackAnimacaoEntregarCartas) {

        CartaCanvas cartaAEntregar = definirCartaPAraJogador(cartaId, tipoCarta, naipe, manilha, posicaoOrdemCarta, posicaoJogador, true);

        if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
            cartaAEntregar.setVirada(false);
        }

        entregarCarta(cartaAEntregar, callbackAnimacaoEntregarCartas);
    }

    @Override
    public void entregarCarta(PosicaoJogadorEnum posicaoJogador, int posicaoNaMao, AcaoAnimacaoCartas callbackAnimacaoEntregarCartas) {
        // Goes through obterCartasDaPosicaoJogadorDepoisEntregar, which picks the sprite at the
        // slot and animates it.
        obterCartasDaPosicaoJogadorDepoisEntregar(posicaoJogador, posicaoNaMao, callbackAnimacaoEntregarCartas);
    }

    /**
     * Animates one sprite to its own starting position at factor 1.0f, with a random flip sound as
     * it starts. When it ends, a card in the main player's hand is turned face up and made
     * visible, unless the controls' maoEncoberta flag is set. The caller's callback then runs.
     */
    private void entregarCarta(CartaCanvas cartaAEntregar, AcaoAnimacaoCartas callbackAnimacaoEntregarCartas) {
        // The hand list is read when the method is called, and the end listener checks membership
        // against it later.
        List<CartaCanvas> cartasJogador = obterCartasDaPosicaoJogador(PosicaoJogadorEnum.JOGADOR);

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Truco.getSom().playRandom(activity, R.raw.truco_virar_carta_1, R.raw.truco_virar_carta_2,
                        R.raw.truco_virar_carta_3, R.raw.truco_virar_carta_4);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //Depois da animacao virar a carta caso seja do jogador principal, salvo na mao de ferro
                if (cartasJogador.contains(cartaAEntregar) && !getGerenciadorControles().maoEncoberta) {
                    cartaAEntregar.setVirada(false);
                    cartaAEntregar.setVisivel(true);
                    cartaAEntregar.tocarSomVirar(AdaptadorView.this.getContext());
                }

                if (callbackAnimacaoEntregarCartas != null) {
                    callbackAnimacaoEntregarCartas.executar();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        trucoSurfaceView.animMoverPara(cartaAEntregar, cartaAEntregar.getPosicaoInicial(), 1.0f, listener);
    }

    /**
     * Reveals one player's cards through the surface, passing the slot indices to show and the
     * jogarCartaSePrincipal flag unchanged. The position is wrapped in a one-item list because
     * mostrarCartas takes a list. A null callback gives a null listener.
     */
    @Override
    public void mostrarCartasDaPosicao(PosicaoJogadorEnum posicaoJogadorEnum, AcaoAnimacaoCartas callbackAcaoEntregarCartas, List<Integer> listaIndicesCartasNaMao, boolean jogarCartaSePrincipal) {
        List<PosicaoJogadorEnum> jogadoresRemocao = new ArrayList<PosicaoJogadorEnum>();
        jogadoresRemocao.add(posicaoJogadorEnum);

        Animation.AnimationListener animationListener = null;

        //Descobrir se foi me enviado uma callback
        if (callbackAcaoEntregarCartas != null) {
            animationListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation p1) {

                }

                @Override
                public void onAnimationRepeat(Animation p1) {

                }

                @Override
                public void onAnimationEnd(Animation p1) {
                    callbackAcaoEntregarCartas.executar();
                }
            };
        }

        trucoSurfaceView.mostrarCartas(jogadoresRemocao, 0.5f, animationListener, listaIndicesCartasNaMao, jogarCartaSePrincipal);
    }

    /**
     * Shows a warning dialog by type. When its button is pressed and act is non-null, act is taken
     * as a MesaCallback whose alvo is a BaseState, and that state is concluded. Any other kind of
     * act throws ClassCastException at that moment, not when the dialog opens.
     */
    @Override
    public void mostrarAviso(String avisoTipo, AvisoDialogo act) {
        ActivityRegistry.mostrarAviso(getActivity(), avisoTipo, (dialog, which) -> {
            if (act != null) {
                ((BaseState) ((MesaCallback) act).alvo).concluir();
            }
        });
    }

    /**
     * Lowers the main player's unplayed cards and moves the selected card, if any, forward to its
     * play spot, all in one grouped animation at factor 0.5f. Cards already played and not
     * selected are left where they are.
     */
    public void abaixarCartasJogador(String cartaSelecionadaId, Animation.AnimationListener listener) {
        CartaCanvas cartaSelecionada = null;
        if (cartaSelecionadaId != null) {
            // A selected id is looked up in the card cache, so it must have been bound.
            cartaSelecionada = (CartaCanvas) cacheCartaNaMesa.first.get(cartaSelecionadaId);
        }

        List<CartaCanvas> cartasJogador = trucoSurfaceView.getMapaCartasJogadores().get(PosicaoJogadorEnum.JOGADOR);
        // The sprite list and the destination list pair up by index, so every card added below
        // must also add exactly one position.
        ArrayList<Sprite> cartasAnimadas = new ArrayList<>();
        ArrayList<PosicoesCartasEnum> posicoes = new ArrayList<>();
        for (CartaCanvas carta : cartasJogador) {
            if (cartaSelecionada != null && carta.equals(cartaSelecionada)) {
                cartasAnimadas.add(cartaSelecionada);
                PosicoesCartasEnum posicaoOrigem = cartaSelecionada.getPosicaoInicial();
                PosicoesCartasEnum posicaoDestino;
                // The selected card's play spot follows its hand slot: JOGADOR_1 and JOGADOR_2 map
                // to their own play spots.
                if (posicaoOrigem.equals(PosicoesCartasEnum.JOGADOR_1)) {
                    posicaoDestino = PosicoesCartasEnum.JOGADOR_1_JOGAR_CARTA;
                } else if (posicaoOrigem.equals(PosicoesCartasEnum.JOGADOR_2)) {
                    posicaoDestino = PosicoesCartasEnum.JOGADOR_2_JOGAR_CARTA;
                } else {
                    posicaoDestino = PosicoesCartasEnum.JOGADOR_3_JOGAR_CARTA;
                }
                posicoes.add(posicaoDestino);

                // Hides the selected card's turn-over control while it moves out.
                cartaSelecionada.ocultarGirarCarta();

            } else if (!carta.isJogada()) {
                cartasAnimadas.add(carta);

                // Unplayed cards go to the lowered spot of their own slot; subirCartasJogador
                // sends them back to the plain slot.
                if (carta.getPosicaoInicial().equals(PosicoesCartasEnum.JOGADOR_1)) {
                    posicoes.add(PosicoesCartasEnum.JOGADOR_1_ABAIXADA);
                }

                if (carta.getPosicaoInicial().equals(PosicoesCartasEnum.JOGADOR_2)) {
                    posicoes.add(PosicoesCartasEnum.JOGADOR_2_ABAIXADA);
                }

                if (carta.getPosicaoInicial().equals(PosicoesCartasEnum.JOGADOR_3)) {
                    posicoes.add(PosicoesCartasEnum.JOGADOR_3_ABAIXADA);
                }
            }
        }

        trucoSurfaceView.animMoverJuntosParaPosicoes(cartasAnimadas, posicoes, 0.5f, listener);

    }

    /**
     * Removes the click action from the challenge button and then posts update task 3 to the root
     * view's queue, so the visual change runs on the UI thread after the listener is gone.
     */
    @Override
    public void desativarBtMostrarCartas() {

        //Tratar clique no botao de mostrar cartas
        TableView gerenciadorControles = getGerenciadorControles();

        gerenciadorControles.desafioButton.setOnClickListener(null);
        gerenciadorControles.rootView.post(new ViewUpdateTask(gerenciadorControles, 3));
    }

    /**
     * Opens the player's turn from a ContextoParaJogarDTO. The context is stored on the controls
     * first, so listeners that fire later read this one. Under the lock, each permission that is
     * true installs its listener: accept, play cards, trucar and run. A permission that is false
     * leaves that control as it was, since this method only adds listeners. Special cards are then
     * switched on or off, the view goes back to the game, and the controls refresh from the
     * context.
     */
    @Override
    public void habilitarVezDeJogar(ContextoParaJogarDTO contextoParaJogar) {
        TableView gerenciadorControles = getGerenciadorControles();

        gerenciadorControles.contexto = contextoParaJogar;
        synchronized (ControleSincronia.lock) {
            if (contextoParaJogar.isPodeAceitar()) {
                gerenciadorControles.aceitarView.setOnClickListener(new ButtonClickListener(gerenciadorControles, 1));
            }
            if (contextoParaJogar.isPodeJogarCartas()) {
                // Only the cards chosen by cartasExtremas for the required higher or lower play
                // are unblocked, so a forced-high or forced-low turn offers just those cards.
                for (CartaCanvas carta : (ArrayList<CartaCanvas>) gerenciadorControles.cartasExtremas(contextoParaJogar.getMandarMaiorOuMenor())) {
                    carta.setBloqueada(false);
                    // An unblocked card that was already played stays without play listeners.
                    if (!carta.isJogada()) {
                        carta.setOnClickListener(gerenciadorControles::jogarCarta);
                        carta.setOnClickListenerVirarCarta(new CardClickListener(gerenciadorControles, 0));
                    }
                }
            }
            if (contextoParaJogar.getContextoAtivarTrucarLocalDTO() != null) {
                ContextoAtivarTrucarLocalDTO contextoAtivarTrucar = contextoParaJogar.getContextoAtivarTrucarLocalDTO();
                // The trucar context is captured now, so a later tap uses the context of this
                // turn.
                gerenciadorControles.trucarButton.setOnClickListener(v -> gerenciadorControles.trucar(contextoAtivarTrucar));
            }
            if (contextoParaJogar.isPodeCorrer()) {
                ButtonClickListener listenerCorrer = new ButtonClickListener(gerenciadorControles, 2);
                gerenciadorControles.correrView.setOnClickListener(listenerCorrer);
            }
        }

        // Special cards are handled outside ControleSincronia.lock. Each one gets a listener when allowed
        // in this context and has its listener cleared when not.
        if (contextoParaJogar.getContextoParaJogarCartaEspecialLocalDTO() != null) {
            ArrayList cartasEspeciais = gerenciadorControles.cartasEspeciais;
            ContextoParaJogarCartaEspecialLocalDTO contextoCartaEspecial = contextoParaJogar.getContextoParaJogarCartaEspecialLocalDTO();
            // The flag comes from vincularCartaEspecialNaPosicao, which sets it when the last
            // special card played was AQUI_NAO.
            contextoCartaEspecial.setAlguemJaJogou(cartaEspecialImpedida);
            if (cartasEspeciais != null) {
                for (CartaEspecialCanvas cartaEspecial : (ArrayList<CartaEspecialCanvas>) cartasEspeciais) {
                    cartaEspecial.setOnClickListener(cartaEspecial.isPermitidaNoEstado(contextoCartaEspecial)
                            ? carta -> gerenciadorControles.rootView.post(new ViewUpdateTask(gerenciadorControles, 0)) : null);
                }
            }
        }

        // Goes through the controls' own adaptadorView reference to return to the in-game state;
        // that call posts its work to the UI thread.
        gerenciadorControles.adaptadorView.voltarParaEmJogo();

        gerenciadorControles.atualizarContexto(contextoParaJogar);
    }

    /**
     * Reveals all three hand slots, indices 0 to 2, of every listed player, hiding their names
     * first. It then raises the main player's own unplayed cards. The caller's callback is tied
     * only to the reveal; the raise gets a listener with empty handlers.
     */
    @Override
    public void mostrarCartasDeOutrosJogadores(List<PosicaoJogadorEnum> listaPosicoes, AcaoAnimacaoCartas callbackAnimation) {
        ArrayList<Integer> cartas = new ArrayList<Integer>();
        cartas.add(0);
        cartas.add(1);
        cartas.add(2);

        for (PosicaoJogadorEnum posicaoJogador : listaPosicoes) {
            //Ocultar todos os nomes
            ocultarNome(posicaoJogador);
        }

        Animation.AnimationListener animationListener = null;

        //Descobrir se foi me enviado uma callback
        if (callbackAnimation != null) {
            animationListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation p1) {
                }

                @Override
                public void onAnimationRepeat(Animation p1) {
                }

                @Override
                public void onAnimationEnd(Animation p1) {
                    callbackAnimation.executar();
                }
            };
        }

        // false is passed for jogarCartaSePrincipal, so this reveal never plays a card for the
        // main player.
        trucoSurfaceView.mostrarCartas(listaPosicoes, 0.5f, animationListener, cartas, false);

        Animation.AnimationListener animListenerSubirCartasJogador = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation p1) {

            }

            @Override
            public void onAnimationRepeat(Animation p1) {

            }

            @Override
            public void onAnimationEnd(Animation p1) {

            }
        };

        //Subir as cartas em 0.5 segundos
        subirCartasJogador(animListenerSubirCartasJogador);
    }

    /**
     * Returns true for these positions: in DUPLAS, JOGADOR and FRENTE; in TRUCAO, any position
     * other than FRENTE, DIREITA and ESQUERDA; in INDIVIDUAL, any position but FRENTE. Any other
     * mode gives false.
     */
    private boolean obterEquipePelaPosicaoModoJogo(PosicaoJogadorEnum posicaoJogador, ModoJogoEnum modoJogo) {
        boolean equipe;
        switch (modoJogo) {
            case DUPLAS:
                equipe = posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR) || posicaoJogador.equals(PosicaoJogadorEnum.FRENTE);
                break;
            case TRUCAO:
                equipe = !posicaoJogador.equals(PosicaoJogadorEnum.FRENTE) && !posicaoJogador.equals(PosicaoJogadorEnum.DIREITA) && !posicaoJogador.equals(PosicaoJogadorEnum.ESQUERDA);
                break;
            case INDIVIDUAL:
                equipe = !posicaoJogador.equals(PosicaoJogadorEnum.FRENTE);
                break;
            default:
                equipe = false;
        }
        return equipe;
    }

    /**
     * Shows the match-point notice, replacing any earlier one, and hides every special card on the
     * table. The notice gets two arguments: the waiting flag, and the match-point score from a
     * ScoreBoard built with the deck's isPontuacaoMineira() setting.
     */
    @Override
    public void mostrarAvisoMatchPoint(boolean estaEmEspera) {

        // Removing the old notice first keeps at most one MatchPointFragment attached.
        fecharAvisoMatchPoint();
        // The field now points at the new fragment, so the next fecharAvisoMatchPoint removes this
        // one.
        matchPointFragment = new MatchPointFragment();
        Bundle argBundler = new Bundle();
        argBundler.putBoolean("BUNDLE_TIPO_CONTAGEM_PONTOS", estaEmEspera);
        // The match point of the rule in play: 10 points in mineiro, 11 in paulista.
        argBundler.putInt("BUNDLE_PONTOS_MATCH_POINT", new ScoreBoard(baralho.configuracao.isPontuacaoMineira()).matchPointScore);
        matchPointFragment.setArguments(argBundler);

        FragmentManager manager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.container_generico, matchPointFragment, null);
        // After the state is saved, a plain commit would throw IllegalStateException, so that case
        // commits allowing state loss.
        if (manager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        trucoSurfaceView.ocultarTodasCArtasEspeciais();
    }

    /**
     * Sends a player's whole hand back to the deck. It first checks every card and throws
     * AvatarException if any was already played, so nothing moves when one card is out. The move
     * itself is done by moverCartasParaBaralho at factor 0.3f.
     */
    @Override
    public void moverCartasParaBaralhoDaPosicao(PosicaoJogadorEnum posicaoJogador, AcaoAnimacaoCartas animationListener) {
        List<CartaCanvas> cartas = obterCartasDaPosicaoJogador(posicaoJogador);
        for (CartaCanvas carta : cartas) {
            if (carta.isJogada()) {
                throw new AvatarException("Não pode usar essa CARTA ESPECIAL em um jogador que já mandou uma carta!");
            }
        }

        moverCartasParaBaralho(cartas, animationListener);
    }

    /**
     * Gathers every card of every player on the surface, turns each face down, clears its
     * highlight, and moves them all together to the spot returned for the given position and index
     * 1. It returns how many sprites were moved; for example, four players with three cards each
     * gives 12. The card cover is shown first; mostrarCartaCentroMesa hides it again.
     */
    @Override
    public int recolherCartas(PosicaoJogadorEnum posicaoJogador,
                              AcaoAnimacaoCartas animationListener) {

        PosicoesCartasEnum posicaoDestino = trucoSurfaceView.obterPosicaoCartasEnum(posicaoJogador, 1);

        //Recolher as cartas de todos os jogadores

        //Pegar todas as cartas e recolher
        ArrayList<Sprite> cartas = new ArrayList<Sprite>();

        Animation.AnimationListener listener = null;

        if (animationListener != null) {
            listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationListener != null) {
                        animationListener.executar();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        }

        // The cover's visibility is changed on the UI thread, because this method can be called
        // from the table's thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mesaView.findViewById(R.id.cobertura_cartas).setVisibility(View.VISIBLE);
            }
        });

        for (Map.Entry<PosicaoJogadorEnum, List<CartaCanvas>> entryPosicaoJogador :
                trucoSurfaceView.getMapaCartasJogadores().entrySet()) {
            for (CartaCanvas cartaCanvas : entryPosicaoJogador.getValue()) {
                cartaCanvas.setVirada(true);
                cartaCanvas.setDestacado(false, null);
                //Ocultar aura de cartas de que tem a aura da rodada

                cartas.add(cartaCanvas);
            }
        }

        // The listener is null when no callback was given; the cards still move.
        trucoSurfaceView.animMoverJuntosPara(cartas, posicaoDestino, 1.0f, listener);

        return cartas.size();
    }

    /**
     * Picks the sprite at the given slot of the player's hand and deals it with the private
     * entregarCarta; the slot must exist in that player's list.
     */
    @Override
    public void obterCartasDaPosicaoJogadorDepoisEntregar(PosicaoJogadorEnum posicaoJogador, int
            posicaoNaMao, AcaoAnimacaoCartas callbackAnimacao) {
        CartaCanvas carta = trucoSurfaceView.getMapaCartasJogadores().get(posicaoJogador).get(posicaoNaMao);
        entregarCarta(carta, callbackAnimacao);
    }

    /**
     * Sends the main player's unplayed cards back from the lowered spots to their own slot
     * positions in one grouped animation at factor 0.5f. It reverses what abaixarCartasJogador
     * does to the cards that were not selected.
     */
    public void subirCartasJogador(Animation.AnimationListener listener) {

        List<CartaCanvas> cartas = trucoSurfaceView.getMapaCartasJogadores().get(PosicaoJogadorEnum.JOGADOR);

        ArrayList<Sprite> cartasAnimadas = new ArrayList<>();
        ArrayList<PosicoesCartasEnum> posicoes = new ArrayList<>();

        // Played cards are skipped, so they stay on the table.
        for (CartaCanvas carta : cartas) {
            if (!carta.isJogada()) {
                //Só deve subir se a carta não foi jogada ainda
                cartasAnimadas.add(carta);

                // The destination is the card's own starting slot, added once per card to keep the
                // two lists paired by index.
                if (carta.getPosicaoInicial().equals(PosicoesCartasEnum.JOGADOR_1)) {
                    posicoes.add(PosicoesCartasEnum.JOGADOR_1);
                }

                if (carta.getPosicaoInicial().equals(PosicoesCartasEnum.JOGADOR_2)) {
                    posicoes.add(PosicoesCartasEnum.JOGADOR_2);
                }

                if (carta.getPosicaoInicial().equals(PosicoesCartasEnum.JOGADOR_3)) {
                    posicoes.add(PosicoesCartasEnum.JOGADOR_3);
                }
            }
        }

        trucoSurfaceView.animMoverJuntosParaPosicoes(cartasAnimadas, posicoes, 0.5f, listener);


    }

    /**
     * Opens the signals panel. It shows the list and the logo (0 is View.VISIBLE) and posts update
     * task 5 only when comments are allowed. It then disables the table's view state, so
     * isSinaisAberto reports true until voltarParaEmJogo runs.
     */
    public void abrirSinais() {

        getGerenciadorControles().rootView.findViewById(R.id.interacoes_em_jogo_listview).setVisibility(0); getGerenciadorControles().rootView.findViewById(R.id.logo_sinais).setVisibility(0);

        TableView gerenciadorControles = getGerenciadorControles();
        if (Truco.getPreferenciasJogoPersiste().isPermitirComentarios()) {
            gerenciadorControles.rootView.post(new ViewUpdateTask(gerenciadorControles, 5));
        }
        // The surface state is set right away, not posted, unlike the view-state change in
        // voltarParaEmJogo.
        trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.DESABILITADO);

    }

    @Override
    public void fecharCaixaDeDialogo() {

        // Every speech method calls this first, so a new balloon replaces all the balloons on
        // screen.
        trucoSurfaceView.limparTodasFrases();

    }

    @Override
    public void voltarParaEmJogo() {
        // Asked from the table's thread as a turn begins, this runs a moment later: a special card
        // the player selects in between stays selected (his first tap is not undone).
        final boolean selecionadaAntes = isCartaEspecialSelecionada();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The buttons are refreshed and the keyboard hidden on every call; only the state
                // change below depends on the special-card selection.
                getGerenciadorControles().refreshButtons();

                removerFocoMensagemChat();

                if (selecionadaAntes || !isCartaEspecialSelecionada()) {
                    trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
                }
            }
        });
    }

    public void cancelarCartaEspecialSelecionada() {
        // Goes straight to the surface; desabilitarAcoes calls this when the main player's turn
        // ends.
        trucoSurfaceView.cancelarCartaEspecialSelecionada();
    }

    /**
     * Plays a special card to the middle of the table. It binds the sprite, marks the view as
     * busy, darkens the table and flags the card as in play. The card is then moved to
     * ESPECIAL_MEIO and faded by jogarCartaEspecialNoDestino, which also clears the busy flag at
     * the end. While the flag is set, jogarCartaNaMesa animates nothing.
     */
    @Override
    public void jogarCartaEspecialMeioDaMesa(PosicaoJogadorEnum posicaoJogador, int indice, TipoCartaEspecialEnum tipoCartaEspecial, AcaoAnimacaoCartas animationListener) {
        //Destacar a carta que foi selecionada
        CartaEspecialCanvas cartaEspecial = vincularCartaEspecialNaPosicao(posicaoJogador, indice, tipoCartaEspecial);

        getSemaforoView().ocupado = true;

        trucoSurfaceView.escurecer();

        cartaEspecial.setJogandoCarta(true);

        // The wait before the card fades is 1000 ms for other players and 500 ms when the main
        // player plays it.
        int tempoMurcharCarta = 1000;
        if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
            tempoMurcharCarta = 500;
        }

        jogarCartaEspecialNoDestino(cartaEspecial, PosicoesCartasEnum.ESPECIAL_MEIO, animationListener, tempoMurcharCarta);

    }


    /**
     * Finds the special card's sprite: for the main player it comes from the controls' list, for
     * others from the surface's map by position. The index must exist in that list. The binding
     * then goes to the surface, and the AQUI_NAO state is updated before the sprite is returned.
     */
    private CartaEspecialCanvas vincularCartaEspecialNaPosicao(PosicaoJogadorEnum posicaoJogador, int indice, TipoCartaEspecialEnum tipoCartaEspecial) {
        CartaEspecialCanvas carta;

        if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
            carta = (CartaEspecialCanvas) trucoSurfaceView.getGerenciadorControles().cartasEspeciais.get(indice);
        } else {
            carta = (CartaEspecialCanvas) ((List) trucoSurfaceView.getMapaCartasEspeciaisJogadores().get(posicaoJogador)).get(indice);
        }

        vincularCartaEspecialNaView(tipoCartaEspecial, indice, posicaoJogador);
        // The last special card on the table is an AQUI_NAO: the one before it is blocked, and the
        // player's own AQUI_NAO, offered before, has nothing left to block.
        cartaEspecialImpedida = TipoCartaEspecialEnum.AQUI_NAO.equals(tipoCartaEspecial);
        List<CartaEspecialCanvas> proprias = trucoSurfaceView.getGerenciadorControles().cartasEspeciais;
        for (int i = 0; cartaEspecialImpedida && proprias != null && i < proprias.size(); i++) {
            if (proprias.get(i).isAtivada() && TipoCartaEspecialEnum.AQUI_NAO.equals(proprias.get(i).getTipoCartaEspecial())) {
                proprias.get(i).setOnClickListener(null);
            }
        }
        return carta;
    }

    @Override
    public void vincularCartaEspecialNaView(TipoCartaEspecialEnum tipoCartaEspecial, int indice, PosicaoJogadorEnum posicaoJogador) {
        trucoSurfaceView.vincularCartaEspecialNaView(tipoCartaEspecial, indice, posicaoJogador);
    }

    /**
     * Plays a special card onto a player. The target seat number becomes a table position, and
     * that position becomes one of the four ESPECIAL_SOBRE spots. The main player's card goes
     * straight to the target. Another player's card first moves to ESPECIAL_MEIO at factor 0.5f
     * and, 1000 ms after that move ends, goes on to the target. The caller's callback goes only to
     * the final move.
     */
    @Override
    public void jogarCartaEspecialSobrejogador(PosicaoJogadorEnum posicaoJogador, int indice, TipoCartaEspecialEnum tipoCartaEspecial,
                                               int posicaoJogadorAlvo, AcaoAnimacaoCartas callbackAcaoEntregarCartas) {
        // An unknown seat number throws AvatarException here, before any sprite is touched.
        PosicaoJogadorEnum posicaoJogadorAlvoEnum = obterPosicaoJogadorPeloNumVaga(posicaoJogadorAlvo);

        PosicoesCartasEnum posicoesCartasEnum;
        switch (posicaoJogadorAlvoEnum) {
            case JOGADOR:
                posicoesCartasEnum = PosicoesCartasEnum.ESPECIAL_SOBRE_JOGADOR;
                break;
            case FRENTE:
                posicoesCartasEnum = PosicoesCartasEnum.ESPECIAL_SOBRE_FRENTE;
                break;
            case DIREITA:
                posicoesCartasEnum = PosicoesCartasEnum.ESPECIAL_SOBRE_DIREITA;
                break;
            case ESQUERDA:
                posicoesCartasEnum = PosicoesCartasEnum.ESPECIAL_SOBRE_ESQUERDA;
                break;
            default:
                posicoesCartasEnum = null;
        }

        // This checks the position of the player who plays the card, not the target.
        if (posicaoJogador == null) {
            throw new AvatarException("Posicao do jogador alvo da carta especial inválida");
        }

        // For a target outside the four listed positions, posicoesCartasEnum is null and this call
        // throws NullPointerException before the card is bound.
        posicoesCartasEnum.name();

        // A final copy that the delayed Runnable inside the listener can capture.
        GerenciadorMedidas.PosicoesCartasEnum finalPosicoesCartasEnum = posicoesCartasEnum;

        //Destacar a carta especial

        CartaEspecialCanvas cartaEspecial = vincularCartaEspecialNaPosicao(posicaoJogador, indice, tipoCartaEspecial);

        getSemaforoView().ocupado = true;

        trucoSurfaceView.escurecer();

        cartaEspecial.setJogandoCarta(true);

        Animation.AnimationListener acaoFinal = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The 1000 ms pause runs on the main looper after the move to the middle ends, so
                // the card sits at the center before it reaches its target.
                int tempoEsperarAnimacaoAntesDeRevelarSobreJogador = 1000;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jogarCartaEspecialNoDestino(cartaEspecial, finalPosicoesCartasEnum, callbackAcaoEntregarCartas, 0);
                    }
                }, tempoEsperarAnimacaoAntesDeRevelarSobreJogador);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
            jogarCartaEspecialNoDestino(cartaEspecial, posicoesCartasEnum, callbackAcaoEntregarCartas, 0);
        } else {
            //1 - Mover a carta especial para o centro da mesa
            trucoSurfaceView.animMoverPara(cartaEspecial, PosicoesCartasEnum.ESPECIAL_MEIO, 0.5f, acaoFinal);
        }
    }

    /**
     * Keeps the comments and signals the player's preferences allow, in their original order.
     * SINAL entries stay when emojis are allowed and COMENTAR entries when comments are allowed;
     * every other type, null entries and entries with no type are dropped. A null list gives an
     * empty list. For example, with emojis on and comments off, [SINAL, COMENTAR, SINAL] becomes
     * [SINAL, SINAL].
     */
    final List<ComentarioSinalPO> filtrarComentariosPreferencia(List<ComentarioSinalPO> comentariosArray) {
        List<ComentarioSinalPO> comentariosArrayFiltrada = new ArrayList<ComentarioSinalPO>();
        if (comentariosArray != null) {
            for (ComentarioSinalPO comentarioSinalPO : comentariosArray) {
                if (comentarioSinalPO != null && comentarioSinalPO.getTipoAcaoEmpilhavelEnum() != null) {
                    TipoAcaoEmpilhavelEnum tipo = comentarioSinalPO.getTipoAcaoEmpilhavelEnum();
                    boolean jaMoveu = false;
                    if (tipo.equals(TipoAcaoEmpilhavelEnum.SINAL)
                            && Truco.getPreferenciasJogoPersiste().isPermitirEmojis()) {
                        //Caso seja um emoji tenha permsao para usar emoji
                        jaMoveu = true;

                    } else if (tipo.equals(TipoAcaoEmpilhavelEnum.COMENTAR) && Truco.getPreferenciasJogoPersiste().isPermitirComentarios()) {
                        //Caso seja um comentario tenha permisao
                        jaMoveu = true;
                    }

                    if (jaMoveu) {
                        comentariosArrayFiltrada.add(comentarioSinalPO);
                    }
                }
            }
        }

        return comentariosArrayFiltrada;
    }

    /**
     * Sizes the bottom controls container from the surface's measurements, setting height and
     * bottom margin. The constructor calls it after definirMedidas, which these values depend on.
     * The container's layout params must be MarginLayoutParams for the cast.
     */
    private void reposicionarQuadroAbaixo() {
        //Reposicionar o quadro abaixo

        ConstraintLayout containerAbaixo = mesaView.findViewById(R.id.con_abaixo);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerAbaixo.getLayoutParams();
        params.height = trucoSurfaceView.getAlturarBotoesAbaixo();
        params.bottomMargin = trucoSurfaceView.getMargemBotoesAbaixo();

        containerAbaixo.setLayoutParams(params);
        // Asks for a new layout pass so the new size takes effect.
        containerAbaixo.requestLayout();
    }

    @Override
    public boolean isSinaisAberto() {
        // The panel counts as open exactly when its list is VISIBLE; INVISIBLE and GONE both count
        // as closed.
        return mesaView.findViewById(R.id.interacoes_em_jogo_listview).getVisibility() == View.VISIBLE;
    }

    @Override
    public void mostraBtComentarios() {
        // Posted to the table view's queue so it runs on the UI thread.
        mesaView.post(new Runnable() {
            @Override
            public void run() {
                mesaView.findViewById(R.id.linearlayout_logo_sinais).setVisibility(View.VISIBLE);
            }
        });

    }

    public ModalidadeJogo getModalidadeJogo() {
        return modalidadeJogo;
    }

    /**
     * Fades the cards that lost the round. Every id must be in the card cache. Each card is passed
     * to animAlpha with the values 80 and 255, and reiniciar later sets each card's alpha back to
     * 255.
     */
    @Override
    public void animarCartaPerdeuRodada(List<String> cardIds, AcaoAnimacaoCartas callbackAnimation) {
        ArrayList<Sprite> cartas = new ArrayList<Sprite>();
        for (String cardId : cardIds) {
            CartaCanvas carta = (CartaCanvas) cacheCartaNaMesa.first.get(cardId);
            cartas.add(carta);
        }

        Animation.AnimationListener animationListener = null;

        if (callbackAnimation != null) {
            animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (callbackAnimation != null) {
                        callbackAnimation.executar();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        }

        trucoSurfaceView.animAlpha(cartas, 80, animationListener, 255);
    }

    @Override
    public void animarCartaFezRodada(List<String> cardIds) {
    }

    @Override
    public void mostrarNomesTodosJogadores() {
        trucoSurfaceView.mostrarNomesTodosJogadores();
    }

    @Override
    public void limparTextoAcaoJogadoresDasPosicoes(List<PosicaoJogadorEnum> posicoesRemover) {
        // A null list is accepted and clears nothing.
        if (posicoesRemover != null) {
            for (PosicaoJogadorEnum posicao : posicoesRemover) {
                JogadorView jogadorView = trucoSurfaceView.getMapaAvatares().get(posicao);
                jogadorView.limparTextoAcao();
            }
        }

    }

    /**
     * Moves one card from a player's hand to the table spot that matches its hand slot, hiding
     * that player's countdown first. It throws AvatarException if the card was already played.
     * While the view is busy the method animates nothing and the call is dropped with no retry.
     */
    @Override
    public void jogarCartaNaMesa(boolean virarCarta, int posicaoOrdemNaMao, PosicaoJogadorEnum posicaoJogador) {
        CartaCanvas carta = trucoSurfaceView.getMapaCartasJogadores().get(posicaoJogador).get(posicaoOrdemNaMao);

        // The table destination is worked out from the card's starting slot before any check, so
        // the slot must have a matching table spot.
        PosicoesCartasEnum posicaoDestino = trucoSurfaceView.obterPosicaoNaMesaParaJogarCarta(carta.getPosicaoInicial());

        naoMostrarContagemJogador(posicaoJogador);

        if (carta.isJogada()) {
            throw new AvatarException("A carta já foi jogada. PosicaoJogador:" + posicaoJogador.name() + " posicaoNaMao:" + posicaoOrdemNaMao + " carta id:" + carta.getId());
        }

        if (!getSemaforoView().ocupado) {

            // The face-up or face-down choice is written to the sprite's data before the move, so
            // the card travels in its final state.
            carta.cartaCanvasDTO.setVirada(virarCarta);

            // The busy flag is set before the move starts and cleared when it ends, so a second
            // call during the move does nothing.
            getSemaforoView().ocupado = true;
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    Truco.getSom().playRandom(getContext(), R.raw.truco_virar_carta_1, R.raw.truco_virar_carta_2,
                            R.raw.truco_virar_carta_3, R.raw.truco_virar_carta_4);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getSemaforoView().ocupado = false;
                    // The card is marked played only when the move finishes; until then the check
                    // at the top would still let it through, and only the busy flag keeps it from
                    // moving twice.
                    carta.setJogada(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };

            trucoSurfaceView.animMoverPara(carta, posicaoDestino, 0.5f, listener);
        }
    }

    /**
     * Unlike most avatar lookups here, a position with no avatar is ignored.
     */
    public void naoMostrarContagemJogador(PosicaoJogadorEnum posicaoJogador) {
        JogadorView jogadorView = getMapaAvataresView().get(posicaoJogador);
        if (jogadorView != null) {
            jogadorView.naoMostrarContagem();
        }
    }

    private List<CartaCanvas> obterCartasDaPosicaoJogador(PosicaoJogadorEnum posicaoJogador) {
        return trucoSurfaceView.getMapaCartasJogadores().get(posicaoJogador);

    }

    /**
     * Gives the challenge button the show-cards action, mode 0 of ButtonClickListener, and makes
     * it visible; desativarBtMostrarCartas clears the same button.
     */
    @Override
    public void habilitarBtMostrarCartas() {

        //Tratar clique no botao de mostrar cartas
        TableView gerenciadorControles = getGerenciadorControles();

        ButtonClickListener listenerMostrarCartas = new ButtonClickListener(gerenciadorControles, 0);
        View btMostrarCartas = gerenciadorControles.desafioButton;
        btMostrarCartas.setOnClickListener(listenerMostrarCartas);
        gerenciadorControles.exibirBotao(btMostrarCartas);
    }

    /**
     * Returns true as soon as one card of the position is not played; an empty hand gives false.
     * The position must be in the surface's card map.
     */
    @Override
    public boolean jogadorPossuiCartasNaoJogadas(PosicaoJogadorEnum posicaoJogador) {
        List<CartaCanvas> cartasJogador = trucoSurfaceView.getMapaCartasJogadores().get(posicaoJogador);
        for (CartaCanvas carta : cartasJogador) {
            if (!carta.isJogada()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void jogadorFezSinal(PosicaoJogadorEnum posicaoJogador) {
        JogadorView jogadorView = getMapaAvataresView().get(posicaoJogador);

        // The position must have an avatar; there is no null check, unlike
        // naoMostrarContagemJogador.
        jogadorView.fezSinal();

    }

    @Override
    public Map<PosicaoJogadorEnum, JogadorView> getMapaAvataresView() {
        return trucoSurfaceView.getMapaAvatares();
    }

    /**
     * On the UI thread, shows the center deck with its sound, and also the turned card when one is
     * given, or hides the center deck. The card cover is always hidden afterwards, closing the
     * cover that recolherCartas showed.
     */
    @Override
    public void mostrarCartaCentroMesa(boolean mostrarCartaViraNaMesa, CartaDTO vira) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mostrarCartaViraNaMesa) {
                    Truco.getSom().playIfEnabled(getContext(), R.raw.truco_pontilhado_baralho);
                    trucoSurfaceView.mostrarCartaCentroMesa();
                    if (vira != null) {
                        trucoSurfaceView.mostrarCartaVira();
                    }
                } else {
                    trucoSurfaceView.ocultarCartaCentroMesa();
                }

                mesaView.findViewById(R.id.cobertura_cartas).setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Handles a failed online request. It logs the description, message and cause to Crashlytics,
     * reports them under the ERRO category, and ends the match as lost with both extra flags true
     * and a message for the user. A null exception gives an empty message and an empty cause
     * rather than failing.
     */
    @Override
    public void tratarErroNaRequisicao(boolean controlado, boolean sincronizouComServidor, String descricaoErro, Exception exception) {
        String mensagemErro = exception != null ? exception.getMessage() : "";
        // String.valueOf turns a null cause into the text "null".
        String cause = exception != null ? String.valueOf(exception.getCause()) : "";

        String msgParaAdmin = "tratar erro na requisicao ONLINE: " + descricaoErro + " Descricao:" + mensagemErro + " stack:" + cause;
        FirebaseCrashlytics.getInstance().log(msgParaAdmin);

        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
        ((AnalyticsLogger) registroDeAtividades).reportByCategory(AnaliseEventosCategoria.ERRO, "ONLINE: " + descricaoErro + " Descricao:" + mensagemErro, exception);

        String msgParaUsuario = "Ocorreu um erro, você será desconectado. Detalhes: " + descricaoErro;
        emJogoFragment.mostrarFinalDaPartida(false, true, true, msgParaUsuario);
    }

    @Override
    public void indicarBotJogouParaJogador(final PosicaoJogadorEnum posicaoJogadorEnum) {
    }

    /**
     * Clears all speech balloons, then each avatar's action text when it has a defined answer.
     * Avatars with no answer keep their text. An answer of DESAFIAR is cleared only when
     * apenasExpirados is true. For example, with false, a CORRER answer is cleared and a DESAFIAR
     * answer stays; with true, both are cleared.
     */
    @Override
    public void limparTextoAcaoJogadores(boolean apenasExpirados) {
        FirebaseCrashlytics.getInstance().log("limparTextoAcaoJogadores limparDesafioTambem: " + apenasExpirados);

        fecharCaixaDeDialogo();

        for (JogadorView jogadorView : trucoSurfaceView.getMapaAvatares().values()) {

            TipoRespostaEnum tipoRespostaEnum = jogadorView.getRespostaDefinida();
            if (tipoRespostaEnum != null) {
                if (!tipoRespostaEnum.equals(TipoRespostaEnum.DESAFIAR) || apenasExpirados) {
                    jogadorView.limparTextoAcao();
                }
            }
        }
    }

    /**
     * Goes straight to the surface for that position's name.
     */
    public void ocultarNome(PosicaoJogadorEnum posicaoJogador) {
        trucoSurfaceView.ocultarNome(posicaoJogador);
    }

    /**
     * Ends the turn of the listed players. For the main player it turns off every permission in
     * the stored context, hides the buttons, deactivates the cards, cancels any selected special
     * card, posts update task 0 and refreshes. Every listed player then has its countdown hidden
     * and its turn indicator cleared.
     */
    @Override
    public void desabilitarAcoes(List<PosicaoJogadorEnum> posicoesJogadoresDesativados) {

        for (PosicaoJogadorEnum posicaoJogador : posicoesJogadoresDesativados) {
            if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
                TableView gerenciadorControles = getGerenciadorControles();
                FirebaseCrashlytics.getInstance().log("desabilitarVezDeJogar");
                ContextoParaJogarDTO contextoParaJogar = gerenciadorControles.contexto;
                // With no stored context the permission reset is skipped, but buttons, cards and
                // the special card are still handled.
                if (contextoParaJogar != null) {
                    contextoParaJogar.setPodeAceitar(false);
                    gerenciadorControles.contexto.setPodeCorrer(false);
                    gerenciadorControles.contexto.setPodeJogarCartas(false);
                    gerenciadorControles.contexto.setContextoAtivarTrucarLocalDTO(null);
                }
                gerenciadorControles.hideButtons();
                // The turn is over: his cards can't be played out of turn (into the next hand).
                gerenciadorControles.desativarCartas();
                gerenciadorControles.adaptadorView.cancelarCartaEspecialSelecionada();
                gerenciadorControles.rootView.post(new ViewUpdateTask(gerenciadorControles, 0));
                gerenciadorControles.refreshButtons();
            }

            // Runs for every listed position, not only the main player.
            naoMostrarContagemJogador(posicaoJogador);
        }

        // Fetched again here because the earlier variable lives only inside the loop.
        TableView gerenciadorControles = getGerenciadorControles();

        for (PosicaoJogadorEnum posicaoJogador : posicoesJogadoresDesativados) {
            ((JogadorView) gerenciadorControles.adaptadorView.getMapaAvataresView().get(posicaoJogador)).setVezDeJogar(false);
        }
        // This loop runs after desativarCartas, so every card in the controls' list ends with its
        // blocked flag false.
        for (CartaCanvas carta : (ArrayList<CartaCanvas>) gerenciadorControles.cartas) {
            carta.setBloqueada(false);
        }

    }

    //Armazena a carta e em qual posicao a carta foi colocada
    private DualHashMapHolder cacheCartaNaMesa;
    /** The special card on the table has already been blocked (AQUI_NAO). */
    private boolean cartaEspecialImpedida;
    /**
     * The drawing surface from the fragment's layout; nearly every method of this class goes
     * through it.
     */
    private TrucoSurfaceView trucoSurfaceView;
    /**
     * The fragment's root view, used for view lookups, for posting work to the UI thread and as
     * the Context source.
     */
    final View mesaView;
    private final MainActivity activity;
    /**
     * The main player's seat, returned by getNumVagaJogador.
     */
    private int numVagaJogador;
    /**
     * Read by definirOpcoesComentariosSinaisChat to decide whether the VAMOS_CORRER row is shown.
     */
    ModalidadeJogo modalidadeJogo;
    private final EmJogoFragment emJogoFragment;
    private final PlacarComponentes placarComponentes;
    /**
     * Per-table flag holder: its ocupado field is set while a played card or special card animates
     * and gates jogarCartaNaMesa. It is separate from the static ControleSincronia.lock used for
     * synchronized blocks.
     */
    private final ControleSincronia semaforoView;
    /**
     * Position-to-player map filled by adicionarJogadores; it stays null when the constructor
     * finds an empty or null team.
     */
    Map<PosicaoJogadorEnum, JogadorDTO> mapaJogadores;
    /**
     * The deck ordering used for card ranks; built in the constructor or in definirCartaVira.
     */
    DeckManager baralho;
    /**
     * The notice now showing, or the last one removed; it is null before the first
     * mostrarAvisoMatchPoint.
     */
    private MatchPointFragment matchPointFragment;

    @Override
    public boolean isCartaEspecialSelecionada() {
        // The selection state lives in the surface; voltarParaEmJogo reads it before and after
        // posting.
        return trucoSurfaceView.isCartaEspecialSelecionada();
    }

    /**
     * Builds the adapter under ControleSincronia.lock. It reads the fragment's views and refuses a
     * surface that is not yet measured or loaded. It prepares the deck and the static card-image
     * flags, sizes the bottom controls, registers both teams' players and sets up the table and
     * scoreboard. It must be called after the fragment's view is laid out.
     */
    public AdaptadorView(final EmJogoFragment emJogoFragment, CenarioEnum cenario, ConfiguracaoBaralhoPO
            configuracaoBaralho, List<JogadorDTO> jogadoresEquipe1, List<JogadorDTO> jogadoresEquipe2,
                         ModoJogoEnum modoJogo, ModalidadeJogo modalidadeJogo, int numVagaJogador) {
        synchronized (ControleSincronia.lock) {
            // A new flag holder per table, so a busy flag left over from an earlier table does not
            // carry over.
            semaforoView = new ControleSincronia();

            mesaView = emJogoFragment.getView();
            this.emJogoFragment = emJogoFragment;
            this.activity = (MainActivity) emJogoFragment.getActivity();

            trucoSurfaceView = emJogoFragment.getView().findViewById(R.id.truco_surface_view);

            this.modalidadeJogo = modalidadeJogo;
            this.numVagaJogador = numVagaJogador;

            cacheCartaNaMesa = new DualHashMapHolder();

            TrucoSurfaceView surfaceView = mesaView.findViewById(R.id.truco_surface_view);

            boolean isInvalida = false;
            // A zero or negative height or width, or a surface whose loaded flag is still false,
            // makes the table invalid.
            if (surfaceView.getHeight() <= 0 || surfaceView.getWidth() <= 0) {
                isInvalida = true;
            } else if (!surfaceView.isCarregou()) {
                isInvalida = true;
            }

            // Throwing here happens before the deck and players are set up.
            if (isInvalida) {
                throw new AvatarException("Mesa inválida para jogar");
            }

            baralho = new DeckManager(configuracaoBaralho);

            // When the vira decides the manilha, the deck waits for definirCartaVira; otherwise it
            // is built now with no turned card.
            if (!configuracaoBaralho.isManilhaVira()) {
                baralho.buildDeck(null);
            }

            TipoBaralhoEnum tipoBaralho = configuracaoBaralho.getTipoBaralho();

            // The TRUCO473 deck type forces suitsFlagX on; other types take it from the saved
            // preference. These are static fields, so they hold for every table drawn afterwards.
            if (tipoBaralho != null && configuracaoBaralho.getTipoBaralho().equals(TipoBaralhoEnum.TRUCO473)) {

                TableImages.suitsFlagX = true;
            } else {
                TableImages.suitsFlagX = Truco.getPreferenciasJogoPersiste().isMostrarIndicadorForcaCartas();
            }

            TableImages.tipoBaralho = tipoBaralho;
            // Measurements are defined before reposicionarQuadroAbaixo reads the button height and
            // margin from the surface.
            trucoSurfaceView.definirMedidas();

            reposicionarQuadroAbaixo();

            // Both teams must be non-null and non-empty to register players; otherwise an error
            // message is shown, reported, and the activity closed.
            if (!(jogadoresEquipe1 == null || jogadoresEquipe2 == null || jogadoresEquipe1.isEmpty() || jogadoresEquipe2.isEmpty())) {

                mapaJogadores = new HashMap<>();
                // True when the main player is listed in the first team.
                boolean isJogador1NaEquipe1 = validarEVerificarSeJogadorEstaNaEquipe(jogadoresEquipe1);

                //Validar
                boolean isJogador2NaEquipe1 = validarEVerificarSeJogadorEstaNaEquipe(jogadoresEquipe2);
                // Exactly one team must hold the main player: true and false passes, while both
                // true or both false throw AvatarException.
                if (isJogador1NaEquipe1 == isJogador2NaEquipe1) {
                    throw new AvatarException("Jogador precisa estar em somente 1 equipe estaNaEquipe1: " + isJogador1NaEquipe1 + " estaNaEquipe2: " + isJogador2NaEquipe1);
                }

                // The second argument tells adicionarJogadores whether that team is the main
                // player's team.
                adicionarJogadores(jogadoresEquipe1, isJogador1NaEquipe1);
                adicionarJogadores(jogadoresEquipe2, isJogador2NaEquipe1);

            } else {
                // Construction goes on after this branch, so the table and scoreboard are still
                // set up while the activity is being closed, and mapaJogadores stays null.
                MensagemUtil.mostrarMensagem(activity, new String[]{}, R.string.houve_erro);
                ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
                ((AnalyticsLogger) registroDeAtividades).reportByCategory(AnaliseEventosCategoria.ERRO, "Está nulo ou tem 0 itens o objeto com jogadores da equipe1 e equipe2", null);
                if (activity != null) {
                    activity.fecharActivity();
                }
            }

            // The scenario is applied after the players are added to the surface.
            trucoSurfaceView.definirMesa(cenario);

            placarComponentes = new PlacarComponentes(mesaView);

            // Each of the six score texts is set up once here; atualizarPlacar only changes their
            // text later.
            placarComponentes.configurarTexto(placarComponentes.textoPontosEquipe1);
            placarComponentes.configurarTexto(placarComponentes.textoPontosEquipe2);
            placarComponentes.configurarTexto(placarComponentes.textoJogosEquipe1);
            placarComponentes.configurarTexto(placarComponentes.textoJogosEquipe2);
            placarComponentes.configurarTexto(placarComponentes.textoQuedasEquipe1);
            placarComponentes.configurarTexto(placarComponentes.textoQuedasEquipe2);

            // Like suitsFlagX, this is a static flag read from the preferences, set last.
            TableImages.suitsFlagY = Truco.getPreferenciasJogoPersiste().isMostrarIndicadorManilha();

        }

    }

    /**
     * Registers each player of a team: it adds an avatar with cards on the surface and records the
     * player in mapaJogadores by position. A player without a position throws AvatarException. Two
     * players with the same position leave only the later one in the map.
     */
    private void adicionarJogadores(List<JogadorDTO> jogadoresEquipe, boolean isEquipeJogador) {
        for (JogadorDTO jogadorDTO : jogadoresEquipe) {
            jogadorDTO.getApelido();
            Objects.toString(jogadorDTO.getPosicaoJogadorEnum());
            jogadorDTO.getNumVaga();

            if (jogadorDTO.getPosicaoJogadorEnum() == null) {
                throw new AvatarException("PosicaoJogador no jogadorDTO está nulo na equipe1");
            }

            Boolean estaOnline = null;
            // Only the main player gets an online status from the connection analysis; the others
            // pass null.
            if (jogadorDTO.getPosicaoJogadorEnum().equals(PosicaoJogadorEnum.JOGADOR)) {

                estaOnline = Truco.getAnaliseConexaoInternet().value;

                // validarEVerificarSeJogadorEstaNaEquipe has already filled a missing nickname, so
                // this is a second default for the same case.
                if (jogadorDTO.getApelido() == null) {
                    jogadorDTO.setApelido(getContext().getResources().getString(R.string.voce));
                }

            }

            //Definir em qual posicao vai acrescentar o JogadorView
            trucoSurfaceView.adicionarJogadorComCartasNaPosicao(estaOnline, isEquipeJogador, jogadorDTO);

            mapaJogadores.put(jogadorDTO.getPosicaoJogadorEnum(), jogadorDTO);

        }
    }

    /**
     * Checks that every player in the team has a position, throwing AvatarException otherwise. It
     * gives the main player a default nickname from the resources when none is set. It returns
     * true when any entry in the list is the main player.
     */
    private boolean validarEVerificarSeJogadorEstaNaEquipe(List<JogadorDTO> jogadoresEquipe) {
        boolean ehJogadorPrincipalNaEquipe1 = false;
        for (JogadorDTO jogador : jogadoresEquipe) {

            if (jogador.getPosicaoJogadorEnum() == null) {
                throw new AvatarException("PosicaoJogador no jogadorDTO está nulo");
            }

            if (jogador.getPosicaoJogadorEnum().equals(PosicaoJogadorEnum.JOGADOR)) {
                if (jogador.getApelido() == null) {
                    jogador.setApelido(getContext().getResources().getString(R.string.voce));
                }
                ehJogadorPrincipalNaEquipe1 = true;
            }

        }

        return ehJogadorPrincipalNaEquipe1;
    }

    public Context getContext() {
        // The table view's context; used for sounds and string resources.
        return mesaView.getContext();
    }

    @Override
    public JogadorDTO obterJogador(PosicaoJogadorEnum posicaoJogador) {
        // Returns null for a position with no player.
        return mapaJogadores.get(posicaoJogador);
    }

    public DeckManager getBaralho() {
        return baralho;
    }


    /**
     * Moves a special card to its destination at factor 0.7f with a flip sound. The caller's
     * callback runs once when the move starts and again after the fade. When the move ends,
     * AQUI_NAO shakes the screen and plays a fail sound. After tempoMurcharCarta ms the table is
     * lightened and the card faded out. When the fade ends, the busy flag is cleared and the card
     * marked as played and no longer in play.
     */
    private void jogarCartaEspecialNoDestino(CartaEspecialCanvas cartaEspecialParaSerJogada, PosicoesCartasEnum finalPosicoesCartasEnum, AcaoAnimacaoCartas cartaEspecialJogada, int tempoMurcharCarta) {


        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p1) {
                Truco.getSom().playRandom(getContext(), R.raw.truco_virar_carta_1, R.raw.truco_virar_carta_2,
                        R.raw.truco_virar_carta_3, R.raw.truco_virar_carta_4);

                // The first run of the caller's callback happens here, at the start of the move.
                if (cartaEspecialJogada != null) {
                    cartaEspecialJogada.executar();
                }
            }

            @Override
            public void onAnimationRepeat(Animation p1) {

            }

            @Override
            public void onAnimationEnd(Animation p1) {
                // Only AQUI_NAO gets the shake and the error sound.
                if (cartaEspecialParaSerJogada.getTipoCartaEspecial().equals(TipoCartaEspecialEnum.AQUI_NAO)) {
                    //Introduzir vibracao na mesa
                    trucoSurfaceView.tremerTela(3, 300);

                    //Tocar um som de erro
                    Truco.getSom().playIfEnabled(getContext(), R.raw.fail);
                }

                // The wait is tempoMurcharCarta: 500 or 1000 ms from jogarCartaEspecialMeioDaMesa,
                // and 0 from jogarCartaEspecialSobrejogador.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trucoSurfaceView.clarear();
                        ArrayList<Sprite> listaTeste = new ArrayList<>();
                        listaTeste.add(cartaEspecialParaSerJogada);

                        int murchar = 15;
                        // Fades the card's alpha to 0 before it is marked as played.
                        trucoSurfaceView.animAlpha(listaTeste, 0, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation p1) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation p1) {

                            }

                            @Override
                            public void onAnimationEnd(Animation p1) {
                                if (cartaEspecialJogada != null) {
                                    cartaEspecialJogada.executar();
                                }
                                // The busy flag set by the two public special-card methods is
                                // cleared only here, at the end of the fade.
                                getSemaforoView().ocupado = false;
                                cartaEspecialParaSerJogada.setJogada(true);
                                cartaEspecialParaSerJogada.setJogandoCarta(false);
                            }
                        }, murchar);
                    }
                }, tempoMurcharCarta);
            }

        };

        float tempoJogarCartaEspecial = 0.7f;

        trucoSurfaceView.animMoverPara(cartaEspecialParaSerJogada, finalPosicoesCartasEnum, tempoJogarCartaEspecial, animationListener);
    }

    @Override
    public ControleSincronia getSemaforoView() {
        return semaforoView;
    }

    @Override
    public void setRecuperouDeErro(boolean b) {
        // Writes the flag straight onto the controls, so they must already be installed.
        getGerenciadorControles().recuperouDeErro = b;
    }

    @Override
    public void registrarEventoFalhas(AnaliseEventosCategoria analiseEventosCategoria, String msg, Exception exception) {
        // The registry's logger must be an AnalyticsLogger for the cast to succeed.
        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
        ((AnalyticsLogger) registroDeAtividades).reportByCategory(analiseEventosCategoria, msg, exception);
    }

    /**
     * Shows both teams' points, games and falls, and resets the three round indicators to their
     * neutral background. The numbers are turned into strings on the calling thread; the widgets
     * are changed in a Runnable posted to the table view.
     */
    @Override
    public void atualizarPlacar(PlacarEquipeDTO placarEquipe1, PlacarEquipeDTO placarEquipe2) {
        FirebaseCrashlytics.getInstance().log("AdapdatorView atualizarPlacarAposFinalizarPartida");
        String pontosEquipe2 = String.valueOf(placarEquipe2.getPontos());
        String pontosEquipe1 = String.valueOf(placarEquipe1.getPontos());
        String jogosEquipe2 = String.valueOf(placarEquipe2.getJogos());
        String jogosEquipe1 = String.valueOf(placarEquipe1.getJogos());
        String quedasEquipe2 = String.valueOf(placarEquipe2.getQuedas());
        String quedasEquipe1 = String.valueOf(placarEquipe1.getQuedas());
        mesaView.post(() -> {
            PlacarComponentes placar = placarComponentes;
            // The constructor always assigns placarComponentes, so the null check inside the
            // posted Runnable applies only if that assignment has not happened.
            if (placar == null) {
                throw new AvatarException("placarComponentes está nulo para atualizarPlacarAposFinalizarPartida");
            }
            View indicadorRodada1 = placar.indicadorRodada1;
            indicadorRodada1.setBackground(placar.fundoRodada);
            indicadorRodada1.setVisibility(View.VISIBLE);
            View indicadorRodada2 = placar.indicadorRodada2;
            indicadorRodada2.setBackground(placar.fundoRodada);
            indicadorRodada2.setVisibility(View.VISIBLE);
            View indicadorRodada3 = placar.indicadorRodada3;
            indicadorRodada3.setBackground(placar.fundoRodada);
            indicadorRodada3.setVisibility(View.VISIBLE);
            placarComponentes.textoPontosEquipe2.setText(pontosEquipe2);
            placarComponentes.textoPontosEquipe1.setText(pontosEquipe1);
            placarComponentes.textoJogosEquipe2.setText(jogosEquipe2);
            placarComponentes.textoJogosEquipe1.setText(jogosEquipe1);
            placarComponentes.textoQuedasEquipe2.setText(quedasEquipe2);
            placarComponentes.textoQuedasEquipe1.setText(quedasEquipe1);
        });
    }

    /**
     * Colours one round indicator by its result on the UI thread. Rounds 0, 1 and 2 map to the
     * first, second and third indicator. EMPATOU gets the draw background, GANHOU the win
     * background, and every other result the loss background. A round number outside 0 to 2 leaves
     * no indicator and fails inside the posted Runnable.
     */
    @Override
    public void atualizarRodada(int rodada, ResultadoRodadaEnum resultado) {
        mesaView.post(() -> {
            PlacarComponentes placar = placarComponentes;
            View indicadorRodada;
            if (rodada == 0) {
                indicadorRodada = placar.indicadorRodada1;
            } else if (rodada == 1) {
                indicadorRodada = placar.indicadorRodada2;
            } else if (rodada == 2) {
                indicadorRodada = placar.indicadorRodada3;
            } else {
                indicadorRodada = null;
            }
            //Fundo conforme empate, vitoria ou derrota na rodada
            indicadorRodada.setBackgroundResource(resultado.equals(ResultadoRodadaEnum.EMPATOU) ? R.drawable.indicador_rodada_empate
                    : resultado.equals(ResultadoRodadaEnum.GANHOU) ? R.drawable.indicador_rodada_ganhou : R.drawable.indicador_rodada_perdeu);
        });
    }

    @Override
    public void calarJogador(int numVaga) {
        // The seat number is turned into a position; an unknown seat throws AvatarException.
        PosicaoJogadorEnum posicaoJogador = obterPosicaoJogadorPeloNumVaga(numVaga);
        trucoSurfaceView.getMapaAvatares().get(posicaoJogador).setCalado(true);
    }

    @Override
    public void continuar() {
        FirebaseCrashlytics.getInstance().log("adaptador view continuar");
        // Goes back to the in-game view state right away, not posted, unlike voltarParaEmJogo.
        trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
    }

    /**
     * Turns on the sixth-sense highlight for each listed card, found by its position and hand
     * slot, which must both exist. moverCartasParaBaralho turns the highlight off when those cards
     * go back to the deck.
     */
    @Override
    public void destacarCartasMaiores(List<CartaNaMaoDTO> cartasNaMao) {
        Map<PosicaoJogadorEnum, List<CartaCanvas>> mapaCartasJogadores = trucoSurfaceView.getMapaCartasJogadores();
        for (CartaNaMaoDTO cartaNaMao : cartasNaMao) {
            mapaCartasJogadores.get(cartaNaMao.getPosicaoJogadorEnum()).get(cartaNaMao.getPosicaoNaMao())
                    .setDestaqueSextoSentido(true);
        }
    }

    /**
     * A long signal shows its highlight and lasts 2500 ms; a short one lasts 500 ms without it.
     * Both go to the surface together with the caller's listener.
     */
    @Override
    public void fazerSinal(PosicaoJogadorEnum posicaoJogador, TiposSinaisEnum tipoSinal, boolean prolongado, Animation.AnimationListener listener) {
        boolean mostrarDestaque;
        int duracao;
        if (prolongado) {
            mostrarDestaque = true;
            duracao = 2500;
        } else {
            mostrarDestaque = false;
            duracao = 500;
        }
        trucoSurfaceView.animSinal(posicaoJogador, tipoSinal, mostrarDestaque, prolongado, duracao, listener);
    }

    @Override
    public void forcarJogarMaiorOuMenor(int numVaga, int maiorOuMenor) {
        // The seat number is turned into a position; the required higher or lower value is stored
        // on that avatar as given.
        PosicaoJogadorEnum posicaoJogador = obterPosicaoJogadorPeloNumVaga(numVaga);
        trucoSurfaceView.getMapaAvatares().get(posicaoJogador).setDeveJogarMaiorOuMenor(maiorOuMenor);
    }

    /**
     * Switches on the turn indicator for each listed position; desabilitarAcoes switches it off.
     * The avatars are reached through the controls' adaptadorView, so the controls must be
     * installed.
     */
    @Override
    public void iniciarAnimacaoDeQuemJoga(List<PosicaoJogadorEnum> posicoesJogadores) {
        TableView gerenciadorControles = getGerenciadorControles();
        for (PosicaoJogadorEnum posicaoJogador : posicoesJogadores) {
            ((JogadorView) gerenciadorControles.adaptadorView.getMapaAvataresView().get(posicaoJogador)).setVezDeJogar(true);
        }
    }

    /**
     * Only logs and redraws the score with the two teams in the order given; any swap must already
     * be done by the caller.
     */
    @Override
    public void inverterPontos(PlacarEquipeDTO placarEquipe1, PlacarEquipeDTO placarEquipe2) {
        FirebaseCrashlytics.getInstance().log("AdapdatorView inverter pontos");
        atualizarPlacar(placarEquipe1, placarEquipe2);
    }

    private String obterNomeDoJogador(PosicaoJogadorEnum posicaoJogador) {
        return trucoSurfaceView.getMapaAvatares().get(posicaoJogador).getNome();
    }

    @Override
    public TipoPersonagemEnum obterTipoPersonagemDaPosicao(PosicaoJogadorEnum posicaoJogador) {
        // Reads the voice type stored on that position's avatar.
        return trucoSurfaceView.getMapaAvatares().get(posicaoJogador).getTipoVoz();
    }

    @Override
    public void pausar() {
        FirebaseCrashlytics.getInstance().log("adaptador view pausar");
        // Sets the surface's view state to PAUSADO; continuar sets it back to EM_JOGO.
        trucoSurfaceView.definirEstadoVisualizacao(EstadoVisualizacao.PAUSADO);
    }

    /**
     * Resets the table for a new hand. Under the lock it empties both card-cache maps, resets the
     * surface, resets each position's avatar flags, and sets each card back to full alpha with no
     * highlight, hidden and cleared. The round indicators go back to neutral on the UI thread.
     * Emptying the cache lets the same ids be bound to other positions in the next hand without
     * the owner check throwing.
     */
    @Override
    public void reiniciar() {
        FirebaseCrashlytics.getInstance().log("AdapdatorView reiniciar");
        synchronized (ControleSincronia.lock) {
            // Both maps are cleared together, keeping the rule that each cached id has both a
            // sprite and an owner.
            cacheCartaNaMesa.first.clear();
            cacheCartaNaMesa.second.clear();
            trucoSurfaceView.reiniciar();
            for (Map.Entry<PosicaoJogadorEnum, List<CartaCanvas>> entryPosicaoJogador :
                    trucoSurfaceView.getMapaCartasJogadores().entrySet()) {
                List<CartaCanvas> cartas = entryPosicaoJogador.getValue();
                definirEstadosJogador(entryPosicaoJogador.getKey(), false, 0, false);
                for (CartaCanvas carta : cartas) {
                    // 255 restores the alpha that animarCartaPerdeuRodada changes.
                    carta.setAlpha(255);
                    carta.setDestacado(false, null);
                    carta.ocultar();
                    carta.limpar();
                }
            }
        }
        // The indicators are reset outside the lock, in a Runnable on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlacarComponentes placar = placarComponentes;
                View indicadorRodada1 = placar.indicadorRodada1;
                indicadorRodada1.setBackground(placar.fundoRodada);
                indicadorRodada1.setVisibility(View.VISIBLE);
                View indicadorRodada2 = placar.indicadorRodada2;
                indicadorRodada2.setBackground(placar.fundoRodada);
                indicadorRodada2.setVisibility(View.VISIBLE);
                View indicadorRodada3 = placar.indicadorRodada3;
                indicadorRodada3.setBackground(placar.fundoRodada);
                indicadorRodada3.setVisibility(View.VISIBLE);
            }
        });
    }

}
