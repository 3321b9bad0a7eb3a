/*
 * Draws one player's round avatar on the table canvas and holds that seat's display state. Callers
 * set it up with definirAvatar, definirAvatarBot or carregarImagens, which take bitmaps from the
 * CardBitmapCache given to the constructor, and then flip flags such as calado, vezDeJogar or
 * sextoSentidoAtivado through setters. drawBase paints the white disc, team ring, character layers
 * and name. draw paints the overlays: signal image, countdown, hints, halos, online indicator,
 * action text and speech balloon. process advances the two Timers that expire the balloon and the
 * countdown, and nothing is drawn until tipoDoAvatar is set.
 */
package ixsatec.truco.android.view.avatar;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.truco.table.CardBitmapCache;

import excecoes.AvatarException;

import app.truco.view.AvatarClickListener;
import app.truco.view.JogadorView;

import framework.view.Sprite;
import framework.view.Timer;

import ixsatec.truco.android.aplicacao.Truco;

import avatar.AvatarImageFactory;

import java.util.HashMap;

import online.ixsatec.trucogamecore.local.jogo.constantes.SituacaoJogadorEnum;
import ixsatec.truco.android.R;

/**
 * Sprite supplies pos, w, h, alpha, visivel and animando, which every draw method here reads. Each
 * drawing helper builds its Rects from pos and w/h, so a change of position or size shows on the
 * next frame without other bookkeeping.
 */
public class AvatarCanvas extends Sprite implements JogadorView {

    /**
     * Step added to or taken from the halo alpha on each draw call, so one fade from 0 to 255
     * takes about 26 frames.
     */
    private static final int ANIMACAO_VEZ_DE_JOGAR_INCREMENTO_ALPHA = 10;
    private static final int ANIMACAO_VEZ_DE_JOGAR_DELAY_ALPHA = 30;

    /**
     * When true, drawFundo first blits the button background bitmap at the top-left of the avatar.
     */
    private boolean buttonMode;
    private Bitmap imagemPersonagem;
    private Bitmap imagemSinal;
    /**
     * Seconds still left on the countdown, as text; mostrarContagem sets it and process rewrites
     * it every tick.
     */
    private String numeroContagem;
    private boolean mostrarContagem;
    private String nome;
    /**
     * Define qual será a cor da borda do avatar
     */
    private Integer corEquipe;
    /**
     * Seat on the table; it sets the name alignment, the team ring width in atualizarMedidas and
     * where DialogCanvas places the balloon.
     */
    private PosicaoJogadorEnum posicaoJogadorEnum;
    private Bitmap imagemCorpo;
    private Bitmap imagemCabeca;
    private Bitmap imagemCobertura;
    private Bitmap imagemOculos;
    private Bitmap imagemMedalha;

    /**
     * Null until a definir method or setTipoDoAvatar runs, and draw and drawBase paint nothing
     * while it is null.
     */
    private TiposAvatar tipoDoAvatar;
    /**
     * Volatile because limparFrase and process may null it while a draw call is under way; draw
     * tests it before using it.
     */
    private volatile DialogCanvas dialogCanvas;

    private boolean sexoMasculino;
    private AvatarTipoCabecaEnum tipoCabecaEnum;
    private AvatarTipoCorpoEnum tipoCorpoEnum;
    private int vaga;
    /**
     * When true, drawPersonagem shows the bot indicator bitmap over the whole avatar in place of
     * the character.
     */
    private boolean botJogouNaVez;
    private Timer temporizador;
    private Timer temporizadorFrase;
    /**
     * Null means no online indicator is drawn; BOT shows the bot icon, ONLINE a green dot and any
     * other value a grey dot.
     */
    private SituacaoJogadorEnum situacaoJogadorEnum;
    private boolean calado;
    private boolean destacado;
    private boolean vezDeJogar;
    private boolean sextoSentidoAtivado;
    /**
     * Single letter from D to A set by definirAvatarCustomizado and drawn over the online
     * indicator; null draws no letter.
     */
    private String serie;
    /**
     * Volatile and paired with respostaDefinida; drawTextoAcao reads it once into a local so it
     * stays the same for the whole frame.
     */
    private volatile String textoAcao;
    private ResponderApostaVO.TipoRespostaEnum respostaDefinida;
    private boolean animacaoVezDeJogarSumindo;
    /**
     * Current halo opacity in the range 0 to 255; animacaoVezDeJogarSumindo says whether it is
     * falling or rising.
     */
    private int animacaoVezDeJogarAlpha;
    private volatile boolean ocultarNome;
    private boolean equipeJogador;
    private float textSizeNome;
    /**
     * Sign selects the hint: below zero draws jogarMenorBitmap, above zero jogarMaiorBitmap, and
     * zero draws neither.
     */
    private int deveJogarMaiorOuMenor;
    private TipoPersonagemEnum tipoPersonagem;
    private TipoPersonagemEnum tipoVoz;

    private int raio;
    private int bordaEquipe;
    private float textSizeGrande;
    private float textSizeMedio;
    private float textSizePequeno;
    /**
     * Shadow blur radius for the name and series text, set to a tenth of the width.
     */
    int shadow;
    float tamanhoFonteTotalSinais;

    private Point posicaoTextoAcao;
    private float tamanhoTextoAcao;
    float textoAcaoX;
    float textoAcaoY;

    private CardBitmapCache avatarComponentes;

    private int raioIndicadorOnline;
    private AvatarClickListener onClickListener;
    private Typeface typeface;
    /**
     * Margem entra a caixa de texto de ação e o texto
     */
    private float textoAcaoMargin;

    /**
     * The sprite is a square of side raio * 2. atualizarMedidas runs last because it needs w,
     * textSizeNome and posicaoJogadorEnum to be set already; the ring width and the action text
     * position come from them.
     */
    public AvatarCanvas(Point point, PosicaoJogadorEnum pje, Context context,
                        int raio, CardBitmapCache avatarComponentes, float textSizeNome, String texto) {
        super(point, raio * 2, raio * 2, texto);
        this.raio = raio;
        this.avatarComponentes = avatarComponentes;
        this.textSizeNome = textSizeNome;
        // Font handed to each DialogCanvas built in definirFrase.
        this.typeface = ResourcesCompat.getFont(context, R.font.fonte_avatar);
        this.posicaoJogadorEnum = pje;
        this.atualizarMedidas();
    }

    /**
     * Makes the turn halo pulse between transparent and opaque. Starting at 0 the alpha climbs 0,
     * 10, … 250, then 260. On the next call the check clamps it to 255 and flips to fading, so it
     * draws 255, 245, … 5, then -5. That is clamped back to 0 and the alpha rises again.
     */
    private void drawAnimacaoVezDeJogar(Canvas canvas, Paint paint) {
        if (animacaoVezDeJogarAlpha <= 0) {
            animacaoVezDeJogarSumindo = false;
            animacaoVezDeJogarAlpha = 0;
        } else if (animacaoVezDeJogarAlpha >= 255) {
            animacaoVezDeJogarAlpha = 255;
            animacaoVezDeJogarSumindo = true;
        }

        //desenha o halo de alerta de vez de jogar
        Bitmap imagemVez = avatarComponentes.haloVezBitmap;
        paint.setAlpha(animacaoVezDeJogarAlpha);
        Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w),
                Math.round(pos.y + h));
        Rect src = new Rect(0, 0, imagemVez.getWidth(),
                imagemVez.getHeight());
        canvas.drawBitmap(imagemVez, src, dst, paint);

        // The step is applied after drawing, so the value drawn this frame is the one the clamp
        // above checked.
        if (animacaoVezDeJogarSumindo) {
            animacaoVezDeJogarAlpha -= ANIMACAO_VEZ_DE_JOGAR_INCREMENTO_ALPHA;
        } else {
            animacaoVezDeJogarAlpha += ANIMACAO_VEZ_DE_JOGAR_INCREMENTO_ALPHA;
        }
        paint.setAlpha(alpha);
    }

    private void drawCalado(Canvas canvas, Paint paint) {
        if (calado) {
            paint.setAlpha(alpha);

            //desenha o ícone de calado
            Bitmap imagemCalado = avatarComponentes.caladoBitmap;
            Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w),
                    Math.round(pos.y + h));
            Rect src = new Rect(0, 0, (int) imagemCalado.getWidth(),
                    (int) imagemCalado.getHeight());
            canvas.drawBitmap(imagemCalado, src, dst, paint);
        }
    }

    /**
     * Paints the white disc and, when corEquipe is set, the team ring. With destacado the shadow
     * layer goes on before the disc fill, so a green glow of radius w/5 surrounds the circle.
     */
    private void drawFundo(Canvas canvas, Paint paint, boolean clicavel) {
        //desenha a imagem de fundo caso o avatar seja clicável
        if (clicavel) {
            Bitmap buttonBg = avatarComponentes.fundoBotaoBitmap;
            canvas.drawBitmap(buttonBg, pos.x, pos.y, null);
        }

        if(destacado) {
            int cor = Color.argb(alpha, 130, 255, 0);
            // The shadow layer stays on the shared Paint until clearShadowLayer at the end, so the
            // ring is also drawn with the glow.
            paint.setShadowLayer(Math.round(w / 5f), 0f, 0f, cor);
        }

        //desenha o fundo do cartao
        paint.setColor(Color.argb(alpha, 255, 255, 255));
        canvas.drawCircle(pos.x + raio, pos.y + raio, raio, paint);

        //desenha o contorno do cartao
        if (corEquipe != null) {
            paint.setColor(corEquipe);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(bordaEquipe);
            // A stroke is centred on its path, so the radius is pulled in by half the border to
            // keep the ring inside the disc. With raio 60 and bordaEquipe 12 the stroke circle has
            // radius 54 and covers radii 48 to 60.
            canvas.drawCircle(pos.x + raio, pos.y + raio, raio - (bordaEquipe / 2),
                    paint);
            // Put back to FILL because later helpers draw filled shapes with this same Paint.
            paint.setStyle(Paint.Style.FILL);
        }
        paint.clearShadowLayer();
    }

    /**
     * Draws the status mark in the bottom-right corner, in a square of side 2 *
     * raioIndicadorOnline. With w 120 and raioIndicadorOnline 20 its centre is at (pos.x + 100,
     * pos.y + 100). The caller in draw makes sure situacaoJogadorEnum is not null.
     */
    private void drawIndicadorOnline(Paint paint, Canvas canvas) {
        if (situacaoJogadorEnum.equals(SituacaoJogadorEnum.BOT)) {
            Bitmap indicadorBotOn = avatarComponentes.indicadorBotBitmap;
            // The bot icon is scaled into the corner square, while the other states draw a filled
            // circle of the same size.
            canvas.drawBitmap(indicadorBotOn, new Rect(0, 0,
                            (int) indicadorBotOn.getWidth(), (int) indicadorBotOn.getHeight()),
                    new Rect(
                            Math.round(pos.x + w - raioIndicadorOnline * 2),
                            Math.round(pos.y + h - raioIndicadorOnline * 2),
                            Math.round(pos.x + w),
                            Math.round(pos.y + h)), paint);
        } else {
            if (situacaoJogadorEnum.equals(SituacaoJogadorEnum.ONLINE)) {
                //verde
                paint.setColor(Color.argb(alpha, 0, 200, 0));
            } else {
                //cinza
                paint.setColor(Color.argb(alpha, 150, 150, 150));
            }

            canvas.drawCircle(pos.x + w - raioIndicadorOnline,
                    pos.y + h - raioIndicadorOnline, raioIndicadorOnline, paint);
        }

        //borda do indicativo de online
        paint.setColor(Color.argb(alpha, 255, 255, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawCircle(pos.x + w - raioIndicadorOnline,
                pos.y + h - raioIndicadorOnline, raioIndicadorOnline, paint);

        if (this.serie != null) {
            paint.setStyle(Paint.Style.FILL);
            //cor de fundo da sombra do texto
            paint.setColor(Color.argb(alpha, 255, 255, 255));

            //sombra do texto
            paint.setShadowLayer(shadow, 0f, 0f, Color.BLACK);

            //texto
            paint.setColor(Color.argb(alpha, 255, 255, 255));

            // The series letter is placed at the indicator centre, lowered by 3px, then raised by
            // raioIndicadorOnline before it is passed to desenharTexto with the indicator diameter
            // as its width.
            float x = pos.x + w - raioIndicadorOnline;
            float y = pos.y + h - raioIndicadorOnline + 3;

            //desenha o texto
            desenharTexto(this.serie, tamanhoFonteTotalSinais, x, (y) - Math
                            .round(raioIndicadorOnline * 2 * .5f), Math.round(raioIndicadorOnline * 2),
                    canvas, paint, alpha);
            paint.clearShadowLayer();
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stretches the hint bitmap over the whole avatar square; the sign of deveJogarMaiorOuMenor
     * picks the bitmap.
     */
    private void drawJogarMaiorMenor(Canvas canvas, Paint paint) {
        paint.setAlpha(alpha);
        //desenha a imagem de deve jogar maior ou menor

        if (deveJogarMaiorOuMenor < 0) {
            Bitmap imagem = avatarComponentes.jogarMenorBitmap;
            Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w),
                    Math.round(pos.y + h));
            Rect src = new Rect(0, 0, imagem.getWidth(), imagem.getHeight());
            canvas.drawBitmap(imagem, src, dst, paint);
        } else if (deveJogarMaiorOuMenor > 0) {
            Bitmap imagem = avatarComponentes.jogarMaiorBitmap;
            Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w),
                    Math.round(pos.y + h));
            Rect src = new Rect(0, 0, imagem.getWidth(), imagem.getHeight());
            canvas.drawBitmap(imagem, src, dst, paint);
        }
    }

    /**
     * Chooses one of three sources for the inside of the disc: the bot indicator while
     * botJogouNaVez is set, the layered custom avatar, or the single character bitmap of a bot.
     */
    private void drawPersonagem(Canvas canvas, Paint paint) {
        //desenha a imagem dentro do cartão
        Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w),
                Math.round(pos.y + h));

        if (botJogouNaVez) {
            Bitmap imagemBot = avatarComponentes.indicadorBotBitmap;
            Rect src = new Rect(0, 0, imagemBot.getWidth(), imagemBot.getHeight());
            canvas.drawBitmap(imagemBot, src, dst, paint);
        } else if (tipoDoAvatar.equals(TiposAvatar.CUSTOMIZADO)) {
            // Every layer is sampled with the body's bounds and drawn in this order: body, head,
            // then glasses, cover and medal when they were loaded. Later layers cover earlier
            // ones.
            Rect src = new Rect(0, 0, imagemCorpo.getWidth(), imagemCorpo.getHeight());
            canvas.drawBitmap(imagemCorpo, src, dst, paint);
            canvas.drawBitmap(imagemCabeca, src, dst, paint);
            if (imagemOculos != null) {
                canvas.drawBitmap(imagemOculos, src, dst, paint);
            }
            if (imagemCobertura != null) {
                canvas.drawBitmap(imagemCobertura, src, dst, paint);
            }
            if (imagemMedalha != null) {
                canvas.drawBitmap(imagemMedalha, src, dst, paint);
            }
        } else {
            // definirAvatarBot leaves imagemPersonagem null for a character type it does not list,
            // and then only the disc shows.
            if (this.imagemPersonagem != null) {
                Rect src = new Rect(0, 0, imagemPersonagem.getWidth(), imagemPersonagem.getHeight());
                canvas.drawBitmap(imagemPersonagem, src, dst, paint);
            }
        }
    }

    private void drawSextoSentidoAtivado(Canvas canvas, Paint paint) {
        if (sextoSentidoAtivado) {
            paint.setAlpha(alpha);

            //desenha o halo de ativação do sexto sentido
            Bitmap halo = avatarComponentes.haloSextoSentidoBitmap;
            Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w),
                    Math.round(pos.y + h));
            Rect src = new Rect(0, 0, halo.getWidth(), halo.getHeight());
            canvas.drawBitmap(halo, src, dst, paint);
        }
    }

    /**
     * Loads the layer bitmaps for a custom avatar and stores its head, body and sex. Only the body
     * is kept in playerCache; the head, glasses, cover and medal are requested again on every
     * call.
     */
    public void carregarImagens(AvatarTipoCabecaEnum cabeca, AvatarTipoCorpoEnum corpo,
                                CorAvatarEnum corPele, boolean masculino, int id_oculo, int id_rank, int id_insignia) {
        tipoCabecaEnum = cabeca;
        tipoCorpoEnum = corpo;
        sexoMasculino = masculino;

        // A missing or undefined skin colour is chosen from the head: CABECA_9, CABECA_10 and
        // CABECA_11 get NEGRO and every other defined head gets BRANCO.
        if ((corPele == null || corPele
                .equals(CorAvatarEnum.INDEFINIDO)) &&
                !cabeca.equals(AvatarTipoCabecaEnum.CABECA_INDEFINIDA)) {
            corPele = tipoCabecaEnum.equals(AvatarTipoCabecaEnum.CABECA_9) ||
                    tipoCabecaEnum.equals(AvatarTipoCabecaEnum.CABECA_10) ||
                    tipoCabecaEnum.equals(AvatarTipoCabecaEnum.CABECA_11) ?
                    CorAvatarEnum.NEGRO : CorAvatarEnum.BRANCO;
        }

        //a imagem do corpo fica em cache pela combinação de cabeça, corpo, sexo e cor
        String chaveCorpo = (cabeca == null ? AvatarTipoCabecaEnum.CABECA_INDEFINIDA.name() : cabeca.name())
                + (corpo == null ? AvatarTipoCorpoEnum.CORPO_INDEFINIDO.name() : corpo.name())
                + masculino + corPele.getId();
        HashMap cacheCorpo = this.avatarComponentes.playerCache;
        if (cacheCorpo.containsKey(chaveCorpo)) {
            this.imagemCorpo = (Bitmap) cacheCorpo.get(chaveCorpo);
        } else {
            // With no body the undefined body is loaded, and it is always loaded as male; the male
            // flag is still used in the key.
            this.imagemCorpo = this.avatarComponentes.loadAvatarBitmap(corpo != null
                    ? AvatarImageFactory.obterRecursoCorpo(corpo, corPele, masculino)
                    : AvatarImageFactory.obterRecursoCorpo(AvatarTipoCorpoEnum.CORPO_INDEFINIDO,
                    corPele, true), false);
            cacheCorpo.put(chaveCorpo, this.imagemCorpo);
        }
        // A positive id_rank means a cover will be drawn, and the head load is told so through its
        // second argument.
        boolean cobertum_existe = id_rank > 0;
        this.imagemCabeca = this.avatarComponentes.loadAvatarBitmap(AvatarImageFactory.obterRecursoCabeca(
                (cabeca == null ? AvatarTipoCabecaEnum.CABECA_INDEFINIDA : cabeca).getId(), corPele, masculino),
                cobertum_existe);
        this.imagemOculos = this.avatarComponentes.loadOculosBitmap(id_oculo, false);
        this.imagemCobertura = this.avatarComponentes.loadCoberturaBitmap(id_rank, false);
        // Medal id 0 means no medal. Any other value loads the same medal drawable, so the id only
        // turns it on or off.
        this.imagemMedalha = id_insignia == 0 ? null : this.avatarComponentes.loadAvatarBitmap(R.drawable.avatar_medalha, false);
    }

    /**
     * Sets the bitmap that draw shows while animando. When saudar is set and the signal has a
     * bitmap, it also plays the matching sound. A signal missing from signalBitmaps leaves
     * imagemSinal null and plays nothing.
     */
    public void carregarSinal(TiposSinaisEnum tiposSinaisEnum, boolean saudar) {
        imagemSinal = (Bitmap) avatarComponentes.signalBitmaps.get(tiposSinaisEnum);
        //toca o som do sinal caso esteja parameterizado para tocar
        if (imagemSinal != null && saudar) {
            int som_n = -1;
            switch (tiposSinaisEnum) {
                case SINAL_MAO_JOIA :
                    som_n = R.raw.som_mao_joia;
                    break;
                case SINAL_MAO_OK :
                    som_n = R.raw.som_mao_ok;
                    break;
                case SINAL_MAO_RUIM :
                    som_n = R.raw.som_mao_ruim;
                    break;
                case SINAL_MAO_3 :
                    som_n = R.raw.som_mao_3;
                    break;
                case SINAL_MAO_2 :
                    som_n = R.raw.som_mao_2;
                    break;
                case SINAL_MAO_1 :
                    som_n = R.raw.som_mao_1;
                    break;
                case SINAL_MAO_EU :
                    som_n = R.raw.som_mao_eu;
                    break;
                case SINAL_MAO_VOCE :
                    som_n = R.raw.som_mao_voce;
                    break;
                case SINAL_FACE_PISCAR_UM_OLHO :
                    som_n = R.raw.som_face_piscar_um_olho;
                    break;
                case SINAL_FACE_PISCAR_DOIS_OLHOS :
                    som_n = R.raw.som_face_piscar_2_olhos;
                    break;
                case SINAL_FACE_SILENCIO :
                    som_n = R.raw.som_face_silencio;
                    break;
                case SINAL_FACE_SORRIR :
                    som_n = R.raw.som_face_sorrir;
                    break;
                case SINAL_FACE_TRISTE :
                    som_n = R.raw.som_face_triste;
                    break;
                case SINAL_FACE_RAIVA :
                    som_n = R.raw.som_face_raiva;
                    break;
                case SINAL_FACE_GARGALHADA :
                    som_n = R.raw.som_face_gargalhada;
                    break;
                case SINAL_FACE_SORRIR_CANTO :
                    som_n = R.raw.som_face_sorriso_canto;
                    break;
                case SINAL_FACE_MOSTRAR_LINGUA :
                    som_n = R.raw.som_face_mostrar_lingua;
                    break;
                case SINAL_ESPECIAL_PAUS :
                    som_n = R.raw.som_especial_paus;
                    break;
                case SINAL_ESPECIAL_COPAS :
                    som_n = R.raw.som_especial_copas;
                    break;
                case SINAL_ESPECIAL_ESPADAS :
                    som_n = R.raw.som_especial_espadas;
                    break;
                case SINAL_ESPECIAL_OUROS :
                    som_n = R.raw.som_especial_ouros;
                    break;
                default:
                    som_n = -1;
                    break;
            }
            // Types without a case keep -1, and this check skips them; generated resource ids are
            // positive.
            if(som_n > 0) {
                Truco.getSom().playIfEnabled(Truco.getAppContext(), som_n);
            }
        }
    }

    /**
     * Define o avatar representando um personagem dentro do jogo
     *
     * @param tipoPersonagem tipo de avatar
     */
    public void definirAvatarBot(TipoPersonagemEnum tipoPersonagem) {
        // Besides choosing the image, this marks the avatar as a bot, so the online indicator
        // shows the bot icon.
        this.tipoPersonagem = tipoPersonagem;
        tipoDoAvatar = TiposAvatar.PERSONAGEM_IA;
        situacaoJogadorEnum = SituacaoJogadorEnum.BOT;

        Bitmap imagem;
        switch (tipoPersonagem) {
            case CANTORA :
                imagem = avatarComponentes.cantoraBitmap;
                break;
            case FAUSTO :
                imagem = avatarComponentes.faustoBitmap;
                break;
            case JULIO :
                imagem = avatarComponentes.julioBitmap;
                break;
            case PESCADOR :
                imagem = avatarComponentes.pescadorBitmap;
                break;
            case MINEIRINHA :
                imagem = avatarComponentes.mineirinhaBitmap;
                break;
            case MALANDRO :
                imagem = avatarComponentes.malandroBitmap;
                break;
            case MASTER :
                imagem = avatarComponentes.masterBitmap;
                break;
            case PROFESSORA :
                imagem = avatarComponentes.professoraBitmap;
                break;
            case NINJA :
                imagem = avatarComponentes.ninjaBitmap;
                break;
            case ATLETA :
                imagem = avatarComponentes.atletaBitmap;
                break;
            default:
                imagem = null;
        }

        imagemPersonagem = imagem;
    }

    @Override
    public void definirFrase(String texto, boolean setarNoJogador, int duracao, Runnable acaoAoFinalizar) {
        // DialogCanvas needs the seat to place the balloon, so a null position fails here before
        // any state changes.
        if (posicaoJogadorEnum == null) {
            throw new AvatarException("" +
                    "Não pode definir frase em com a posição do jogador nula!");
        }

        // The player's own balloon and the opponents' balloon use different bitmaps.
        Bitmap imagem = setarNoJogador ? avatarComponentes.balaoJogadorBitmap : avatarComponentes
                .balaoAdversarioBitmap;

        //cria um objeto para a frase que desejamos desenhar na mesa
        dialogCanvas = new DialogCanvas(this.posicaoJogadorEnum, imagem,
                this.w, this.pos, this.typeface, texto, setarNoJogador);
        this.temporizadorFrase = new Timer();
        temporizadorFrase.start(duracao);

        //executa a ação parameterizada, se houver
        if (acaoAoFinalizar != null)
            acaoAoFinalizar.run();
    }

    @Override
    public void definirTextoAcao(String textoAcao, ResponderApostaVO.TipoRespostaEnum respostaDefinida) {
        // Both values must be present, so a call with either one null leaves the previous text and
        // response in place. The log line goes to Crashlytics for crash context.
        if (respostaDefinida != null && textoAcao != null) {
            FirebaseCrashlytics.getInstance().log("definirTextoAcao valorTextoAcao: " +
                    textoAcao + " tipoRespostaEnum:" + respostaDefinida.name());
            this.textoAcao = textoAcao;
            this.respostaDefinida = respostaDefinida;
        }
    }

    public AvatarClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Called each tick. It drops the expired balloon, ends an expired countdown, or refreshes the
     * seconds shown. With 14200 ms left the value is ceil(14.2) = 15, so a number changes only
     * when a full second has passed.
     */
    @Override
    public void process() {
        if (dialogCanvas != null && temporizadorFrase != null && temporizadorFrase.isExpired()) {
            dialogCanvas = null;
        }

        if (mostrarContagem && temporizador != null) {
            if (temporizador.isExpired()) {
                mostrarContagem = false;
            } else {
                // startTime and duration are compared with System.currentTimeMillis, so both are
                // in milliseconds; mostrarContagem starts the timer with tempo * 1000.
                long tempoGasto = System.currentTimeMillis() - this.temporizador.startTime;
                long tempoRestante = this.temporizador.duration - tempoGasto;

                numeroContagem =  String.valueOf((int) Math.ceil(tempoRestante / 1000.0));
            }
        }
    }

    /**
     * @param onClickListener escuta de click no avatar
     */
    @Override
    public void setOnClickListener(AvatarClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Seats are numbered 1 to 6; 0, negative numbers and 7 or more throw AvatarException and keep
     * the old value.
     */
    public void setVaga(int vaga){
        if(vaga <= 0 || vaga >= 7) {
            throw new AvatarException("" +
                    "Vaga para avatar não está dentro do intervalo 1 a 6. " +
                    "Valor: " + vaga);
        }
        this.vaga = vaga;
    }

    /**
     * Aligns the name under the avatar by seat. Right-side seats align it to the right edge,
     * FRENTE and JOGADOR centre it under the disc, and the rest start at the left edge. The
     * baseline sits one text size below the bottom.
     */
    private void drawNome(Paint paint, Canvas canvas) {
        //desenha o nome do jogador
        if (!ocultarNome) {
            float x;
            float y;
            paint.setColor(Color.argb(alpha, 150, 150, 150));
            if (posicaoJogadorEnum.equals(PosicaoJogadorEnum.DIREITA) ||
                    posicaoJogadorEnum.equals(PosicaoJogadorEnum.CANTO_DIREITO)) {
                paint.setTextAlign(Paint.Align.RIGHT);
                x = pos.x + w;
                y = this.pos.y + h + textSizeNome;
            } else if (posicaoJogadorEnum.equals(PosicaoJogadorEnum.FRENTE) ||
                    posicaoJogadorEnum.equals(PosicaoJogadorEnum.JOGADOR)) {
                x = pos.x + raio;
                y = this.pos.y + h + textSizeNome;
                paint.setTextAlign(Paint.Align.CENTER);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                x = pos.x;
                y = this.pos.y + raio * 2 + textSizeNome;
            }

            paint.setTextSize(textSizeNome);
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(Color.argb(alpha, 255, 255, 255));

            paint.setShadowLayer(shadow, 0f, 0f, Color.BLACK);
            // The name is drawn twice: first with a black shadow, then again without it, so sharp
            // white text covers the blurred copy.
            canvas.drawText(nome, x, y, paint);
            paint.clearShadowLayer();
            canvas.drawText(nome, x, y, paint);
        }
    }

    /**
     * Draws the action text with its top-left corner at textoAcaoX and its baseline at textoAcaoY,
     * inside a beige rounded box with a dark 2px border.
     */
    private void drawTextoAcao(Canvas canvas, Paint paint) {
        //desenha o texto da ação
        String texto = textoAcao;
        if (texto != null) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(tamanhoTextoAcao);
            textPaint.setColor(Color.BLACK);
            Paint.FontMetrics fonteMedida =  new Paint.FontMetrics();
            textPaint.getFontMetrics(fonteMedida);
            float tamanhoTextoX = textPaint.measureText(texto);
            // FontMetrics.top is negative, since it lies above the baseline, so adding it to the
            // baseline gives the top of the text.
            float tamanhoTextoY = fonteMedida.top;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(221, 214, 200));
            // The box grows by textoAcaoMargin on every side. With size 24 and margin 8 it runs
            // from x - 8 to x + width + 8 and from baseline + top - 8 to baseline + 8.
            RectF boundsPosicaoFinal = new RectF(textoAcaoX - textoAcaoMargin, textoAcaoY + tamanhoTextoY -
                    textoAcaoMargin, textoAcaoX + tamanhoTextoX + textoAcaoMargin
                    , textoAcaoY + textoAcaoMargin);
            canvas.drawRoundRect(boundsPosicaoFinal, textoAcaoMargin, textoAcaoMargin, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(Color.rgb(18, 18, 5));
            canvas.drawRoundRect(boundsPosicaoFinal, textoAcaoMargin, textoAcaoMargin, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(texto, textoAcaoX, textoAcaoY, textPaint);
        }
    }

    @Override
    public void atualizarMedidas() {
        raio = Math.round(w / 2f);

        shadow = Math.round(w / 10f);

        tamanhoTextoAcao = Math.round(w / 5f);

        textoAcaoX = this.pos.x;
        textoAcaoY = this.pos.y + h - textSizeNome / 2f;
        textoAcaoMargin = tamanhoTextoAcao / 3f;

        raioIndicadorOnline = Math.round(w / 6f);
        bordaEquipe = Math.round(w / (posicaoJogadorEnum == null ? 20f : 10f));

        textSizeGrande = Math.round(w / 3f);
        textSizeMedio = Math.round(w / 4f);
        textSizePequeno = Math.round(w / 6f);

        tamanhoFonteTotalSinais = raioIndicadorOnline;
    }

    @Override
    public void atualizarMedidasQueDependemPosicao() {

    }

    /**
     * Only a bot without a private key uses the preset character, and it is chosen from the voice
     * type. Every other player is built from its AvatarDTO. Both paths end by making the sprite
     * visible.
     */
    public void definirAvatar(JogadorDTO jogadorDTO, Boolean estaOnline) {
        if(jogadorDTO.isBot() && jogadorDTO.getChavePrivada() == null) {
            this.definirAvatarBot(jogadorDTO.getTipoVoz());
        } else {
            this.definirAvatarCustomizado(jogadorDTO.getAvatarDTO(), estaOnline);
        }
        this.setVisivel(true);
    }

    /**
     * Matches head ids against getId and body ids against getTipo, both as linear searches; ids
     * with no match fall back to the undefined head or body. Masculine is true only when
     * getMasculino returns 1.
     */
    public void definirAvatarCustomizado(AvatarDTO avatar, Boolean estaOnline) {
        AvatarTipoCabecaEnum tipoCabecaSelecionado = AvatarTipoCabecaEnum.CABECA_INDEFINIDA;
        AvatarTipoCorpoEnum tipoCorpoSelecionado = AvatarTipoCorpoEnum.CORPO_INDEFINIDO;
        for(AvatarTipoCabecaEnum tipoCabecaEnum : AvatarTipoCabecaEnum.values()) {
            if(tipoCabecaEnum.getId() == avatar.getCabeca()) {
                tipoCabecaSelecionado = tipoCabecaEnum;
                break;
            }
        }
        for (AvatarTipoCorpoEnum tipoCorpoEnum : AvatarTipoCorpoEnum.values()) {
            if(tipoCorpoEnum.getTipo() == avatar.getCorpo()) {
                tipoCorpoSelecionado = tipoCorpoEnum;
                break;
            }
        }
        boolean sexoMasculino = avatar.getMasculino() == 1;
        definirInternet(estaOnline);
        this.setTipoDoAvatar(TiposAvatar.CUSTOMIZADO);
        CorAvatarEnum corAvatarEnum = CorAvatarEnum.obterPeloId(avatar.getCorAvatar());
        // Series 0 to 3 become D, C, B and A. Null or any other value leaves serie as it was.
        if (avatar.getSerie() != null) {
            if (avatar.getSerie() == 0) {
                this.serie = "D";
            } else if (avatar.getSerie() == 1) {
                this.serie = "C";
            } else if (avatar.getSerie() == 2) {
                this.serie = "B";
            } else if (avatar.getSerie() == 3) {
                this.serie = "A";
            }
        }
        carregarImagens(tipoCabecaSelecionado, tipoCorpoSelecionado, corAvatarEnum, sexoMasculino, avatar.getOculos(), avatar.getCobertura(), avatar.getMedalha());
    }

    public void definirInternet(Boolean online) {
        // Null clears the status, so draw skips the online indicator altogether.
        situacaoJogadorEnum = online == null ? null : online ? SituacaoJogadorEnum.ONLINE : SituacaoJogadorEnum.OFFLINE;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visivel && tipoDoAvatar != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(alpha);

            if (animando) {
                Rect src = new Rect(0, 0, imagemSinal.getWidth(), imagemSinal.getHeight());
                Rect dst = new Rect(pos.x, pos.y, Math.round(pos.x + w), Math.round(pos.y + h));
                canvas.drawBitmap(imagemSinal, src, dst, paint);
            } else {

                // The countdown repaints the disc over the character and writes the seconds in red
                // at the centre. The baseline is lowered by a third of the text size so the digits
                // sit near the middle.
                if (mostrarContagem) {
                    paint.setAlpha(alpha);
                    drawFundo(canvas, paint, buttonMode);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(textSizeGrande);
                    canvas.drawText(numeroContagem, pos.x + (w / 2f) , pos.y + (h / 2f) + textSizeGrande/3f, paint);
                }

                //desenha o visual de que esse avatar deve jogar uma carta maior ou menor que
                // outra carta jogada na rodada
                drawJogarMaiorMenor(canvas, paint);

                drawCalado(canvas, paint);

                //desenha o halo de ativação do sexto sentido
                if (sextoSentidoAtivado)
                    drawSextoSentidoAtivado(canvas, paint);

                if (vezDeJogar) {
                    drawAnimacaoVezDeJogar(canvas, paint);
                }

                // animando is always false in this branch, so only the status check matters here.
                if (situacaoJogadorEnum != null && !animando) {
                    drawIndicadorOnline(paint, canvas);
                }

                drawTextoAcao(canvas, paint);
                if (dialogCanvas != null) {
                    dialogCanvas.drawFrase(canvas, paint, alpha);
                }
            }
        }
    }

    @Override
    public void drawBase(Canvas canvas) {
        if (visivel && tipoDoAvatar != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(alpha);
            this.drawFundo(canvas, paint, this.buttonMode);
            this.drawPersonagem(canvas, paint);
            if ((this.posicaoJogadorEnum == null ||
                    !this.posicaoJogadorEnum.equals(PosicaoJogadorEnum.JOGADOR)) &&
                    this.nome != null) {
                this.drawNome(paint, canvas);
            }
        }
    }

    @Override
    public void fezSinal() {

    }

    @Override
    public String getNome() {
        return nome;
    }

    @Override
    public PosicaoJogadorEnum getPosicaoJogadorEnum() {
        return posicaoJogadorEnum;
    }

    @Override
    public ResponderApostaVO.TipoRespostaEnum getRespostaDefinida() {
        return respostaDefinida;
    }

    public TipoPersonagemEnum getTipoPersonagem() {
        return tipoPersonagem;
    }

    @Override
    public TipoPersonagemEnum getTipoVoz() {
        return tipoVoz;
    }

    @Override
    public int getVaga() {
        return vaga;
    }

    public boolean isAnimando() {
        return animando;
    }

    public boolean isBotJogouNaVez() {
        return botJogouNaVez;
    }

    public boolean isDestacado() {
        return destacado;
    }

    public boolean isEquipeJogador() {
        return equipeJogador;
    }

    public boolean isOcultarNome() {
        return ocultarNome;
    }

    /**
     * @return se o jogador passou a ser um BOT
     */
    @Override
    public boolean isVirouBot() {
        return situacaoJogadorEnum != null && situacaoJogadorEnum.equals(SituacaoJogadorEnum.BOT);
    }

    /**
     * Switching back to a human also clears botJogouNaVez, so drawPersonagem shows the character
     * again in place of the bot icon.
     */
    @Override
    public void jogadorOnlineVirouBot(boolean botJogando) {
        if (botJogando) {
            this.situacaoJogadorEnum = SituacaoJogadorEnum.BOT;
        } else {
            botJogouNaVez = false;
            this.situacaoJogadorEnum = SituacaoJogadorEnum.ONLINE;
        }
    }

    @Override
    public void limparFrase() {
        this.dialogCanvas = null;
    }


    @Override
    public void limparTextoAcao() {
        textoAcao = null;
        respostaDefinida = null;
    }

    @Override
    public void mostrarContagem(int tempo) {
        // This replaces the countdown timer. For example, tempo 15 starts a 15000 ms timer and
        // shows "15" right away.
        this.temporizador  = new Timer();
        this.temporizador.start(tempo * 1000);
        numeroContagem = String.valueOf(tempo);
        mostrarContagem = true;
    }

    @Override
    public void naoMostrarContagem() {
        mostrarContagem = false;
    }

    public void setBotJogouNaVez(boolean botJogouNaVez) {
        this.botJogouNaVez = botJogouNaVez;
    }

    public void setButtonMode(boolean buttonMode) {
        this.buttonMode = buttonMode;
    }

    @Override
    public void setCalado(boolean calado) {
        this.calado = calado;
    }

    @Override
    public void setDestacado(boolean destacado) {
        this.destacado = destacado;
    }

    @Override
    public void setDeveJogarMaiorOuMenor(int deveJogarMaiorOuMenor) {
        this.deveJogarMaiorOuMenor = deveJogarMaiorOuMenor;
    }

    /**
     * The colour is read from resources when this is called, and drawFundo then draws the ring in
     * the team colour.
     */
    public void setEquipeJogador(boolean ehMinhaEquipe, Resources resource) {
        corEquipe = resource.getColor(R.color.cor_minha_equipe);
        if (!ehMinhaEquipe) {
            corEquipe = resource.getColor(R.color.cor_equipe_adversaria);
        }

        equipeJogador = ehMinhaEquipe;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public void setOcultarNome(boolean ocultarNome) {
        this.ocultarNome = ocultarNome;
    }

    @Override
    public void setSextoSentidoAtivado(boolean sextoSentidoAtivado) {
        this.sextoSentidoAtivado = sextoSentidoAtivado;
    }


    public void setTipoDoAvatar(TiposAvatar tipoDoAvatar) {
        this.tipoDoAvatar = tipoDoAvatar;
    }

    public void setTipoPersonagem(TipoPersonagemEnum tipoPersonagem) {
        this.tipoPersonagem = tipoPersonagem;
    }

    public void setTipoVoz(TipoPersonagemEnum tipoVoz) {
        this.tipoVoz = tipoVoz;
    }

    @Override
    public void setVezDeJogar(boolean vezDeJogar) {
        this.vezDeJogar = vezDeJogar;
    }

    public void startAnimation(ScaleAnimation scaleAnimation, Animation.AnimationListener
            animationListener) {
        animationListener.onAnimationStart(scaleAnimation);
        animationListener.onAnimationEnd(scaleAnimation);
    }

    /**
     * Any touch passed here counts as a click while a listener is set. It returns whether a
     * listener was told.
     */
    public boolean tocou(Point point) {
        if (onClickListener != null) {
            onClickListener.onAvatarClick(this);
            return true;
        }
        return false;
    }
    
    public enum TiposAvatar {
        PERSONAGEM_IA, CUSTOMIZADO
    }

}
