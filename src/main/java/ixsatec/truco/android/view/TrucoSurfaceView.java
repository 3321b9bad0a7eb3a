/*
 * Draws the truco table on a SurfaceView and builds the canvas objects it shows. definirMedidas
 * must run first because it creates the measure manager, the shared card images, the center card
 * and AnimacoesAvancadas, which almost every other method relies on. definirMesa then pre-renders
 * the static table and the avatars' bases into full-view bitmaps, while
 * adicionarJogadorComCartasNaPosicao and reinicarCartasEspeciais fill the shared ContextoMesa and
 * the controls with avatars, hand cards and special cards. draw() composes a frame under the
 * ControleSincronia.trava lock only when the surface exists, the table is pre-drawn, the surface
 * is available and the view is not PAUSADO; process() advances animations, avatar frames and any
 * pending effects redraw between frames. Surface callbacks, visibility changes and EventBus
 * signals toggle the flags and states that draw() and process() read, and every movement helper
 * funnels into AnimacoesAvancadas.
 */
package ixsatec.truco.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;


import app.util.MensagemUtil;

import br.com.ixsatec.eventos.EventoSinalizador;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cartaespecial.CartaEspecial;

import desenho.DesenhoCarta;

import efeitos.EfeitoCartaEspecial;
import efeitos.EfeitoMelhorOutra;
import efeitos.EfeitoVisaoAgucada;

import app.events.EventBus;
import app.events.SignalListener;

import excecoes.AvatarException;

import androidx.core.content.res.ResourcesCompat;

import framework.view.Sprite;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.animacao.AnimAlpha;
import ixsatec.truco.android.view.animacao.AnimSinal;
import ixsatec.truco.android.view.animacao.AnimTremerTela;
import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;
import ixsatec.truco.android.view.animacao.GerenciadorAnimacoes;
import ixsatec.truco.android.view.avatar.AvatarCanvas;
import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.view.carta.CartaEspecialCanvas;
import ixsatec.truco.android.view.mesa.ComponentesMesa;
import ixsatec.truco.android.view.mesa.ContextoMesa;
import ixsatec.truco.android.view.mesa.ControleToquesNaMesa;
import ixsatec.truco.android.view.mesa.EstadoVisualizacao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.truco.view.JogadorView;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

import sync.ControleSincronia;

import app.truco.table.CardBitmapCache;
import table.MesaPreDesenhos;
import app.truco.table.TableImages;
import app.truco.table.TableLayoutMetrics;

import app.truco.ui.TableView;

/**
 * Responsável por fazer toda a parte gráfica do truco
 */
public class TrucoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Shared card image set taken from the TableImages.instance singleton in definirMedidas and
     * passed to every CartaCanvas and CartaEspecialCanvas built in this class.
     */
    private TableImages cartaComponentes;
    /**
     * Card layout metrics rebuilt on each definirMedidas call from the default card size; given to
     * the hand cards, the center card and the vira.
     */
    private TableLayoutMetrics cartaMedidas;
    /**
     * Screen measure manager created by definirMedidas from the current view size and replaced on
     * each call; it stays null until then, so methods that ask it for positions or sizes need
     * definirMedidas to have run first.
     */
    private GerenciadorMedidas gerenciadorMedidas;

    /**
     * Animation queue created in the constructor; process() advances it each tick, and tremerTela,
     * animAlpha, animSinal and the AnimacoesAvancadas built in definirMedidas all add to this one
     * instance.
     */
    private volatile GerenciadorAnimacoes gerenciadorAnimacoes;

    /**
     * Shared table state (avatars, hand cards, special cards, selected special card, view state)
     * that draw() reads and most public methods here write.
     */
    private ContextoMesa contextoMesa;
    /**
     * Touch handler built in the constructor outside edit mode; onTouchEvent forwards to it only
     * when it is set.
     */
    private ControleToquesNaMesa controleToquesNaMesa;
    /**
     * Holds the drawable pieces (center card, vira, card stage, controls) and draws the layers
     * that sit between the cached bitmaps in draw().
     */
    private ComponentesMesa componentesMesa;

    /** Verdadeiro quando o surface já foi criado */
    private volatile boolean carregou;
    /** variavel para saber quando a o surface holder está ativo */
    private volatile boolean surfaceDisponivelParaDesenho;
    /** variavel para indicar que é necessario atualizar o pre desenha */
    private volatile boolean atualizarPreDesenho;
    /** variavel para indicar se já definiu a mesa */
    private boolean definiuMesa;
    /** Deslocamento aplicado ao canvas ao desenhar */
    private Point posicaoTela;

    /** Animacoes avançadas como por exemplo animar as cartas */
    private AnimacoesAvancadas animacoesAvancadas;

    /** Contem todos os bitmaps estaticos */
    private MesaPreDesenhos mesaPreDesenhos;

    /**
     * Canvas from the last lockCanvas in draw(); it is a field, so surfaceCreated can log whether
     * a canvas from an earlier frame is still referenced.
     */
    private Canvas canvasLockedFromSurfaceHolder;

    Rect boxDestFundoBotoes;

    /** Cria o avatar do jogador e as suas cartas na posicao informada */
    public void adicionarJogadorComCartasNaPosicao(Boolean comAvatar, boolean isEquipeJogador,
                                                   JogadorDTO jogadorDTO) {
        // Position and seat come from the DTO and are both checked before any avatar or card is
        // built, so a bad DTO throws AvatarException without adding anything to ContextoMesa.
        PosicaoJogadorEnum posicaoJogadorEnum = jogadorDTO.getPosicaoJogadorEnum();
        int vaga = jogadorDTO.getNumVaga();
        if (posicaoJogadorEnum == null) {
            throw new AvatarException("Posicao do jogador está nula! numVaga: " + vaga);
        }
        // Seats start at 1; a seat of 0 or below is rejected with the position in the message.
        if (vaga < 1) {
            throw new AvatarException("Jogadaor na posicao: " + posicaoJogadorEnum + " está com vaga inválida: " + vaga);
        }

        // Avatar bitmap cache is obtained from Truco with this view's resources and shared by all
        // avatars.
        CardBitmapCache avatarComponentes = Truco.getAvatarComponentes(getResources());
        // Avatar center, radius and name text size all come from gerenciadorMedidas, which
        // definirMedidas must have created before this call.
        Point dimensoesAvatar = gerenciadorMedidas.obterPosicaoAvatar(posicaoJogadorEnum);
        int raioAvatar = gerenciadorMedidas.getRaioAvatar();
        int textSizeNomeAvatar = gerenciadorMedidas.getTextSizeNomeAvatar();

        // Cria o objeto do avatar
        AvatarCanvas avatarCanvas = new AvatarCanvas(dimensoesAvatar, posicaoJogadorEnum,
                getContext(), raioAvatar, avatarComponentes, textSizeNomeAvatar,
                posicaoJogadorEnum.name());
        avatarCanvas.setTipoVoz(jogadorDTO.getTipoVoz());
        avatarCanvas.setNome(jogadorDTO.getApelido());
        avatarCanvas.setEquipeJogador(isEquipeJogador, getResources());
        avatarCanvas.setVaga(vaga);
        // definirAvatar receives the whole DTO and the comAvatar flag after voice, nickname, team
        // and seat have been copied onto the canvas.
        avatarCanvas.definirAvatar(jogadorDTO, comAvatar); // Define a imagem do avatar
        contextoMesa.adicionarJogador(posicaoJogadorEnum, avatarCanvas);

        // Define todas as cartas de cada jogador de acordo com a posicao na mao;
        for (int i = 0; i < 3; i++) {
            Point dimensoesCarta = gerenciadorMedidas.obterDimensoesCarta(posicaoJogadorEnum);

            // The hand list is created on the first card for this position and stored in the
            // shared map; if the position already has a list, the three new cards are appended to
            // it, so a second call for the same position leaves six cards.
            List<CartaCanvas> cartasJogador = contextoMesa.getMapaCartasJogadores()
                    .get(posicaoJogadorEnum);
            if (cartasJogador == null) {
                cartasJogador = new ArrayList<>();
                contextoMesa.getMapaCartasJogadores().put(posicaoJogadorEnum, cartasJogador);
            }

            // Screen point and slot enum are both derived from the seat and index; for example
            // FRENTE with i = 1 gives the second hand point and the slot FRENTE_2.
            Point posicaoCartaCanvas = gerenciadorMedidas
                    .obterPosicaoCartaNaMao(posicaoJogadorEnum, i);
            GerenciadorMedidas.PosicoesCartasEnum posicoesCartasEnum = obterPosicaoCartasEnum(posicaoJogadorEnum, i);
            // Each hand card uses the shared images and metrics, the seat's card size and a
            // trailing argument of 0, where definirVira passes 320 for the vira.
            CartaCanvas cartaCanvas = new CartaCanvas(cartaComponentes,
                    cartaMedidas, posicoesCartasEnum, posicaoCartaCanvas,
                    getContext(),false,
                    dimensoesCarta.x, dimensoesCarta.y, 0);
            // The card goes into the seat's hand list and onto the table stage, so it is both
            // looked up by position and drawn by componentesMesa.
            cartasJogador.add(cartaCanvas);
            // adiciona cada carta no palco da mesa
            componentesMesa.adicionarCartaNoPalco(cartaCanvas);
            // The owning position is set after the card is staged because the CartaCanvas
            // constructor does not receive it.
            cartaCanvas.setPosicaoJogadorEnum(posicaoJogadorEnum);
        }
    }

    /** Retira a carta especial que esta selecionada e atualiza todas as cartas */
    public void cancelarCartaEspecialSelecionada() {
        // With no selected special card the method does nothing; otherwise the card animates back
        // with duration 1 and the selection is cleared only when that move ends.
        final CartaEspecialCanvas cartaEspecialSelecionada = contextoMesa.getCartaEspecialSelecionada();
        if (cartaEspecialSelecionada != null) {
            AnimationListener animationListener = new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // Clearing the selection here rather than immediately keeps
                // getCartaEspecialSelecionada non-null while the return move runs, so draw() keeps
                // painting the card above the dark mask until it is back.
                @Override
                public void onAnimationEnd(Animation animation) {
                    // No final da animacao desseleciona
                    contextoMesa.setCartaEspecialSelecionada(null);
                }
            };
            // getPosicaoInicial supplies the slot the card was created at, so the card returns to
            // where gerarCartaEspecial placed it.
            animMoverPara(cartaEspecialSelecionada, cartaEspecialSelecionada.getPosicaoInicial(), 1, animationListener);

            // Desativa a selecao na carta especial
            componentesMesa.desativarCartaEspecialSelecionada(false, animacoesAvancadas);

            // exibe o truco e correr
            TableView gerenciadorControles = getGerenciadorControles();
            // Buttons are restored from the controls' context: correr and aceitar only when the
            // context allows them, trucar only when a local truco activation context exists;
            // without a context none of these three is shown.
            if (gerenciadorControles.contexto != null) {
                if (gerenciadorControles.contexto.isPodeCorrer()) {
                    gerenciadorControles.exibirBotao(gerenciadorControles.correrView);
                }
                if (gerenciadorControles.contexto.getContextoAtivarTrucarLocalDTO() != null) {
                    gerenciadorControles.exibirBotao(gerenciadorControles.trucarButton);
                }
                if (gerenciadorControles.contexto.isPodeAceitar()) {
                    gerenciadorControles.exibirBotao(gerenciadorControles.aceitarView);
                }
            }
            // The extra button is shown whether or not the controls have a context.
            gerenciadorControles.exibirBotao(gerenciadorControles.extraView);
        }
    }

    /**
     * Define a fala do jogador.
     * @param posicaoJogadorEnum     Posicao do jogador
     * @param frase Frase a ser colocado
     * @return tempo em milisegundos que a frase dura
     */
    public int definirFraseJogador(PosicaoJogadorEnum posicaoJogadorEnum,
                                    String frase, boolean resetarFrase, int tempoDuracao,
                                    String analiseCurta, final Runnable runnable) {

        // A null phrase is rejected before anything is logged or shown.
        if (frase == null) {
            throw new AvatarException("mostrarFalaJogador frase está nula");
        }


        // When AI move analysis is on in the saved preferences, a non-null short analysis is
        // appended after a space and the duration grows by 1000, so 2000 becomes 3000 and the
        // returned value reflects it.
        if (Truco.getPreferenciasJogoPersiste().isAnalisarJogadasIA()) {
            if (analiseCurta != null) {
                frase = frase + " " + analiseCurta;
                tempoDuracao += 1000;
            }
        }

        // Crashlytics breadcrumb with the final phrase; calling name() means the position must not
        // be null here.
        FirebaseCrashlytics.getInstance().log("mostrarFalaJogador. Frase:" + frase
                + " posicaoJogador:" + posicaoJogadorEnum.name());

        Map<PosicaoJogadorEnum, JogadorView> mapaAvatares = contextoMesa.getMapaAvatares();

        // A position with no registered avatar yields null from the map, and the next line then
        // throws NullPointerException.
        JogadorView jogadorView = mapaAvatares.get(posicaoJogadorEnum);
        // The reset flag, the possibly extended duration and the runnable are passed to the avatar
        // view as they are.
        jogadorView.definirFrase(frase, resetarFrase, tempoDuracao, runnable);
        return tempoDuracao;
    }

    /** Adiciona o gerenciador de controles dentro dos componentes da mesa */
    public void definirGerenciadorDeControles(TableView gerenciadorControles) {
        // getGerenciadorControles reads the controls back from componentesMesa, so this wiring
        // must precede cancelarCartaEspecialSelecionada, reiniciar, ocultarTodasCArtasEspeciais
        // and reinicarCartasEspeciais.
        componentesMesa.setGerenciadorControles(gerenciadorControles);
    }

    /**
     * Define as medidas de acordo com o tamanho da view.
     */
    public void definirMedidas() {
        // Width comes from getWidth and height from getMeasuredHeight; both are 0 before the view
        // is laid out, and every size here derives from them.
        gerenciadorMedidas = new GerenciadorMedidas(getWidth(), getMeasuredHeight());
        // Tamanho padrao da carta.
        Point tamPadraoCarta = gerenciadorMedidas.obterDimensoesCarta(null);
        int tamPadraoOutrasInfo = gerenciadorMedidas.getTamanhoTile();

        // Base para criar os objetos carregado do disco
        Resources resources = getResources();
        Point dimensoes = new Point(tamPadraoOutrasInfo, tamPadraoOutrasInfo);
        // The icon font is loaded on every call but is only used when the TableImages singleton is
        // built now.
        Typeface fontePadrao = ResourcesCompat.getFont(
                getContext(), R.font.hastatusicones);
        // TableImages is a process-wide singleton: the first call builds it with the current card
        // and tile sizes, and later calls, even after a size change, reuse it unchanged.
        if (TableImages.instance == null) {
            TableImages.instance = new TableImages(resources, tamPadraoCarta, dimensoes,
                    fontePadrao);
        }
        cartaComponentes = TableImages.instance;
        // Unlike the images, the metrics are rebuilt on every call from the current default card
        // size.
        cartaMedidas = new TableLayoutMetrics(cartaComponentes, tamPadraoCarta.x, tamPadraoCarta.y);


        // Define a carta mostrada no meio da mesa
        GerenciadorMedidas.PosicoesCartasEnum cartaCentro = GerenciadorMedidas.PosicoesCartasEnum.CARTA_MEIO;
        // The center card sits at CARTA_MEIO's point with the default card size; definirVira
        // starts from the same point and shifts it.
        Point dim = gerenciadorMedidas.obterPosicao(cartaCentro);
        CartaCanvas cartaCentroMesa = new CartaCanvas(cartaComponentes, cartaMedidas,
                cartaCentro, dim, getContext(), false, tamPadraoCarta.x,
                tamPadraoCarta.y,0);
        componentesMesa.setCartaCentroMesa(cartaCentroMesa);

        int width = getWidth();
        int height = getHeight();
        // AnimacoesAvancadas is recreated together with gerenciadorMedidas so both use the same
        // measures, context, animation queue and components.
        animacoesAvancadas = new AnimacoesAvancadas(contextoMesa,
                gerenciadorMedidas, gerenciadorAnimacoes, componentesMesa, this);
    }

    /** Cria e guarda num bitmap o desenho da mesa para ser usado nos draws */
    public void definirMesa(CenarioEnum cenario) {
        // Pré desenha toda a base de toda a mesa
        Resources resources = getResources();
        // A new MesaPreDesenhos replaces any previous one along with its cached bitmaps; it needs
        // gerenciadorMedidas from definirMedidas.
        mesaPreDesenhos = new MesaPreDesenhos(resources, gerenciadorMedidas);
        // The scenario supplies both the table texture and the background image resources.
        int idResMesa = cenario.getIdResMesa();
        int idResFundo = cenario.getIdResFundo();
        int width = getWidth();
        int height = getHeight();
        Point dimensoesMesa = gerenciadorMedidas.obterDimensoesMesa();
        gerenciadorMedidas.getTamanhoTile();

        // Area do fundo, entre o topo e a parte de baixo da tela
        mesaPreDesenhos.areaTopo = new Rect(0, 0, width, 0);
        // The top area has zero height, so the background runs from y = 0 to the view height minus
        // the altura_barra_botoes dimension; for example a 1920 px view with a 200 px bar gives a
        // 1720 px background.
        Rect areaFundo = new Rect(0, mesaPreDesenhos.areaTopo.bottom, width,
                Math.round(height - resources.getDimension(R.dimen.altura_barra_botoes)));
        // The table rectangle is at the origin; the canvas is translated to the table's position
        // before drawing, so shadow, texture and border share this one rectangle.
        RectF areaMesa = new RectF(0, 0, dimensoesMesa.x, dimensoesMesa.y);
        // The background is requested at the background area's size; since that area starts at the
        // origin, the shader's bitmap origin lines up with the rectangle it fills.
        Bitmap bitmapFundo = MensagemUtil.loadBitmap(resources, idResFundo,
                new Point(areaFundo.width(), areaFundo.height()));

        // Barra dos botoes na parte de baixo da tela
        Rect areaBarraBotoes = new Rect(0, gerenciadorMedidas.obterPosicaoYBarraBotoes(), width, height);
        // The button bar spans from obterPosicaoYBarraBotoes to the bottom of the view, and its
        // bitmap is requested at exactly that size.
        Bitmap bitmapBarraBotoes = MensagemUtil.loadBitmap(resources, R.drawable.mesa_barra_botoes,
                new Point(areaBarraBotoes.width(), areaBarraBotoes.height()));

        // Full-view ARGB_8888 cache of everything static; draw() blits it first on every frame
        // instead of redrawing the table.
        mesaPreDesenhos.bitmapMesaBase = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mesaPreDesenhos.bitmapMesaBase);
        Paint paintFundo = new Paint();
        // CLAMP repeats the edge pixels if the bitmap is smaller than the rectangle rather than
        // tiling the image.
        paintFundo.setShader(new BitmapShader(bitmapFundo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRect(areaFundo, paintFundo);

        // Desenha a mesa com sombra, textura e borda
        float raioCanto = gerenciadorMedidas.getTamanhoTile();
        // The table is drawn at its screen position through translate, and the save and restore
        // around it keep the later button bar in view coordinates.
        Point posicaoMesa = gerenciadorMedidas.obterPosicaoMesa();
        canvas.save();
        canvas.translate(posicaoMesa.x, posicaoMesa.y);
        Paint paintSombra = new Paint();
        // Shadow blur of radius 100 around an opaque black fill; the texture then drawn on the
        // same rounded rectangle covers the fill, leaving the blurred shadow around the table.
        paintSombra.setShadowLayer(100, 0, 0, Color.argb(255, 0, 0, 0));
        paintSombra.setAntiAlias(true);
        canvas.drawRoundRect(areaMesa, raioCanto, raioCanto, paintSombra);
        Paint paintMesa = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmapMesa = MensagemUtil.loadBitmap(resources, idResMesa, dimensoesMesa);
        paintMesa.setShader(new BitmapShader(bitmapMesa, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The corner radius for shadow, texture and border is one tile, so all three outlines
        // match.
        canvas.drawRoundRect(areaMesa, raioCanto, raioCanto, paintMesa);
        Paint paintBorda = new Paint();
        paintBorda.setAntiAlias(true);
        // The border is a 7 px stroke in black at alpha 50 over the table edge.
        paintBorda.setColor(Color.argb(50, 0, 0, 0));
        paintBorda.setStyle(Style.STROKE);
        paintBorda.setStrokeWidth(7);
        canvas.drawRoundRect(areaMesa, raioCanto, raioCanto, paintBorda);
        canvas.restore();
        // The button bar is drawn last on the base bitmap, so it covers any shadow that reaches
        // the bottom.
        canvas.drawBitmap(bitmapBarraBotoes, areaBarraBotoes.left, areaBarraBotoes.top, null);

        // Pré desenha a base de todos os jogadores
        mesaPreDesenhos.bitmapJogadores = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Second full-view cache holding only each avatar's base; draw() places it above the cards
        // and below the effects over players.
        Canvas canvasJogadores = new Canvas(mesaPreDesenhos.bitmapJogadores);
        for (Entry<PosicaoJogadorEnum, JogadorView> entry : contextoMesa.getMapaAvatares().entrySet()) {
            entry.getValue().drawBase(canvasJogadores);
        }
        // Effects are pre-drawn only when DesenhoCarta.efeitosAtivos is set; draw() and process()
        // check the same flag before using or refreshing the effects bitmap.
        if (DesenhoCarta.efeitosAtivos) {
            mesaPreDesenhos.desenharEfeitos(getWidth(), getHeight(), componentesMesa);
        }

        // draw() paints nothing until this flag is set, so the first frame appears only after both
        // caches exist.
        definiuMesa = true;
    }

    /*
     * Draw em thread separado.
     */
    public void draw() {
        // Holding ControleSincronia.trava for the whole frame means surfaceDestroyed,
        // surfaceCreated and onVisibilityChanged, which take the same lock, cannot change surface
        // availability between lockCanvas and unlockCanvasAndPost.
        synchronized (ControleSincronia.trava) {
            // Four conditions gate a frame: view state not PAUSADO, surface created, table
            // pre-drawn and surface available; if any is false the frame is skipped without
            // drawing.
            if (!contextoMesa.getEstadoVisualizacao().equals(EstadoVisualizacao.PAUSADO)
                    && carregou && definiuMesa && surfaceDisponivelParaDesenho) {
                SurfaceHolder surfaceHolder = getHolder();
                // Even with all flags set the Surface itself can be invalid, so it is checked
                // before locking.
                if (surfaceHolder.getSurface().isValid()) {
                    // Controla toda a parte de draw do jogo
                    canvasLockedFromSurfaceHolder = surfaceHolder.lockCanvas();
                    // lockCanvas can return null, in which case nothing is drawn or posted for
                    // this frame.
                    if (canvasLockedFromSurfaceHolder != null) {
                        // Muda a posicao do canvas de acordo com a posicao da tela
                        canvasLockedFromSurfaceHolder.translate(posicaoTela.x, posicaoTela.y);
                        //área do bitmap cache do tabuleiro e tudo que não tem troca de frame
                        canvasLockedFromSurfaceHolder.drawBitmap(mesaPreDesenhos.bitmapMesaBase, 0, 0, null);
                        //desenha os efeitos da mesa
                        if(DesenhoCarta.efeitosAtivos){
                            // The effects cache sits right over the static table and under every
                            // card, player base and mask drawn next.
                            canvasLockedFromSurfaceHolder.drawBitmap(mesaPreDesenhos.bitmapEfeitos,0,0,null);
                        }

                        //aqui sera desenhado tudo que deve ficar atrás da máscara escura
                        componentesMesa.drawEscurecerAntesECartas(canvasLockedFromSurfaceHolder, contextoMesa);

                        //área do bitmap cache dos jogadores
                        canvasLockedFromSurfaceHolder.drawBitmap(mesaPreDesenhos.bitmapJogadores, 0, 0, null);

                        //efeitos que devem ser desenhados sobre a parte dos jogadores
                        componentesMesa.drawEfeitosSobreJogadores(canvasLockedFromSurfaceHolder, contextoMesa);

                        // Special cards are drawn after the player bases and their effects, so
                        // they overlap the avatars.
                        componentesMesa.drawCartasEspeciais(canvasLockedFromSurfaceHolder, contextoMesa);

                        // In DESABILITADO the whole scene drawn so far is dimmed, and only the
                        // selected special card is drawn after the mask.
                        if (contextoMesa.getEstadoVisualizacao().equals(EstadoVisualizacao.DESABILITADO)) {
                            componentesMesa.drawEscurecer(canvasLockedFromSurfaceHolder);
                        }

                        // Desenha a carta especial selecionado alem da mascara
                        if (contextoMesa.getCartaEspecialSelecionada() != null) {
                            // Drawn after the mask so the selected card stays undimmed while the
                            // rest of the table is darkened.
                            contextoMesa.getCartaEspecialSelecionada().draw(canvasLockedFromSurfaceHolder);
                        }

                        // unlockCanvasAndPost can throw IllegalStateException when the surface is
                        // gone; the error is logged with the availability flag and the frame is
                        // dropped instead of ending the draw thread.
                        try {
                            surfaceHolder.unlockCanvasAndPost(canvasLockedFromSurfaceHolder);
                        } catch (IllegalStateException ise) {
                            FirebaseCrashlytics.getInstance().log("Erro IllegalStateException no draw do TrucoSurfaceView. " +
                                    "surfaceDisponivelParaDesenho: " + surfaceDisponivelParaDesenho);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the controls stored in componentesMesa by definirGerenciadorDeControles.
     */
    public TableView getGerenciadorControles() {
        return componentesMesa.getGerenciadorControles();
    }

    /** Oculta as cartas especiais do jogador e de todos os outros jogadores */
    public void ocultarTodasCArtasEspeciais() {
        // The local player's special cards live in the controls' list and the other seats' in the
        // context map; both are null-checked since either may not be built yet.
        ArrayList<CartaEspecialCanvas> cartasEspeciais = getGerenciadorControles().cartasEspeciais;
        if (cartasEspeciais != null) {
            for (CartaEspecialCanvas cartaEspecialCanvas : cartasEspeciais) {
                cartaEspecialCanvas.setVisivel(false);
            }
        }
        Map<PosicaoJogadorEnum, List<CartaEspecialCanvas>> mapaCartasEspeciaisJogadores =
                contextoMesa.getMapaCartasEspeciaisJogadores();
        if (mapaCartasEspeciaisJogadores != null) {
            for (List<CartaEspecialCanvas> cartasJogador : mapaCartasEspeciaisJogadores.values()) {
                for (CartaEspecialCanvas cartaEspecialCanvas : cartasJogador) {
                    cartaEspecialCanvas.setVisivel(false);
                }
            }
        }
    }

    /** Recria as cinco cartas especiais de cada jogador da mesa */
    public void reinicarCartasEspeciais() {
        // The controls' list is cleared and reused rather than replaced, so anything holding a
        // reference to it sees the new cards.
        TableView gerenciadorControles = getGerenciadorControles();
        if (gerenciadorControles.cartasEspeciais == null) {
            gerenciadorControles.cartasEspeciais = new ArrayList<>();
        } else {
            gerenciadorControles.cartasEspeciais.clear();
        }
        // Hides the local player's avatar name; this throws NullPointerException if JOGADOR has no
        // avatar yet.
        getMapaAvatares().get(PosicaoJogadorEnum.JOGADOR).setOcultarNome(true);
        // All special cards use the default card size.
        Point dimensoesCarta = gerenciadorMedidas.obterDimensoesCarta(null);
        Map<PosicaoJogadorEnum, List<CartaEspecialCanvas>> mapaCartasEspeciaisJogadores =
                contextoMesa.getMapaCartasEspeciaisJogadores();
        // Cards are built only for seats with an avatar; CANTO_ESQUERDO, CANTO_DIREITO and any
        // other seat reach the final else and get no special cards.
        for (Entry<PosicaoJogadorEnum, JogadorView> entry : contextoMesa.getMapaAvatares().entrySet()) {
            PosicaoJogadorEnum posicaoJogador = entry.getKey();
            // The JOGADOR branch fills the controls' list with five cards, ids 0 to 4 in slots
            // ESPECIAL_JOGADOR_1 to ESPECIAL_JOGADOR_5, and never touches the map.
            if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
                // As cartas especiais do jogador ficam no gerenciador de controles
                ArrayList<CartaEspecialCanvas> cartasJogador = getGerenciadorControles().cartasEspeciais;
                cartasJogador.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_JOGADOR_1,
                        dimensoesCarta, posicaoJogador, 0, animacoesAvancadas));
                cartasJogador.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_JOGADOR_2,
                        dimensoesCarta, posicaoJogador, 1, animacoesAvancadas));
                cartasJogador.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_JOGADOR_3,
                        dimensoesCarta, posicaoJogador, 2, animacoesAvancadas));
                cartasJogador.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_JOGADOR_4,
                        dimensoesCarta, posicaoJogador, 3, animacoesAvancadas));
                cartasJogador.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_JOGADOR_5,
                        dimensoesCarta, posicaoJogador, 4, animacoesAvancadas));
                continue;
            }
            List<CartaEspecialCanvas> cartas;
            // For FRENTE, ESQUERDA and DIREITA each branch builds the first four cards and only
            // picks the fifth slot, so the shared line after the if adds card id 4 for all three.
            GerenciadorMedidas.PosicoesCartasEnum posicaoQuintaCarta;
            if (posicaoJogador.equals(PosicaoJogadorEnum.FRENTE)) {
                cartas = new ArrayList<>();
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_FRENTE_1,
                        dimensoesCarta, posicaoJogador, 0, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_FRENTE_2,
                        dimensoesCarta, posicaoJogador, 1, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_FRENTE_3,
                        dimensoesCarta, posicaoJogador, 2, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_FRENTE_4,
                        dimensoesCarta, posicaoJogador, 3, animacoesAvancadas));
                posicaoQuintaCarta = GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_FRENTE_5;
            } else if (posicaoJogador.equals(PosicaoJogadorEnum.ESQUERDA)) {
                cartas = new ArrayList<>();
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_ESQUERDA_1,
                        dimensoesCarta, posicaoJogador, 0, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_ESQUERDA_2,
                        dimensoesCarta, posicaoJogador, 1, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_ESQUERDA_3,
                        dimensoesCarta, posicaoJogador, 2, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_ESQUERDA_4,
                        dimensoesCarta, posicaoJogador, 3, animacoesAvancadas));
                posicaoQuintaCarta = GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_ESQUERDA_5;
            } else if (posicaoJogador.equals(PosicaoJogadorEnum.DIREITA)) {
                cartas = new ArrayList<>();
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_DIREITA_1,
                        dimensoesCarta, posicaoJogador, 0, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_DIREITA_2,
                        dimensoesCarta, posicaoJogador, 1, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_DIREITA_3,
                        dimensoesCarta, posicaoJogador, 2, animacoesAvancadas));
                cartas.add(gerarCartaEspecial(GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_DIREITA_4,
                        dimensoesCarta, posicaoJogador, 3, animacoesAvancadas));
                posicaoQuintaCarta = GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_DIREITA_5;
            } else {
                continue;
            }
            cartas.add(gerarCartaEspecial(posicaoQuintaCarta, dimensoesCarta, posicaoJogador, 4,
                    animacoesAvancadas));
            // put replaces the seat's previous list, so each call leaves exactly five special
            // cards per seat that has special slots.
            mapaCartasEspeciaisJogadores.put(posicaoJogador, cartas);
        }
    }

    /** Limpa a selecao dos controles e traz as cartas do jogador para o topo */
    public void reiniciar() {
        // The controls' card list is cleared first, then each of the local player's hand cards is
        // raised to the top of the stage in list order; a missing JOGADOR hand throws
        // NullPointerException.
        getGerenciadorControles().cartas.clear();
        for (CartaCanvas cartaCanvas : contextoMesa.getMapaCartasJogadores().get(PosicaoJogadorEnum.JOGADOR)) {
            componentesMesa.trazerCartaParaTopo(cartaCanvas);
        }
    }

    /** Altura em pixels que acima da altura dos botoes */
    public int getAlturarBotoesAbaixo() {
        // Three tiles; for example a 40 px tile gives 120 px.
        return gerenciadorMedidas.getTamanhoTile() * 3;
    }

    public Map<PosicaoJogadorEnum, JogadorView> getMapaAvatares() {
        return contextoMesa.getMapaAvatares();
    }

    /** Todas as cartas especiais de todos os jogadores */
    public Map<PosicaoJogadorEnum, List<CartaEspecialCanvas>> getMapaCartasEspeciaisJogadores() {
        return contextoMesa.getMapaCartasEspeciaisJogadores();
    }

    /** Todas as cartas de todos os jogadores */
    public Map<PosicaoJogadorEnum, List<CartaCanvas>> getMapaCartasJogadores() {
        return contextoMesa.getMapaCartasJogadores();
    }

    /**
     * Margem usada para os botoes de baixo.
     */
    public int getMargemBotoesAbaixo() {
        // Two tiles; for example a 40 px tile gives 80 px.
        return gerenciadorMedidas.getTamanhoTile() * 2;
    }

    /** Verdadeiro se alguma carta especial estiver selecionada */
    public boolean isCartaEspecialSelecionada() {
        return contextoMesa.getCartaEspecialSelecionada() != null;
    }

    /** Retira todas as frases de todos os jogadores */
    public void limparTodasFrases() {
        Map<PosicaoJogadorEnum, JogadorView> mapaAvatares = contextoMesa.getMapaAvatares();
        for (Entry<PosicaoJogadorEnum, JogadorView> entry : mapaAvatares.entrySet()) {
            // Each avatar clears its own phrase through limparFrase.
            entry.getValue().limparFrase();
        }
    }

    /** Mostra a carta que está no meio da mesa */
    public void mostrarCartaCentroMesa() {
        componentesMesa.getCartaCentroMesa().setVisivel(true);
    }

    /**
     * Mostra a carta vira.
     */
    public void mostrarCartaVira() {
        // Shows the vira with virada set to false; definirVira builds it hidden, so this is the
        // step that reveals it.
        componentesMesa.getCartaVira().setVisivel(true);
        componentesMesa.getCartaVira().setVirada(false);
    }

    /**
     * Mostra as cartas dos jogadores
     * @param listaPosicoes lista de posições que quer levantar
     */
    public void mostrarCartas(
                              List<PosicaoJogadorEnum> listaPosicoes, float duracaoAnim,
                              final AnimationListener animationListener, List<Integer> indexCarta,
                              boolean mostrarInformacoes) {
        // Delegates to the AnimacoesAvancadas created in definirMedidas.
        animacoesAvancadas.mostrarCartas(listaPosicoes, duracaoAnim, animationListener,
                indexCarta, mostrarInformacoes);
    }

    /** Define se vai mostrar o nome de todos jogadores */
    public void mostrarNomesTodosJogadores() {

    }

    /**
     * Retorna a posicao da carta de acordo com o jogador e a posicao da sequencia de insercao de
     * cartas na mao.
     * @param posicaoNaMao posicao da carta na mao do jogador. Começa no 0.
     */
    public GerenciadorMedidas.PosicoesCartasEnum obterPosicaoCartasEnum(
            PosicaoJogadorEnum posicaoJogadorEnum, int posicaoNaMao) {
        // Maps a seat and hand index 0 to 2 to a hand slot, for example DIREITA with 2 gives
        // DIREITA_3; any other index or seat leaves the result null and throws AvatarException
        // naming both values.
        GerenciadorMedidas.PosicoesCartasEnum result = null;
        // A null seat makes the enum switch itself throw NullPointerException before the
        // AvatarException check is reached.
        switch (posicaoJogadorEnum) {
            case JOGADOR:
                if (posicaoNaMao == 0) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_1;
                }
                if (posicaoNaMao == 1) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_2;
                }
                if (posicaoNaMao == 2) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_3;
                }
                break;
            case FRENTE:
                if (posicaoNaMao == 0) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_1;
                }
                if (posicaoNaMao == 1) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_2;
                }
                if (posicaoNaMao == 2) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_3;
                }
                break;
            case DIREITA:
                if (posicaoNaMao == 0) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_1;
                }
                if (posicaoNaMao == 1) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_2;
                }
                if (posicaoNaMao == 2) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_3;
                }
                break;
            case ESQUERDA:
                if (posicaoNaMao == 0) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_1;
                }
                if (posicaoNaMao == 1) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_2;
                }
                if (posicaoNaMao == 2) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_3;
                }
                break;
            case CANTO_ESQUERDO:
                if (posicaoNaMao == 0) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_1;
                }
                if (posicaoNaMao == 1) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_2;
                }
                if (posicaoNaMao == 2) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_3;
                }
                break;
            case CANTO_DIREITO:
                if (posicaoNaMao == 0) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_1;
                }
                if (posicaoNaMao == 1) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_2;
                }
                if (posicaoNaMao == 2) {
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_3;
                }
                break;
            default:
                break;
        }
        if (result == null) {
            throw new AvatarException("Posicao da carta não encontrada. " +
                    "posicaoJogadorEnum: " + posicaoJogadorEnum +
                    " posicaoNaMao:" + posicaoNaMao);
        }
        return result;
    }

    /**
     * Obtém a posicao na mesa onde a carta é jogada, de acordo com a posicao da carta na mao
     * do jogador.
     */
    public GerenciadorMedidas.PosicoesCartasEnum obterPosicaoNaMesaParaJogarCarta(
            GerenciadorMedidas.PosicoesCartasEnum posicaoJogadorCarta) {
        // Folds hand slots, and for the three opponent seats also special-card slots, onto that
        // seat's play spot, for example ESPECIAL_FRENTE_4 gives FRENTE_MESA; JOGADOR and the two
        // corner seats map only hand slots, so ESPECIAL_JOGADOR slots reach the exception.
        GerenciadorMedidas.PosicoesCartasEnum result = null;
        switch (posicaoJogadorCarta) {
            case ESQUERDA_1:
            case ESQUERDA_2:
            case ESQUERDA_3:
            case ESPECIAL_ESQUERDA_1:
            case ESPECIAL_ESQUERDA_2:
            case ESPECIAL_ESQUERDA_3:
            case ESPECIAL_ESQUERDA_4:
            case ESPECIAL_ESQUERDA_5:
                result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_MESA;
                break;
            case FRENTE_1:
            case FRENTE_2:
            case FRENTE_3:
            case ESPECIAL_FRENTE_1:
            case ESPECIAL_FRENTE_2:
            case ESPECIAL_FRENTE_3:
            case ESPECIAL_FRENTE_4:
            case ESPECIAL_FRENTE_5:
                result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_MESA;
                break;
            case DIREITA_1:
            case DIREITA_2:
            case DIREITA_3:
            case ESPECIAL_DIREITA_1:
            case ESPECIAL_DIREITA_2:
            case ESPECIAL_DIREITA_3:
            case ESPECIAL_DIREITA_4:
            case ESPECIAL_DIREITA_5:
                result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_MESA;
                break;
            case CANTO_ESQUERDO_1:
            case CANTO_ESQUERDO_2:
            case CANTO_ESQUERDO_3:
                result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_MESA;
                break;
            case CANTO_DIREITO_1:
            case CANTO_DIREITO_2:
            case CANTO_DIREITO_3:
                result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_MESA;
                break;
            case JOGADOR_1:
            case JOGADOR_2:
            case JOGADOR_3:
                result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_MESA;
                break;
            default:
                break;
        }
        if (result == null) {
            throw new AvatarException("Não é uma posição válida para jogar na mesa!");
        }
        return result;
    }

    /** Oculta toda a carta do centro da mesa */
    public void ocultarCartaCentroMesa() {
        componentesMesa.getCartaCentroMesa().setVisivel(false);
    }

    /** Oculta o nome do avatar informado pela posicao */
    public void ocultarNome(PosicaoJogadorEnum posicaoAjustada) {
    }

    /**
     * Evento de toque na mesa e analisa se foi em algum botao
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a touch controller, as in edit mode, touches are not consumed.
        if (controleToquesNaMesa != null) {
            int motionEventAction = event.getAction();
            // ACTION_MASK strips the pointer index, so only the first finger going down is
            // handled; moves, ups and further pointers return false.
            if ((motionEventAction & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // The controller's result decides whether the event counts as consumed.
                return controleToquesNaMesa.gerenciarToques(event, contextoMesa, componentesMesa);
            }
        }
        return false;
    }

    /**
     * Evento quando muda o estado da view, indica que ela está escondida ou aparecendo
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // This callback also fires when an ancestor changes visibility, so hiding a parent stops
        // drawing too.
        super.onVisibilityChanged(changedView, visibility);
        if (!isInEditMode()) {
            FirebaseCrashlytics.getInstance().log("surfaceview visibily changed " + visibility);
            /*Quando qualquer view, inclusive o pai, muda a visibilidade faz esse callback*/
            synchronized (ControleSincronia.trava){
                // VISIBLE enables drawing and INVISIBLE disables it; GONE leaves the flag as it
                // was.
                if (visibility == View.VISIBLE) {
                    surfaceDisponivelParaDesenho = true;
                } else if (visibility == View.INVISIBLE) {
                    surfaceDisponivelParaDesenho = false;
                }
            }
        }else{
            // In the layout editor preview drawing stays disabled.
            surfaceDisponivelParaDesenho = false;
        }
    }

    public void pause() {

    }

    public void prepararParaJogarCartaEspecialSelecionada(final Point gameTouchPoint) {
        // Nothing happens when no special card is selected.
        final CartaEspecialCanvas cartaEspecialSelecionada = contextoMesa
                .getCartaEspecialSelecionada();
        if (cartaEspecialSelecionada != null) {
            // Para executar no final da animacao
            AnimationListener listenerFinal = new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The selection is read again at the end because it can be cleared while the
                    // card is moving; only a still-selected card receives the touch point through
                    // tocou.
                    if (contextoMesa != null && contextoMesa.getCartaEspecialSelecionada() != null) {
                        contextoMesa.getCartaEspecialSelecionada().tocou(gameTouchPoint);
                    }
                }
            };
            // An already played card needs no move, so the end handler runs at once on the
            // caller's thread with a null Animation.
            if (cartaEspecialSelecionada.isJogada()) {
                listenerFinal.onAnimationEnd(null);
            } else {
                // Inicia a animacao e no final executa o listener
                GerenciadorMedidas.PosicoesCartasEnum posicaoJogarCartaEspecial = GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_PARA_JOGAR;
                // A carta MELHOROU_OU_NAO é jogada à frente do jogador
                if (cartaEspecialSelecionada.getTipoCartaEspecial().equals(TipoCartaEspecialEnum.MELHOROU_OU_NAO)) {
                    posicaoJogarCartaEspecial = GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_PARA_JOGAR_A_FRENTE_JOGADOR;
                }
                // Duration 1, the same as the selection and return moves.
                animMoverPara(cartaEspecialSelecionada, posicaoJogarCartaEspecial, 1, listenerFinal);
            }
        }
    }

    /**
     * Processa os avancos das animacoes no thread principal do jogo. Todas as outras parte do
     * processamento/calculos
     */
    public void process() {
        // deve ser feito antes do desenhar os jogadores
        gerenciadorAnimacoes.process();

        // Calcula o quadro de todos os jogadores
        Map<PosicaoJogadorEnum, JogadorView> mapaAvatares = contextoMesa.getMapaAvatares();
        // Each avatar computes its own frame after the animation queue has advanced.
        for (Entry<PosicaoJogadorEnum, JogadorView> entry : mapaAvatares.entrySet()) {
            entry.getValue().process();
        }

        // Refaz o pré desenho dos efeitos quando solicitado
        if(DesenhoCarta.efeitosAtivos && atualizarPreDesenho){
            // A refresh flagged by CARTAS_PARA_ANIMAR or CARTAS_PRONTAS_PARA_PRE_DESENHO redraws
            // the effects cache and then clears the flag; with effects off the flag stays set
            // until they are turned on.
            mesaPreDesenhos.desenharEfeitos(getWidth(),getHeight(),componentesMesa);
            atualizarPreDesenho=false;
        }

    }

    public void resume() {
    }

    /** Desenha a grade de tiles da mesa */
    private void mostrarMarcacoes(Canvas canvas) {
        // Draws a grid from the margins: the outer loop advances x across 20 columns and the inner
        // loop advances y down 29 cells; outer indices 4, 7, 12 and 15 use the horizontal gap
        // width and inner indices 3, 4, 8, 12, 16 and 17 the vertical gap height.
        Paint paint = new Paint();
        int inicioX = gerenciadorMedidas.getMargemX();
        int inicioY = gerenciadorMedidas.getMargemY();
        for (int linha = 0; linha < 20; linha++) {
            int largura;
            boolean espacoX;
            if (linha == 4 || linha == 7 || linha == 12 || linha == 15) {
                largura = gerenciadorMedidas.getTamanhoEspacosX();
                espacoX = true;
            } else {
                largura = gerenciadorMedidas.getTamanhoTile();
                espacoX = false;
            }
            for (int coluna = 0; coluna < 29; coluna++) {
                // Desenha um quadro transparente
                int altura;
                boolean espacoY;
                if (coluna == 3 || coluna == 4 || coluna == 8 || coluna == 12 ||
                        coluna == 16 || coluna == 17) {
                    altura = gerenciadorMedidas.getTamanhoEspacosY();
                    espacoY = true;
                } else {
                    altura = gerenciadorMedidas.getTamanhoTile();
                    espacoY = false;
                }

                if (!espacoX && !espacoY) {
                    // Plain tiles are filled translucent grey, and any cell on a gap is filled
                    // translucent green.
                    paint.setColor(Color.argb(150, 66, 66, 66));
                } else {
                    paint.setColor(Color.argb(150, 0, 255, 0));
                }

                paint.setStyle(Style.FILL);
                canvas.drawRect(
                        inicioX,
                        inicioY,
                        inicioX + largura,
                        inicioY + altura, paint);
                paint.setColor(Color.argb(0, 0, 0, 0));
                paint.setStyle(Style.STROKE);
                // Every cell also gets a black outline over the same rectangle.
                paint.setColor(Color.BLACK);
                canvas.drawRect(inicioX, inicioY, inicioX + largura,
                        inicioY + altura, paint);
                inicioY += altura;
            }
            inicioY = 0;
            inicioX += largura;
        }
    }

    /**
     * A partir do jogador e da posicao da sua mao no array, retorna a posicao mostrar de acordo
     * com o que foi recebido de parametro.
     */
    private GerenciadorMedidas.PosicoesCartasEnum obterPosicaoCartaParaMostrar(
            PosicaoJogadorEnum posicaoJogadorEnum, int posicaoNaMao) {
        // Indices 0 and 1 pick the first and second show slots, and any other index, negatives
        // included, falls into the third, so CANTO_DIREITO with 5 gives CANTO_DIREITO_3_MOSTRAR;
        // an unlisted seat returns null instead of throwing.
        GerenciadorMedidas.PosicoesCartasEnum result = null;
        if (posicaoNaMao == 0) {
            switch (posicaoJogadorEnum) {
                case JOGADOR:
                    result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_1_MOSTRAR_CARTA;
                    break;
                case FRENTE:
                    result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_1_MOSTRAR;
                    break;
                case DIREITA:
                    result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_1_MOSTRAR;
                    break;
                case ESQUERDA:
                    result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_1_MOSTRAR;
                    break;
                case CANTO_ESQUERDO:
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_1_MOSTRAR;
                    break;
                case CANTO_DIREITO:
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_1_MOSTRAR;
                    break;
                default:
                    break;
            }
        } else if (posicaoNaMao == 1) {
            switch (posicaoJogadorEnum) {
                case JOGADOR:
                    result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_2_MOSTRAR_CARTA;
                    break;
                case FRENTE:
                    result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_2_MOSTRAR;
                    break;
                case DIREITA:
                    result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_2_MOSTRAR;
                    break;
                case ESQUERDA:
                    result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_2_MOSTRAR;
                    break;
                case CANTO_ESQUERDO:
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_2_MOSTRAR;
                    break;
                case CANTO_DIREITO:
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_2_MOSTRAR;
                    break;
                default:
                    break;
            }
        } else {
            switch (posicaoJogadorEnum) {
                case JOGADOR:
                    result = GerenciadorMedidas.PosicoesCartasEnum.JOGADOR_3_MOSTRAR_CARTA;
                    break;
                case FRENTE:
                    result = GerenciadorMedidas.PosicoesCartasEnum.FRENTE_3_MOSTRAR;
                    break;
                case DIREITA:
                    result = GerenciadorMedidas.PosicoesCartasEnum.DIREITA_3_MOSTRAR;
                    break;
                case ESQUERDA:
                    result = GerenciadorMedidas.PosicoesCartasEnum.ESQUERDA_3_MOSTRAR;
                    break;
                case CANTO_ESQUERDO:
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_ESQUERDO_3_MOSTRAR;
                    break;
                case CANTO_DIREITO:
                    result = GerenciadorMedidas.PosicoesCartasEnum.CANTO_DIREITO_3_MOSTRAR;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Receives every EventBus signal through the listener registered in the constructor; signals
     * not listed are ignored.
     */
    private void receberEvento(EventoSinalizador eventoSinalizador, Map<String,String>dados) {
        switch (eventoSinalizador){
            case CARTAS_PARA_ANIMAR:
            case CARTAS_PRONTAS_PARA_PRE_DESENHO:
                // Only raises the flag; the effects cache is redrawn on the next process() call.
                atualizarPreDesenho=true;
                break;
            case SELECIONOU_CARTA_ESPECIAL:
                // With a selection, the card moves to ESPECIAL_SELECIONADA without an end
                // listener, the view enters CARTA_ESPECIAL and the buttons are hidden;
                // CARTA_ESPECIAL is one of the two states for which definirEstadoVisualizacao
                // keeps the selection.
                CartaEspecialCanvas cartaEspecialSelecionada = contextoMesa.getCartaEspecialSelecionada();
                if (cartaEspecialSelecionada != null) {
                    animMoverPara(cartaEspecialSelecionada,
                            GerenciadorMedidas.PosicoesCartasEnum.ESPECIAL_SELECIONADA,
                            1,null);
                    definirEstadoVisualizacao(EstadoVisualizacao.CARTA_ESPECIAL);
                    getGerenciadorControles().hideButtons();
                }
            break;
            case JOGADORES_SENTARAM:
                // Seating ends the darkening, shows hand and special cards and sets EM_JOGO
                // directly on the context, bypassing definirEstadoVisualizacao, so PREPARANDO_MESA
                // is left as well.
                contextoMesa.setEscurerAntes(false);
                contextoMesa.setMostrarCartasTruco(true);
                contextoMesa.setMostrarCartasEspeciais(true);
                contextoMesa.setMostrarCartasEspeciaisJogador(true);
                contextoMesa.setEstadoVisualizacao(EstadoVisualizacao.EM_JOGO);
            break;
            default:
                break;
        }

    }

    private void verificarSeEstaProntoNotificar(int i,int i1) {
        // Fires MESA_DE_JOGO_PRONTA with the size as strings only for a positive size after
        // surfaceCreated has run; it can fire from both surfaceCreated and surfaceChanged.
        if(i>0 && i1 >0 && isCarregou()){
            HashMap<String, String> dados = new HashMap<>();
            dados.put("width",String.valueOf(i));
            dados.put("height",String.valueOf(i1));
            EventBus.dispatch(EventoSinalizador.MESA_DE_JOGO_PRONTA,dados);
        }
    }

    public void stop() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FirebaseCrashlytics.getInstance().log("surfaceChanged i:" + format + " i1:" + width + " i2:" + height);
        // Each size change announces readiness again with the new size.
        verificarSeEstaProntoNotificar(width, height);
    }

    /**
     * Método quando surface e está pronto para ser utilizado
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        FirebaseCrashlytics.getInstance().log("surfaceview created");

        // Logs whether a canvas from an earlier draw is still referenced when the surface is
        // created again.
        if(canvasLockedFromSurfaceHolder==null){
            FirebaseCrashlytics.getInstance().log("canvasLockedFromSurfaceHolder nulo ");
        }else{
            FirebaseCrashlytics.getInstance().log("canvasLockedFromSurfaceHolder não está nulo ");
        }

        // Define o formato do surface como transparente
        holder.setFormat(PixelFormat.TRANSPARENT);

        // carregou is set before notifying, so listeners reacting to MESA_DE_JOGO_PRONTA already
        // see isCarregou() as true.
        carregou = true;
        // Taken under the draw lock so availability cannot change in the middle of a frame.
        synchronized (ControleSincronia.trava) {
            surfaceDisponivelParaDesenho = true;
        }

        // getWidth and getHeight may still be 0 here, in which case only surfaceChanged announces
        // readiness.
        verificarSeEstaProntoNotificar(getWidth(),getHeight());
    }

    /**
     * GARANTE que não vai mais nenhuma operação graça depois que sair desse método.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        FirebaseCrashlytics.getInstance().log("surfaceDestroyed");
        // verifica se está desenhando para nao finalizar no meio da desenho
        synchronized (ControleSincronia.trava) {
            surfaceDisponivelParaDesenho = false;
        }
    }

    /**
     * Faz o efeito da tela tremer, se estiver ativado nas preferencias
     */
    public void tremerTela(int qtd, long duracao){
        // Only when screen shake is enabled in the saved preferences; the count and duration go
        // unchanged to AnimTremerTela, which gets this view, and draw() translates every frame by
        // posicaoTela.
        if (Truco.getPreferenciasJogoPersiste().isTremerTela()) {
            AnimTremerTela animacao = new AnimTremerTela(this, qtd, duracao);
            this.gerenciadorAnimacoes.addAnimacao(animacao, null);
        }
    }

    public void escurecer() {
        // Sets the darkening flag and hides the truco cards; clarear reverses both.
        contextoMesa.setEscurerAntes(true);
        contextoMesa.setMostrarCartasTruco(false);
    }

    /** Retira o escurecimento da mesa e mostra as cartas do truco */
    public void clarear() {
        contextoMesa.setEscurerAntes(false);
        contextoMesa.setMostrarCartasTruco(true);
    }

    /**
     * Define o estado de visualização da mesa.
     */
    public void definirEstadoVisualizacao(EstadoVisualizacao estadoVisualizacao) {
        // Logged before the check, so requests that are ignored still show up in the log.
        FirebaseCrashlytics.getInstance().log("definirEstadoVisualizacao " + estadoVisualizacao.name() +
                " estadoAtual de visualização: " +
                contextoMesa.getEstadoVisualizacao().name());
        // Não vai conseguir sair do estado PREPARANDO_MESA
        if (!contextoMesa.getEstadoVisualizacao().equals(EstadoVisualizacao.PREPARANDO_MESA)) {
            // While the state is PREPARANDO_MESA no call here changes it; in this class the
            // JOGADORES_SENTARAM event sets EM_JOGO directly. Any target other than CARTA_ESPECIAL
            // and JOGAR_CARTA_ESPECIAL first sends the selected special card back.
            if(!estadoVisualizacao.equals(EstadoVisualizacao.CARTA_ESPECIAL) &&
                    !estadoVisualizacao.equals(EstadoVisualizacao.JOGAR_CARTA_ESPECIAL)){
                //se mudar para uma visualização que não seja carta especial tira o estado antigo
                cancelarCartaEspecialSelecionada();
            }
            contextoMesa.setEstadoVisualizacao(estadoVisualizacao);
        }
    }

    /** Define a carta vira de acordo com o valor */
    public void definirVira(String valor, String manilha, NaipeEnum naipe) {
        // Builds the vira at CARTA_MEIO's point moved two tiles left and one tile down, so with a
        // 40 px tile a point at (500, 300) becomes (420, 340).
        Point dimensoesCarta = gerenciadorMedidas.obterDimensoesCarta(null);

        GerenciadorMedidas.PosicoesCartasEnum cartaCentro = GerenciadorMedidas.PosicoesCartasEnum.CARTA_MEIO;
        Point dim = gerenciadorMedidas.obterPosicao(cartaCentro);
        // Move a carta vira um pouco para a esquerda e para baixo
        dim.x -= gerenciadorMedidas.getTamanhoTile() * 2;
        dim.y += gerenciadorMedidas.getTamanhoTile();
        CartaCanvas cartaVira = new CartaCanvas(cartaComponentes, cartaMedidas, cartaCentro, dim,
                getContext(), false, dimensoesCarta.x, dimensoesCarta.y,
                320);
        // The manilha is upper-cased before use, so a null manilha throws NullPointerException;
        // the vira stays hidden until mostrarCartaVira.
        cartaVira.definirCarta(valor, naipe, manilha.toUpperCase(), false, null, 0);
        cartaVira.setVisivel(false);
        // Replaces any previous vira held by componentesMesa.
        componentesMesa.setCartaVira(cartaVira);
    }

    public void vincularCartaEspecialNaView(TipoCartaEspecialEnum tipoCarta, int posicaoListaCartas,
                                            PosicaoJogadorEnum posicaoJogador) {

        List<CartaEspecialCanvas> cartasEspeciais;
        // The local player's cards come from the controls' list and the others' from the context
        // map; a seat whose cards are not built yet leaves the call without effect.
        if (posicaoJogador.equals(PosicaoJogadorEnum.JOGADOR)) {
            cartasEspeciais = getGerenciadorControles().cartasEspeciais;
        } else {
            cartasEspeciais = contextoMesa.getMapaCartasEspeciaisJogadores().get(posicaoJogador);
        }
        if (cartasEspeciais != null) {
            // Pode ser nulo caso ainda não tenha adicionado as cartas especiais.

            CartaEspecial efeitoCartaEspecial = null;
            Resources resources = getContext().getResources();
            // Retorna o efeito de acordo com o tipo da carta especial
            switch (tipoCarta) {
                case SEXTO_SENTIDO:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 6);
                    break;
                case O_QUE_E_AQUILO:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 4);
                    break;
                case ME_IMPRESSIONE:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 2);
                    break;
                case MELHOROU_OU_NAO:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 3);
                    break;
                case FICA_CALADO:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 1);
                    break;
                case AQUI_NAO:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 0);
                    break;
                case PEGA_LEVE:
                    efeitoCartaEspecial = new EfeitoCartaEspecial(resources, 5);
                    break;
                case MELHOR_OUTRA:
                    efeitoCartaEspecial = new EfeitoMelhorOutra(resources);
                    break;
                case VISAO_AGUCADA:
                    efeitoCartaEspecial = new EfeitoVisaoAgucada(resources);
                    break;
                default:
                    break;
            }

            // posicaoListaCartas is the card's place in the list, 0 to 4 as built by
            // reinicarCartasEspeciais; an index outside the list throws IndexOutOfBoundsException.
            cartasEspeciais.get(posicaoListaCartas).definirCarta(efeitoCartaEspecial);
        }
    }
    // INICIO DE TODAS AS ANIMACOES

    /** Anima o alpha dos sprites informados */
    public void animAlpha(List<Sprite> listaDeSprites, int alphaPadrao,
                          final AnimationListener animationListener, int duracao) {
        AnimAlpha animacaoAlpha = new AnimAlpha(listaDeSprites, alphaPadrao, duracao);
        // The listener is handed to the queue, which process() advances.
        this.gerenciadorAnimacoes.addAnimacao(animacaoAlpha, animationListener);
    }

    /**
     * Move todos os sprites da lista para a mesma posicao.
     * @param listenerFinal se informado então executa a função quando a animação acabar.
     *                      Se nulo nao faz nada
     */
    public void animMoverJuntosPara(List<Sprite> listaCartas,
                                    GerenciadorMedidas.PosicoesCartasEnum posicaoAnimar,
                                    float duracao, AnimationListener listenerFinal) {
        // One identical target per sprite, for example three cards and JOGADOR_MESA give three
        // JOGADOR_MESA entries, so both lists always have the same size.
        ArrayList<GerenciadorMedidas.PosicoesCartasEnum> list = new ArrayList<>();
        // Define a mesma posicao para cada carta na lista
        for (int i = 0; i < listaCartas.size(); i++) {
            list.add(posicaoAnimar);
        }
        animMoverJuntosParaPosicoes(listaCartas, list, duracao, listenerFinal);
    }

    /**
     * Move cada sprite da lista para a posicao correspondente.
     * @param listenerFinal se informado então executa a função quando a animação acabar.
     *                      Se nulo nao faz nada
     */
    public void animMoverJuntosParaPosicoes(List<Sprite> listaCartas,
                                            List<GerenciadorMedidas.PosicoesCartasEnum> posicaoAnimar,
                                            float duracao, AnimationListener listenerFinal) {
        // Every movement helper in this class ends in this call; AnimacoesAvancadas stays null
        // until definirMedidas.
        animacoesAvancadas.animMoverJuntosParaPosicoes(listaCartas, posicaoAnimar, duracao, listenerFinal);
    }

    /**
     * Move um sprite para a posicao informada
     * @param listenerFinal executa o event de onAnimationEnd quando acaba
     */
    public void animMoverPara(Sprite spriteAnimar, GerenciadorMedidas.PosicoesCartasEnum posicaoAnimar,
                              float duracao, AnimationListener listenerFinal) {
        // Wraps the single sprite and its target in one-element lists.
        ArrayList<Sprite> list = new ArrayList<>();
        list.add(spriteAnimar);
        ArrayList<GerenciadorMedidas.PosicoesCartasEnum> pos = new ArrayList<>();
        pos.add(posicaoAnimar);
        animMoverJuntosParaPosicoes(list, pos, duracao, listenerFinal);
    }

    /** Anima o sinal de algum jogador */
    public void animSinal(PosicaoJogadorEnum posicaoJogadorEnum, TiposSinaisEnum tipoSinal,
                          boolean multiplicado, boolean rede, int duracao, AnimationListener listenerFinal) {
        // The avatar is cast to AvatarCanvas, so a different JogadorView at that seat throws
        // ClassCastException; the sign is loaded and the avatar marked animating before AnimSinal
        // is queued.
        AvatarCanvas avatarCanvas = (AvatarCanvas) contextoMesa.getMapaAvatares().get(posicaoJogadorEnum);
        avatarCanvas.carregarSinal(tipoSinal, multiplicado);
        avatarCanvas.setAnimando(true);
        AnimSinal animSinal = new AnimSinal(avatarCanvas, rede, duracao);

        this.gerenciadorAnimacoes.addAnimacao(animSinal, listenerFinal);
    }

    public Point getPosicaoTela() {
        // Returned by reference, so a caller changing it moves every layer draw() paints.
        return posicaoTela;
    }

    /** Anima todas as cartas daquele jogador indo para as pilhas de guardados */
    public void guardarCartasDoJogador(List<PosicaoJogadorEnum> listaPosicoes, float duracaoAnim,
                                       final AnimationListener animationListener) {
        // Delegates to the AnimacoesAvancadas created in definirMedidas.
        animacoesAvancadas.guardarCartasDoJogador(listaPosicoes, duracaoAnim,
                animationListener);
    }

    /** Verdadeiro quando o surfaceview estiver carregado e preparados para receber ações */
    public boolean isCarregou() {
        return carregou;
    }

    /** Construtores */
    public TrucoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor only super runs, so the managers, context and touch controller stay
        // unset and no EventBus listener is added.
        if(!isInEditMode()){//ferramenta do layout gráfico renderiza a view
            FirebaseCrashlytics.getInstance().log("construtor TrucoSurfaceView");
            // Registers this view for the surface callbacks that set carregou and toggle
            // availability.
            getHolder().addCallback(this);
            gerenciadorAnimacoes = new GerenciadorAnimacoes();
            contextoMesa = new ContextoMesa();
            controleToquesNaMesa = new ControleToquesNaMesa(this);
            componentesMesa = new ComponentesMesa(contextoMesa);
            // estara disponivel para desenhar mesma antes do surface criar
            //sera desativado quando o surface holder for destruido
            surfaceDisponivelParaDesenho = true;
            // The draw offset starts at the origin.
            posicaoTela = new Point(0,0);
            // registra o listener dos eventos do jogo
            EventBus.addListener(hastaEventListener = (sinalizador, map) -> receberEvento(sinalizador, map));
        }
    }

    /**
     * Lambda added to the EventBus in the constructor; it passes each signal and its data to
     * receberEvento.
     */
    SignalListener hastaEventListener;

    /**
     * Gera uma carta especial na posicao informada
     */
    private CartaEspecialCanvas gerarCartaEspecial(
            GerenciadorMedidas.PosicoesCartasEnum posicao, Point dim, PosicaoJogadorEnum jogador, int idCarta, AnimacoesAvancadas animacoesAvancadas) {
        CartaEspecialCanvas cartaEspecialCanvas;
        // The start point comes from the slot, and once the card is built gerenciadorMedidas
        // adjusts its measures for that same initial slot.
        Point posicaoInicialCartaCanvas = gerenciadorMedidas.obterPosicao(posicao);
        cartaEspecialCanvas = new CartaEspecialCanvas(cartaComponentes, posicao,
                posicaoInicialCartaCanvas, getContext(), false, dim.x,
                dim.y,0, componentesMesa,jogador, idCarta, animacoesAvancadas);
        gerenciadorMedidas.ajustarMedidasCarta(
                cartaEspecialCanvas, cartaEspecialCanvas.getPosicaoInicial());
        return cartaEspecialCanvas;
    }

}
