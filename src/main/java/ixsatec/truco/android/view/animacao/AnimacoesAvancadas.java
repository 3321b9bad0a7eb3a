/*
 * Builds the card-table animations of a truco match: an attacking card striking each defeated card
 * in turn, and groups of cards moving to table positions. baterEmTodasAsCartas chains baterNaCarta
 * calls one after another through listener callbacks, and each strike ends in animarHitCarta,
 * which picks screen shake and sound from the attacking card's strength. guardarCartasDoJogador
 * and mostrarCartas collect unplayed cards and their target positions and pass them to
 * animMoverJuntosParaPosicoes. That method either queues one AnimMover on the shared
 * GerenciadorAnimacoes or, when the movement-animation preference is off, jumps the cards at once
 * and calls the listener immediately. All speeds scale with the tile size from GerenciadorMedidas.
 */
package ixsatec.truco.android.view.animacao;

import app.events.EventBus;

import excecoes.AvatarException;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.animation.Animation;

import br.com.ixsatec.eventos.EventoSinalizador;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import framework.view.Sprite;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.GerenciadorMedidas;
import ixsatec.truco.android.view.TrucoSurfaceView;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.mesa.ComponentesMesa;
import ixsatec.truco.android.view.mesa.ContextoMesa;

import java.util.ArrayList;
import java.util.List;
import ixsatec.truco.android.R;

public class AnimacoesAvancadas {

    ContextoMesa contextoMesa = null;
    ComponentesMesa componentesMesa = null;
    TrucoSurfaceView trucoSurfaceView = null;
    GerenciadorAnimacoes gerenciadorAnimacoes = null;

    GerenciadorMedidas gerenciadorMedidas = null;

    /**
     * Speed of the move onto a victim card, one tile size; with a tile of 40 this gives 40, passed
     * to AnimMover.
     */
    final float velocidadeBatida;
    /**
     * Speed of the return move after the last strike, 0.3 of a tile size; with a tile of 40 this
     * gives 12, so the return is slower than the strike.
     */
    final float velocidadeRecuperacaoAposBatida;

    public AnimacoesAvancadas(ContextoMesa contextoMesa, GerenciadorMedidas gerenciadorMedidas, GerenciadorAnimacoes gerenciadorAnimacoes, ComponentesMesa componentesMesa, TrucoSurfaceView trucoSurfaceView) {
        this.contextoMesa = contextoMesa;
        this.componentesMesa = componentesMesa;
        this.trucoSurfaceView = trucoSurfaceView;
        this.gerenciadorAnimacoes = gerenciadorAnimacoes;
        this.gerenciadorMedidas = gerenciadorMedidas;
        velocidadeBatida = 1.00f * gerenciadorMedidas.getTamanhoTile();
        velocidadeRecuperacaoAposBatida = 0.3f * gerenciadorMedidas.getTamanhoTile();
    }

    /**
     * Plays the impact effects for a struck card only once per card and only if it is not face
     * down; isAnimouDerrota is set here, so later strikes on the same card skip all effects.
     * Strengths 10 to 14 shake the screen, with both arguments of tremerTela falling one step per
     * point from (6, 600) down to (2, 200). Only 14 plays a second sound. Strengths 7 to 9, 5 to 6
     * and 4 or less each get their own sound pair.
     */
    private void animarHitCarta(CartaCanvas cartaVitimaRef, int forcaCartaAtaque, NaipeEnum naipeAtaque) {

        Resources res = trucoSurfaceView.getResources();
        if (!cartaVitimaRef.isAnimouDerrota() && !cartaVitimaRef.isVirada()) {

            if (forcaCartaAtaque == 14) {

                //Hit carta mais forte do jogo
                trucoSurfaceView.tremerTela(6, 600);

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_forte_1, R.raw.som_hit_forte_2);

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_mega_hit_1, R.raw.som_mega_hit_2);
            } else if (forcaCartaAtaque == 13) {

                trucoSurfaceView.tremerTela(5, 500);

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_forte_1, R.raw.som_hit_forte_2);
            } else if (forcaCartaAtaque == 12) {

                trucoSurfaceView.tremerTela(4, 400);

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_batida_forte_1, R.raw.som_batida_forte_2);
            } else if (forcaCartaAtaque == 11) {

                trucoSurfaceView.tremerTela(3, 300);

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_forte_1, R.raw.som_hit_forte_2);
            } else if (forcaCartaAtaque == 10) {

                trucoSurfaceView.tremerTela(2, 200);

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_forte_1, R.raw.som_hit_forte_2);
            } else if (forcaCartaAtaque > 6) {

                //Hit em cartas medianas
                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_medio_1, R.raw.som_hit_medio_2);
            } else if (forcaCartaAtaque > 4) {

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_mediano_1, R.raw.som_hit_mediano_2);
            } else {

                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_hit_fraco_1, R.raw.som_hit_fraco_2);
            }

            // The effect area is a square six tiles wide centred on the card; with a tile of 20
            // and the middle at (100, 200) this gives Rect(40, 140, 160, 260).
            int diferenca = (gerenciadorMedidas.getTamanhoTile() * 3);

            // Marked before the effect is queued, so any hit on this card that arrives afterwards
            // plays nothing.
            cartaVitimaRef.setAnimouDerrota(true);
            Point meioCarta = cartaVitimaRef.obterMeioCarta();
            Rect rectHit = new Rect(meioCarta.x - diferenca, meioCarta.y - diferenca, meioCarta.x + diferenca, meioCarta.y + diferenca);
            // Only a manilha gets the extra 16-frame sprite effect and sound. The effect is queued
            // with a null listener, so nothing waits for it to finish.
            if (cartaVitimaRef.cartaCanvasDTO.isManilha()) {

                ArrayList<Integer> frames = new ArrayList<>();

                //Quadros da animacao de impacto da manilha
                frames.add(R.drawable.impacto_manilha_1);
                frames.add(R.drawable.impacto_manilha_2);
                frames.add(R.drawable.impacto_manilha_3);
                frames.add(R.drawable.impacto_manilha_4);
                frames.add(R.drawable.impacto_manilha_5);
                frames.add(R.drawable.impacto_manilha_6);
                frames.add(R.drawable.impacto_manilha_7);
                frames.add(R.drawable.impacto_manilha_8);
                frames.add(R.drawable.impacto_manilha_9);

                frames.add(R.drawable.impacto_manilha_10);
                frames.add(R.drawable.impacto_manilha_11);
                frames.add(R.drawable.impacto_manilha_12);
                frames.add(R.drawable.impacto_manilha_13);
                frames.add(R.drawable.impacto_manilha_14);
                frames.add(R.drawable.impacto_manilha_15);
                frames.add(R.drawable.impacto_manilha_16);


                AnimSprites animacaoDeSotada = new AnimSprites(res, 30, rectHit, frames);
                gerenciadorAnimacoes.addAnimacao(animacaoDeSotada, null);
                Truco.getSom().playRandom(trucoSurfaceView.getContext(), R.raw.som_sotada_1, R.raw.som_sotada_2);
            }
        }

        // Runs even when the guard above skipped the effects, so every strike sets the victim's
        // alpha.
        cartaVitimaRef.alpha = 100;
    }

    /**
     * Strikes the cards in cartasDerrotadas one at a time, starting at indice. Each strike's end
     * callback starts the strike on the next index. For three cards the order is 0, then 1, then
     * 2; only strike 2 returns the attacker to posicaoRetornoCartaAtaque, after which the caller's
     * listener ends. The list must be non-empty and indice in range, since get throws otherwise.
     */
    private void baterEmTodasAsCartas(final CartaCanvas cartaMaior, final Point posicaoRetornoCartaAtaque, final List<CartaCanvas> cartasDerrotadas, final Animation.AnimationListener animationListener, final int indice) {
        final CartaCanvas cartaDerrotada = cartasDerrotadas.get(indice);
        final boolean ultimaCarta = (indice == cartasDerrotadas.size() - 1);
        baterNaCarta(cartaMaior, posicaoRetornoCartaAtaque, cartaDerrotada, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (ultimaCarta) {
                    // Only onAnimationEnd of the caller's listener is invoked, with a null
                    // Animation; its onAnimationStart is never called from this chain.
                    animationListener.onAnimationEnd(null);
                } else {
                    baterEmTodasAsCartas(cartaMaior, posicaoRetornoCartaAtaque, cartasDerrotadas, animationListener, (indice + 1));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, ultimaCarta);
    }

    /**
     * Moves the attacking card onto the victim at velocidadeBatida, and on arrival plays the hit.
     * For an intermediate strike the listener is called right away, so the next strike starts from
     * the current victim's spot. For the last one a return move is queued and it receives the
     * listener, so the chain ends only once the attacker is back.
     */
    private void baterNaCarta(final CartaCanvas cartaAtaque, final Point posicaoRetornoAtaque, final CartaCanvas cartaVitima, final Animation.AnimationListener animationListener, final boolean ultima) {
        List<Sprite> listaCartasAtaque = new ArrayList<>();
        // Final alias so the end callback can reuse the same one-card list for the return move.
        final List<Sprite> cartasAtaque = listaCartasAtaque;
        listaCartasAtaque.add(cartaAtaque);

        ArrayList<Point> posicoes = new ArrayList<>();
        posicoes.add(cartaVitima.pos);


        AnimMover movendoATerraPraPrimeiraCarta = new AnimMover(listaCartasAtaque, posicoes, velocidadeBatida);
        gerenciadorAnimacoes.addAnimacao(movendoATerraPraPrimeiraCarta, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Effects play on arrival, before the next strike or return is queued.
                animarHitCarta(cartaVitima, cartaAtaque.getForcaCarta(), cartaAtaque.getNaipe());
                if (!ultima) {
                    animationListener.onAnimationEnd(null);
                } else {
                    ArrayList<Point> posicoesBati = new ArrayList<>();
                    posicoesBati.add(posicaoRetornoAtaque);
                    AnimMover movendoDaTerraDepoisDeBater = new AnimMover(cartasAtaque, posicoesBati, velocidadeRecuperacaoAposBatida);
                    gerenciadorAnimacoes.addAnimacao(movendoDaTerraDepoisDeBater, animationListener);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves cards[i] to posicoes[i] for every i; the two lists must be the same size and hold no
     * nulls, or an AvatarException is thrown. If it is thrown partway, earlier cards have already
     * been adjusted, and possibly jumped. The preference is read once per call. With animations
     * on, one AnimMover moves all cards together at fatorVelocidade times the tile size; for
     * example 0.5 with a tile of 40 gives 20. With them off, the listener, if not null, is called
     * synchronously before this method returns. Empty lists throw nothing.
     */
    public void animMoverJuntosParaPosicoes(final List<Sprite> cartas, final List<GerenciadorMedidas.PosicoesCartasEnum> posicoes, float fatorVelocidade, final Animation.AnimationListener animationListener) {

        boolean animacoesMoverCartas = Truco.getPreferenciasJogoPersiste().isAnimacoesMoverCartas();

        if (cartas.size() != posicoes.size()) {
            throw new AvatarException("Não tem posicoes para cada carta!");
        }


        ArrayList<Point> posicaoDestino = new ArrayList<Point>();

        for (int posicaoAtual = 0; posicaoAtual < cartas.size(); posicaoAtual++) {
            Sprite carta = cartas.get(posicaoAtual);
            if (carta == null) {
                throw new AvatarException("A carta está nula! cartas.size():" + cartas.size());
            }
            GerenciadorMedidas.PosicoesCartasEnum posicao = posicoes.get(posicaoAtual);
            if (posicao == null) {
                throw new AvatarException("Posição da carta não pode ser nulo!");
            }
            // Card measurements are adjusted for the target position before the move starts, in
            // both modes.
            gerenciadorMedidas.ajustarMedidasCarta(carta, posicao);
            Point obterPosicao = gerenciadorMedidas.obterPosicao(posicao);
            posicaoDestino.add(obterPosicao);

            // With animations off, each card jumps immediately and the pre-draw event is
            // dispatched once per card, so N cards give N dispatches.
            if (!animacoesMoverCartas) {                
                carta.pularParaPosicao(obterPosicao);
                EventBus.dispatch(EventoSinalizador.CARTAS_PRONTAS_PARA_PRE_DESENHO, null);
            }
        }

        if (animacoesMoverCartas) {
            float velocidadeMovimento = fatorVelocidade * gerenciadorMedidas.getTamanhoTile();

            AnimMover animacaoMoverCartas = new AnimMover(cartas, posicaoDestino, velocidadeMovimento);
            // A null listener is accepted here, since HastaAnimation checks for null before
            // calling it.
            gerenciadorAnimacoes.addAnimacao(animacaoMoverCartas, animationListener);            
        } else if (animationListener != null) {          
            animationListener.onAnimationEnd(null);
        }
    }

    /**
     * Sends every unplayed card of the given players back to its initial position, while played
     * cards are left where they are. guardarCarta is called on cards of every position other than
     * JOGADOR before the move; JOGADOR's cards move without it. Each listed position is looked up
     * in the cards map and its list iterated, so each needs an entry.
     */
    public void guardarCartasDoJogador(List<PosicaoJogadorEnum> jogadores, float fatorVelocidade, final Animation.AnimationListener animationListener) {


        ArrayList<Sprite> cartas = new ArrayList<>();
        ArrayList<GerenciadorMedidas.PosicoesCartasEnum> posicoesCartas = new ArrayList<>();

        for (PosicaoJogadorEnum posicaoJogadorAtual : jogadores) {

            for (CartaCanvas cartaJogadorAtual : contextoMesa.getMapaCartasJogadores().get(posicaoJogadorAtual)) {

                if (!cartaJogadorAtual.isJogada()) {

                    if (!posicaoJogadorAtual.equals(PosicaoJogadorEnum.JOGADOR)) {

                        cartaJogadorAtual.guardarCarta();
                    }
                    posicoesCartas.add(cartaJogadorAtual.getPosicaoInicial());
                    cartas.add(cartaJogadorAtual);
                }
            }
        }

        this.animMoverJuntosParaPosicoes(cartas, posicoesCartas, fatorVelocidade, animationListener);
    }


    /**
     * For each player and each index in posicoesNaMao, moves the card at that hand index to its
     * display position. Unless apenasMover is set, the card is first brought to the top of the
     * table components and mostrarCarta is called on it. A repeated index adds the same card
     * twice, and an index past the hand size throws from get.
     */
    public void mostrarCartas(List<PosicaoJogadorEnum> jogadores, float fatorVelocidade, final Animation.AnimationListener animationListener, List<Integer> posicoesNaMao, boolean apenasMover) {


        ArrayList<Sprite> cartas = new ArrayList<>();
        ArrayList<GerenciadorMedidas.PosicoesCartasEnum> posicoesCartas = new ArrayList<>();

        for (PosicaoJogadorEnum posicaoJogadorAtual : jogadores) {

            List<CartaCanvas> cartasJogador = contextoMesa.getMapaCartasJogadores().get(posicaoJogadorAtual);

            for (Integer posicaoNaMaoAtual : posicoesNaMao) {
                GerenciadorMedidas.PosicoesCartasEnum posicaoCartaNaMesa = GerenciadorMedidas.obterPosicaoCartaParaMostrar(posicaoJogadorAtual, posicaoNaMaoAtual);
                // Checked before isJogada, so a missing display position throws even for a card
                // that was already played and would be skipped.
                if (posicaoCartaNaMesa == null) {
                    throw new AvatarException("Posicao carta na mesa para jogador está nula! Posicaojogador:" + posicaoJogadorAtual + " posicaoNaMao:" + posicaoNaMaoAtual);
                }
                if (!cartasJogador.get(posicaoNaMaoAtual).isJogada()) {
                    posicoesCartas.add(posicaoCartaNaMesa);
                    CartaCanvas carta = cartasJogador.get(posicaoNaMaoAtual);
                    
                    if (!apenasMover) {
                        componentesMesa.trazerCartaParaTopo(carta);
                        carta.mostrarCarta();
                    } 
                    cartas.add(carta);
                }
            }
        }

        this.animMoverJuntosParaPosicoes(cartas, posicoesCartas, fatorVelocidade, animationListener);
    }



}
