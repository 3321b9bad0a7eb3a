/*
 * Controls the player's side of the table: the accept, truco, correr and challenge buttons and the
 * player's cards. It turns taps into actions queued on an EmpilhadorAcoes through the WorkDao it
 * wraps. atualizarContexto shows what a ContextoParaJogarDTO allows, while jogarCarta and trucar
 * check for a pending action, queue one under ControleSincronia.lockMensagem and switch the
 * controls off. Visibility changes are posted to a main-looper Handler, so they may land after the
 * calling method returns. ControleSincronia.lock guards context and button updates; lockMensagem
 * guards queuing and disabling cards.
 */
package app.truco.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.ixsatec.truco.dto.ContextoAtivarTrucarLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import animacao.AcaoAnimacaoCartas;
import controles.GerenciadorControles;
import app.billing.ActionPhraseMapper;
import app.obvino.EmpilhadorAcoes;
import app.work.WorkDao;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.ActivityRegistry;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.AdaptadorView;
import ixsatec.truco.android.view.carta.CartaCanvas;

import sync.ControleSincronia;
import sync.ControleSincronia;

import telemetry.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import ixsatec.truco.android.R;

public final class TableView implements GerenciadorControles {
    /**
     * Read by jogarCarta for isPodeEncobrir, so it must be non-null before a card is played.
     */
    public ContextoParaJogarDTO contexto;
    /**
     * Special cards whose listeners ViewUpdateTask action 0 clears. A null value means there is
     * nothing to clear.
     */
    public ArrayList cartasEspeciais;
    public final View aceitarView;
    public final View correrView;
    public final Button desafioButton;
    public final View extraView;
    public final Button trucarButton;
    public final View rootView;
    public final WorkDao actionSender;
    /**
     * The player's CartaCanvas views in hand order. ButtonClickListener uses the list index as the
     * hand position.
     */
    public final ArrayList cartas;
    public final AdaptadorView adaptadorView;
    /**
     * Bound to the main looper, so view changes posted from other threads run on the UI thread.
     */
    public final Handler handler;
    /**
     * Sent along with ACEITAR and passed to empilharCorrer on correr.
     */
    public boolean recuperouDeErro;
    /** The player's hand was dealt covered (mao de ferro): his cards stay face down. */
    public boolean maoEncoberta;

    /**
     * Starts with accept, truco and correr invisible and the challenge button gone; the extra view
     * keeps its layout visibility. The WorkDao is built around the given stacker, which the
     * queuing paths here reach through actionSender.empilhador.
     */
    public TableView(AdaptadorView adaptadorView, View view, EmpilhadorAcoes empilhadorAcoes) {
        this.adaptadorView = adaptadorView;
        this.rootView = view;
        this.actionSender = new WorkDao(empilhadorAcoes);
        View aceitar = view.findViewById(R.id.bt_aceitar);
        // INVISIBLE (4) keeps a button's layout space, while GONE (8) for the challenge button
        // removes it.
        aceitar.setVisibility(4);
        Button trucar = (Button) view.findViewById(R.id.bt_trucar);
        trucar.setVisibility(4);
        View correr = view.findViewById(R.id.bt_correr);
        correr.setVisibility(4);
        Button desafio = (Button) view.findViewById(R.id.bt_desafio);
        desafio.setVisibility(8);
        this.extraView = view.findViewById(R.id.bt_extra);
        this.desafioButton = desafio;
        this.aceitarView = aceitar;
        this.correrView = correr;
        this.trucarButton = trucar;
        this.handler = new Handler(Looper.getMainLooper());
        this.cartas = new ArrayList();
        this.cartasEspeciais = null;
    }

    /**
     * Runs the action after the player's cards are lowered. With the animation preference on,
     * adaptadorView animates card str and the AnimationEndListener runs the action at the end;
     * otherwise the action runs at once on the calling thread, so it must be non-null there.
     */
    public final void animarAbaixarCartas(String str, AcaoAnimacaoCartas acaoAnimacaoCartas) {
        AnimationEndListener listener = new AnimationEndListener(acaoAnimacaoCartas);
        if (Truco.getPreferenciasJogoPersiste().isAnimacoesAbaixarCartas()) {
            this.adaptadorView.abaixarCartasJogador(str, listener);
        } else {
            acaoAnimacaoCartas.executar();
        }
    }

    /**
     * Buttons are only ever shown here, so a false flag leaves a button as it was. Everything runs
     * under ControleSincronia.lock, the same lock hideButtons takes.
     */
    public final void atualizarContexto(ContextoParaJogarDTO contextoParaJogar) {
        synchronized (ControleSincronia.lock) {
            if (contextoParaJogar.isPodeAceitar()) {
                exibirBotao(this.aceitarView);
            }
            if (contextoParaJogar.isPodeJogarCartas()) {
                // A card gets the flip control only when covering is allowed and it has not been
                // played. For example, with podeEncobrir true an unplayed card shows it and a
                // played one hides it; with podeEncobrir false every card hides it.
                boolean podeEncobrir = contextoParaJogar.isPodeEncobrir();
                Iterator it = this.cartas.iterator();
                while (it.hasNext()) {
                    CartaCanvas carta = (CartaCanvas) it.next();
                    if (!podeEncobrir || carta.isJogada()) {
                        carta.ocultarGirarCarta();
                    } else {
                        carta.mostrarGirarCarta();
                    }
                }
                if (Truco.getPreferenciasJogoPersiste().isAnimacoesAbaixarCartas()) {
                    this.adaptadorView.subirCartasJogador(null);
                }
            }
            if (contextoParaJogar.getContextoAtivarTrucarLocalDTO() != null) {
                // The label is resolved here from the context's resource id and captured by the
                // lambda, so the UI thread sets the text and the visibility together.
                String textoTrucar = this.trucarButton.getResources().getString(contextoParaJogar.getContextoAtivarTrucarLocalDTO().getIdTextoTrucar());
                this.handler.post(() -> {
                    this.trucarButton.setText(textoTrucar);
                    this.trucarButton.setVisibility(View.VISIBLE);
                });
            }
            if (contextoParaJogar.isPodeCorrer()) {
                exibirBotao(this.correrView);
            }
            this.adaptadorView.voltarParaEmJogo();
        }
    }

    /**
     * Shows a short toast (0 is LENGTH_SHORT) and sends an analytics warning tagged with the
     * attempted action, for example acaoEnviar:trucar.
     */
    public final void avisarAguardandoAcao(String str) {
        Toast.makeText(this.adaptadorView.getContext(), R.string.aguardando_acao, 0).show();
        ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.AVISO, "avisarEstaAguardandoAcaoOrdenada acaoEnviar:".concat(str), null);
    }

    /**
     * Clears all three click listeners on every card, including the saved one, so taps do nothing
     * until listeners are set again. The flip control is hidden only on visible cards.
     */
    public final void desativarCartas() {
        synchronized (ControleSincronia.lockMensagem) {
            Iterator it = this.cartas.iterator();
            while (it.hasNext()) {
                CartaCanvas carta = (CartaCanvas) it.next();
                carta.setOnClickListener(null);
                carta.setOnClickListenerSalvo(null);
                carta.setOnClickListenerVirarCarta(null);
                if (carta.isVisivel()) {
                    carta.ocultarGirarCarta();
                }
            }
        }
    }

    public final void exibirBotao(View button) {
        this.handler.post(() -> button.setVisibility(View.VISIBLE));
    }

    /**
     * Marks every unplayed card as blocked and splits them by the rank that getBaralho gives.
     * cartasMaiores collects the cards with the lowest rank value and cartasMenores those with the
     * highest. With pontos > 0, the lowest-rank cards get the wait-your-turn listener and the
     * highest-rank cards are returned; with pontos < 0 it is the other way round. For example,
     * ranks 3, 7, 3 with pontos 1 give the two rank-3 cards the listener and return the rank-7
     * card.
     */
    public final ArrayList cartasExtremas(int pontos) {
        ArrayList resultado = new ArrayList();
        ArrayList cartasRetorno = this.cartas;
        // With pontos 0 the whole hand comes back as is and nothing is blocked. If every card has
        // been played, both lists stay empty and an empty list is returned.
        if (pontos != 0) {
            ArrayList cartasMenores = new ArrayList();
            ArrayList cartasMaiores = new ArrayList();
            int maiorPontuacao = 0;
            int menorPontuacao = 0;
            Iterator it = cartasRetorno.iterator();
            while (it.hasNext()) {
                CartaCanvas carta = (CartaCanvas) it.next();
                if (!carta.isJogada()) {
                    carta.setBloqueada(true);
                    int forca = this.adaptadorView.getBaralho().getRank(carta.cartaCanvasDTO.getId());
                    // A rank of 0 counts as no value seen yet, so the next card starts the group
                    // again without clearing it.
                    if (maiorPontuacao != 0) {
                        if (forca >= maiorPontuacao) {
                            if (forca == maiorPontuacao) {
                                cartasMaiores.add(carta);
                            }
                        } else {
                            cartasMaiores.clear();
                            cartasMaiores.add(carta);
                            maiorPontuacao = forca;
                        }
                    } else {
                        cartasMaiores.add(carta);
                        maiorPontuacao = forca;
                    }
                    if (menorPontuacao != 0) {
                        if (forca > menorPontuacao) {
                            cartasMenores.clear();
                            cartasMenores.add(carta);
                            menorPontuacao = forca;
                        } else if (forca == menorPontuacao) {
                            cartasMenores.add(carta);
                        }
                    } else {
                        cartasMenores.add(carta);
                        menorPontuacao = forca;
                    }
                }
            }
            // A CardClickListener with code 1 only shows the wait-your-turn toast, so the excluded
            // cards stay tappable but play nothing.
            CardClickListener cartaBloqueadaListener = new CardClickListener(this, 1);
            if (pontos > 0) {
                Iterator itMaiores = cartasMaiores.iterator();
                while (itMaiores.hasNext()) {
                    CartaCanvas carta = (CartaCanvas) itMaiores.next();
                    if (!carta.isJogada()) {
                        carta.setOnClickListener(cartaBloqueadaListener);
                    }
                }
                resultado = cartasMenores;
            }
            // When pontos is positive, this else branch returns resultado, which holds the
            // highest-rank cards.
            if (pontos < 0) {
                Iterator itMenores = cartasMenores.iterator();
                while (itMenores.hasNext()) {
                    CartaCanvas carta = (CartaCanvas) itMenores.next();
                    if (!carta.isJogada()) {
                        carta.setOnClickListener(cartaBloqueadaListener);
                    }
                }
                cartasRetorno = cartasMaiores;
            } else {
                cartasRetorno = resultado;
            }
        }
        return cartasRetorno;
    }

    /**
     * The tapped card is played. With an action still pending the player is told to wait;
     * otherwise cards and buttons are switched off, the hand is lowered and then JOGAR_CARTA goes
     * out with the card as it lies: a card turned face down is played covered where covering is
     * offered.
     */
    public final void jogarCarta(CartaCanvas carta, int posicaoNaMao) {
        EmpilhadorAcoes empilhador = (EmpilhadorAcoes) this.actionSender.empilhador;
        if (empilhador.temAcaoPendente()) {
            avisarAguardandoAcao("jogar carta");
            return;
        }
        // Cards are disabled and buttons hidden before the animation because the action is queued
        // only after it. Otherwise a second tap could pass the pending check while the card is
        // still being lowered.
        desativarCartas();
        hideButtons();
        String cartaId = carta.cartaCanvasDTO.getId();
        // Fixed now, so a later flip or context change doesn't alter what is sent. Covering needs
        // both the card face down and the context allowing it.
        boolean encoberta = carta.isVirada() && contexto.isPodeEncobrir();
        // The map is built in the callback, after the lowering animation ends, or at once when
        // animations are off.
        animarAbaixarCartas(cartaId, () -> {
            synchronized (ControleSincronia.lockMensagem) {
                HashMap parameters = new HashMap();
                parameters.put(ParametrosAcaoEnum.STR_ID_CARTA.name(), cartaId);
                parameters.put(ParametrosAcaoEnum.STR_CARTA_TIPO.name(), carta.getTipo());
                parameters.put(ParametrosAcaoEnum.ENUM_CARTA_NAIPE.name(), carta.getNaipe().name());
                // Booleans and the position go as strings; for example, position 2 is sent as "2".
                parameters.put(ParametrosAcaoEnum.BOOL_CARTA_ENCOBERTA.name(), String.valueOf(encoberta));
                parameters.put(ParametrosAcaoEnum.BOOL_CARTA_MANILHA.name(), String.valueOf(carta.cartaCanvasDTO.isManilha()));
                parameters.put(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO.name(), String.valueOf(posicaoNaMao));
                empilhador.empilhar(TipoAcaoEmpilhavelEnum.JOGAR_CARTA, this.recuperouDeErro, parameters);
                FirebaseCrashlytics.getInstance().log("listenerCarta JOGAR_CARTA cartaId:" + cartaId + " encoberta:" + encoberta);
            }
        });
    }

    /**
     * The truco button: TRUCAR on the player's turn, DESAFIAR (raise) when answering a call, with
     * the phrase for the value the hand would be worth. With an action still pending the player
     * is told to wait.
     */
    public final void trucar(ContextoAtivarTrucarLocalDTO contextoTrucar) {
        EmpilhadorAcoes empilhador = (EmpilhadorAcoes) this.actionSender.empilhador;
        if (empilhador.temAcaoPendente()) {
            avisarAguardandoAcao("trucar");
            return;
        }
        synchronized (ControleSincronia.lockMensagem) {
            boolean desafiar = contextoTrucar.isDesafiar();
            TipoAcaoEmpilhavelEnum tipoAcao = desafiar ? TipoAcaoEmpilhavelEnum.DESAFIAR : TipoAcaoEmpilhavelEnum.TRUCAR;
            SemanticaParaFraseEnum semantica = desafiar ? SemanticaParaFraseEnum.DESAFIAR : SemanticaParaFraseEnum.TRUCAR;
            int valor = contextoTrucar.getValorSeTrucoValer();
            // valor fills both value slots of the phrase lookup, next to the context's truco,
            // seis, nove and partida values.
            TiposFrasesEnum tipoFrase = ActionPhraseMapper.obterFraseTrucoDesafio(tipoAcao, semantica, false, valor, valor,
                    contextoTrucar.getValorTruco(), contextoTrucar.getValorSeis(), contextoTrucar.getValorNove(), contextoTrucar.getValorPartida());
            HashMap parameters = new HashMap();
            parameters.put(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM.name(), semantica.name());
            parameters.put(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM.name(), tipoFrase.name());
            empilhador.empilhar(tipoAcao, this.recuperouDeErro, parameters);
            FirebaseCrashlytics.getInstance().log("listenerBtTrucar " + tipoAcao.name() + " valor:" + valor);
        }
        // Runs after the lock is released, and only when an action was queued.
        hideButtons();
    }

    /**
     * Takes ControleSincronia.lock, not lockMensagem, and only posts ViewUpdateTask action 1, so
     * the buttons disappear later on the main thread.
     */
    public final void hideButtons() {
        synchronized (ControleSincronia.lock) {
            FirebaseCrashlytics.getInstance().log("ocultarBotoes");
            this.handler.post(new ViewUpdateTask(this, 1));
        }
    }

    /**
     * Posts task 2, which hides the in-game interactions list and the signs logo, then task 4,
     * which hides the chat field and send button. The Handler runs them in the order they were
     * posted.
     */
    public final void refreshButtons() {
        Handler handler = this.handler;
        handler.post(new ViewUpdateTask(this, 2));
        handler.post(new ViewUpdateTask(this, 4));
    }
}
