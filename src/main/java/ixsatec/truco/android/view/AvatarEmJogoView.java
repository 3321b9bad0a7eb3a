/*
 * Draws one player's avatar during a match, either a fixed character picture for a bot or a custom
 * avatar built from body and head bitmaps, and layers status graphics on top of it. The game code
 * calls the setters and the definirAvatar methods to change the view's fields and ask for a
 * redraw, and onDraw reads those fields together with the bitmaps shared through
 * Truco.getAvatarComponentes(). onLayout works out the text sizes and positions that onDraw uses,
 * so the countdown and the action text need a layout pass before they are drawn. A hand or face
 * signal temporarily takes the avatar's place for a timed duration, and while it is the player's
 * turn a timer image pulses by redrawing itself every few milliseconds.
 */
package ixsatec.truco.android.view;

import ixsatec.truco.android.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.aplicacao.Truco;
import online.ixsatec.trucogamecore.local.jogo.constantes.SituacaoJogadorEnum;

import framework.view.CustomView;

import avatar.AvatarComponentes;

/**
 * Representa um avatar durante o jogo.
 */
public class AvatarEmJogoView extends CustomView {
	
	/**
	 * Milliseconds between frames of the turn-timer pulse. With the step below, going from alpha 0
	 * to 255 takes about 26 frames, roughly 0.8 seconds for each half of the pulse.
	 */
	private static final int ANIMACAO_VEZ_DE_JOGAR_DELAY_ALPHA = 30;

	/**
	 * Alpha added or removed on each pulse frame; onDraw clamps overshoots such as 260 back to
	 * 255.
	 */
	private static final int ANIMACAO_VEZ_DE_JOGAR_INCREMENTO_ALPHA = 10;
	
	private boolean buttonMode;
	
	private boolean deixarBranco;
	
	private boolean sexoMasculino;
	/**
	 * True while a signal bitmap is on screen; it hides the avatar picture, the action text and
	 * the status badge.
	 */
	private boolean animando;
	private boolean equipeJogador;
	/**
	 * When true, the response-pending image is drawn in place of the avatar picture.
	 */
	private boolean botJogouNaVez;
	private Bitmap imagemCorpo;
	private Bitmap imagemCabeca;
	private Bitmap imagemSinal;
	private Bitmap imagemEquipe;
	private boolean mostrarContagem;
	/**
	 * Current alpha of the timer image, kept within 0..255 by onDraw before each draw.
	 */
	private int animacaoVezDeJogarAlpha;
	
	private boolean vezDeJogar;
	/**
	 * Direction of the pulse: true fades out, false fades in; it flips at each end of the range.
	 */
	private boolean animacaoVezDeJogarSumindo;
	/**
	 * Guarda a imagem atual do personagem sendo exibido.
	 */
	private Bitmap imagemPersonagem;
	private TipoPersonagemEnum tipoPersonagem;
	/**
	 * Selects the status badge; null means no badge is drawn.
	 */
	private SituacaoJogadorEnum situacaoJogadorEnum;
	
	private ResponderApostaVO.TipoRespostaEnum respostaDefinida;
	
	private TiposAvatar tipoDoAvatar;
	
	private String numeroContagem;
	
	/**
	 * Baseline origin of the action text, set from the margin and the view height in onLayout.
	 */
	public float textoAcaoX;
	
	public float textoAcaoY;
	
	private float textoAcaoMargin;
	
	private Point posicaoTexto;
	
	private String textoAcao;

	private Point posicaoTextoAcao;

	private float tamanhoTextoAcao;

	private float tamanhoTexto;

	private AvatarTipoCabecaEnum tipoCabecaEnum;

	private AvatarTipoCorpoEnum tipoCorpoEnum;

	/**
	 * Shows a fixed character picture and marks the player as a bot, so the bot badge is drawn. A
	 * character with no matching case leaves imagemPersonagem null, and onDraw then draws no
	 * picture for it.
	 */
	public void definirAvatarBot(TipoPersonagemEnum personagemEnumSorteado){
		tipoPersonagem = personagemEnumSorteado;
		tipoDoAvatar = TiposAvatar.PERSONAGEM_IA;
		situacaoJogadorEnum = SituacaoJogadorEnum.BOT;
		AvatarComponentes avatarComponentes = Truco.getAvatarComponentes();
		Bitmap imagem;
		switch (personagemEnumSorteado) {
		case CANTORA:
			imagem = avatarComponentes.imagemCantora;
			break;
		case FAUSTO:
			imagem = avatarComponentes.imagemFausto;
			break;
		case JULIO:
			imagem = avatarComponentes.imagemJulio;
			break;
		case PESCADOR:
			imagem = avatarComponentes.imagemPescador;
			break;
		case MINEIRINHA:
			imagem = avatarComponentes.imagemMineirinha;
			break;
		case MALANDRO:
			imagem = avatarComponentes.imagemMalandro;
			break;
		case MASTER:
			imagem = avatarComponentes.imagemMaster;
			break;
		case PROFESSORA:
			imagem = avatarComponentes.imagemProfessora;
			break;
		case NINJA:
			imagem = avatarComponentes.imagemNinja;
			break;
		case ATLETA:
			imagem = avatarComponentes.imagemAtleta;
			break;
		default:
			imagem = null;
			break;
		}
		imagemPersonagem = imagem;
		invalidate();
	}
	
	/**
	 * Shows a signal only if the shared map has a bitmap for it; otherwise the call does nothing.
	 * The no-argument Handler is tied to the calling thread's Looper, so this must run on a thread
	 * that has one, such as the UI thread.
	 */
	public void fazerSinal(final TiposSinaisEnum tipoSinal, boolean som2, int duracao){
		Bitmap sinal = Truco.getAvatarComponentes().imagensSinais.get(tipoSinal);
		if(sinal != null){
			imagemSinal = sinal;
			if(som2){
				int idSom = -1;
				switch (tipoSinal) {
				case SINAL_MAO_JOIA:
					idSom = R.raw.som_mao_joia;
					break;
				case SINAL_MAO_OK:
					idSom = R.raw.som_mao_ok;
					break;
				case SINAL_MAO_RUIM:
					idSom = R.raw.som_mao_ruim;
					break;
				case SINAL_MAO_3:
					idSom = R.raw.som_mao_3;
					break;
				case SINAL_MAO_2:
					idSom = R.raw.som_mao_2;
					break;
				case SINAL_MAO_1:
					idSom = R.raw.som_mao_1;
					break;
				case SINAL_MAO_EU:
					idSom = R.raw.som_mao_eu;
					break;
				case SINAL_MAO_VOCE:
					idSom = R.raw.som_mao_voce;
					break;
				case SINAL_FACE_PISCAR_UM_OLHO:
					idSom = R.raw.som_face_piscar_um_olho;
					break;
				case SINAL_FACE_PISCAR_DOIS_OLHOS:
					idSom = R.raw.som_face_piscar_2_olhos;
					break;
				case SINAL_FACE_SILENCIO:
					idSom = R.raw.som_face_silencio;
					break;
				case SINAL_FACE_SORRIR:
					idSom = R.raw.som_face_sorrir;
					break;
				case SINAL_FACE_TRISTE:
					idSom = R.raw.som_face_triste;
					break;
				case SINAL_FACE_RAIVA:
					idSom = R.raw.som_face_raiva;
					break;
				case SINAL_FACE_GARGALHADA:
					idSom = R.raw.som_face_gargalhada;
					break;
				case SINAL_FACE_SORRIR_CANTO:
					idSom = R.raw.som_face_sorriso_canto;
					break;
				case SINAL_FACE_MOSTRAR_LINGUA:
					idSom = R.raw.som_face_mostrar_lingua;
					break;
				case SINAL_ESPECIAL_PAUS:
					idSom = R.raw.som_especial_paus;
					break;
				case SINAL_ESPECIAL_COPAS:
					idSom = R.raw.som_especial_copas;
					break;
				case SINAL_ESPECIAL_ESPADAS:
					idSom = R.raw.som_especial_espadas;
					break;
				case SINAL_ESPECIAL_OUROS:
					idSom = R.raw.som_especial_ouros;
					break;
				default:
					break;
				}
				// The default case leaves -1, so a signal without a sound is skipped; Android
				// resource ids are positive.
				if(idSom > 0){
					Truco.getSom().playIfEnabled(Truco.getAppContext(), idSom);
				}
			}
			// The Runnable clears the flag after duracao milliseconds and redraws, which brings
			// back the avatar, the text and the badge.
			animando = true;
			invalidate();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					animando = false;
					invalidate();
				}
			}, duracao);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until one of the definirAvatar methods has set tipoDoAvatar.
		if(tipoDoAvatar != null){
			if(buttonMode){
				canvas.drawBitmap(Truco.getAvatarComponentes().imagemButtonAmbienteJogo, 0, 0, null);
			}
			if(botJogouNaVez){ // virou bot nessa vez?
				canvas.drawBitmap(Truco.getAvatarComponentes().imagemResponsePending, 0, 0, null);
			}else
				if(tipoDoAvatar.equals(TiposAvatar.CUSTOMIZADO)){
					canvas.drawBitmap(Truco.getAvatarComponentes().avatarFundo, 0, 0, null);
					if(!animando){
						canvas.drawBitmap(imagemCorpo, 0, -2, null);
						canvas.drawBitmap(imagemCabeca, 0, -2, null);
					}
				}else
					if(imagemPersonagem != null && !animando){
						canvas.drawBitmap(imagemPersonagem, 0, 0, null);
				}
			// Each frame clamps the alpha and flips direction at the ends, draws the timer, steps
			// the alpha and schedules the next frame, so the loop keeps going only while
			// vezDeJogar stays true. Example: 250 is drawn and becomes 260; the next frame clamps
			// it to 255, switches to fading, draws at 255 and stores 245.
			if(vezDeJogar){
				if(animacaoVezDeJogarAlpha <= 0) {
					animacaoVezDeJogarSumindo = false;
					animacaoVezDeJogarAlpha = 0;
				}else if(animacaoVezDeJogarAlpha >= 255) {
					animacaoVezDeJogarAlpha = 255;
					animacaoVezDeJogarSumindo = true;
				}
				canvas.drawBitmap(Truco.getAvatarComponentes().imagemTimer, 0, 0, new Paint(){{setAlpha(animacaoVezDeJogarAlpha);}});
				animacaoVezDeJogarAlpha = (animacaoVezDeJogarSumindo?animacaoVezDeJogarAlpha-ANIMACAO_VEZ_DE_JOGAR_INCREMENTO_ALPHA:animacaoVezDeJogarAlpha+ANIMACAO_VEZ_DE_JOGAR_INCREMENTO_ALPHA);
				postInvalidateDelayed(ANIMACAO_VEZ_DE_JOGAR_DELAY_ALPHA);
			}
			// Icone que circula 'equipe do jogador'
			if(imagemEquipe != null) canvas.drawBitmap(imagemEquipe, 0, 0, null);
			// The background covers the avatar, and the red number is drawn at posicaoTexto, which
			// onLayout computes.
			if(mostrarContagem){
				canvas.drawBitmap(Truco.getAvatarComponentes().avatarFundo, 0, 0, null);
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.RED);
				p.setTextSize(tamanhoTexto);
				canvas.drawText(numeroContagem, posicaoTexto.x, posicaoTexto.y, p);
			}
			// A local copy keeps this frame using one instance even if limparTextoAcao sets the
			// field to null meanwhile; the lock is on that same String instance, which the setters
			// also lock while they replace it.
			String textoAcao = this.textoAcao;
			if(animando){
				canvas.drawBitmap(imagemSinal, 0, 0, null);
			}else
				if(textoAcao != null){
					synchronized (textoAcao){
						// cria a 'caixa de texto'
						TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
						p.setTextSize(tamanhoTextoAcao);
						p.setColor(Color.BLACK);
						// cria o 'fundo' do texto
						Paint fundoPaint = new Paint();
						fundoPaint.setStyle(Paint.Style.FILL);
						fundoPaint.setColor(Color.WHITE);
						Paint.FontMetrics fm = new Paint.FontMetrics();
						p.getFontMetrics(fm);
						// The text width sets the white rounded box: it reaches textoAcaoMargin
						// past each side horizontally, and vertically from fm.top above the
						// baseline (fm.top is negative) minus the margin down to the margin below
						// the baseline.
						float x = p.measureText(textoAcao);
						//desenha o 'fundo' para sobrepor os dizeres q virao abaixo
						canvas.drawRoundRect(new RectF(
								textoAcaoX-textoAcaoMargin, 
								textoAcaoY-textoAcaoMargin+fm.top, 
								textoAcaoX+x+textoAcaoMargin, 
								textoAcaoY+textoAcaoMargin), 
								textoAcaoMargin, 
								textoAcaoMargin, 
								fundoPaint);
						canvas.drawText(textoAcao, textoAcaoX, textoAcaoY, p);
					}
			}
			// BOT gives the bot badge and ONLINE the online badge; any other non-null state gives
			// the offline badge.
			if(situacaoJogadorEnum != null && !animando){
				canvas.drawBitmap(situacaoJogadorEnum.equals(SituacaoJogadorEnum.BOT)?Truco.getAvatarComponentes().imagemBot:situacaoJogadorEnum.equals(SituacaoJogadorEnum.ONLINE)?Truco.getAvatarComponentes().imagemOnline:Truco.getAvatarComponentes().imagemOffline, 0, 0, null);
			}
			
		}
    }
    
    public AvatarEmJogoView(Context context) {
		super(context);
	}

	public AvatarEmJogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Turns the stored ids into enums by a linear scan and falls back to the undefined head and
	 * body when no id matches; a masculino value of 1 means male and any other value means female.
	 */
	public void definirAvatarCustomizado(AvatarDTO configuracaoAvatarPO, Boolean isOnline) {
		AvatarTipoCabecaEnum cabecaEnum = AvatarTipoCabecaEnum.CABECA_INDEFINIDA;
		AvatarTipoCorpoEnum corpoEnum = AvatarTipoCorpoEnum.CORPO_INDEFINIDO;
		for (AvatarTipoCabecaEnum cabecaEnumTmp : AvatarTipoCabecaEnum.values()) {
			if(cabecaEnumTmp.getId() == configuracaoAvatarPO.getCabeca()){
				cabecaEnum = cabecaEnumTmp;
				break;
			}
		}
		for (AvatarTipoCorpoEnum corpoEnumTmp : AvatarTipoCorpoEnum.values()) {
			if(corpoEnumTmp.getTipo() == configuracaoAvatarPO.getCorpo()){
				corpoEnum = corpoEnumTmp;
				break;
			}
		}
		definirAvatarCustomizado(cabecaEnum, corpoEnum, configuracaoAvatarPO.getMasculino()== 1, isOnline);
	}
	
	/**
	 * Stores the parts and builds both bitmaps; the body image is built from the head type as well
	 * as the body type. A null isOnline leaves the player with no badge.
	 */
	public void definirAvatarCustomizado(AvatarTipoCabecaEnum cabecaEnum, AvatarTipoCorpoEnum corpoEnum, boolean isMasculino, Boolean isOnline) {
		situacaoJogadorEnum = isOnline==null?null:isOnline?SituacaoJogadorEnum.ONLINE:SituacaoJogadorEnum.OFFLINE;
		tipoDoAvatar = TiposAvatar.CUSTOMIZADO;
		this.tipoCabecaEnum = cabecaEnum;
		this.tipoCorpoEnum = corpoEnum;
		this.sexoMasculino = isMasculino;
		imagemCorpo = AvatarComponentes.criarImagemCorpo(tipoCabecaEnum, tipoCorpoEnum, isMasculino);
		imagemCabeca = AvatarComponentes.criarImagemCabeca(tipoCabecaEnum, sexoMasculino);
		invalidate();
	}
	
	public enum TiposAvatar {
		PERSONAGEM_IA, CUSTOMIZADO
	}


	/**
	 * Builds the local player's custom avatar from the persisted avatar configuration, using the
	 * same steps as definirAvatarCustomizado.
	 */
	public void definirAvatarJogador(Boolean isOnline) {
		tipoPersonagem = TipoPersonagemEnum.JOGADOR;
		situacaoJogadorEnum = isOnline==null?null:isOnline?SituacaoJogadorEnum.ONLINE:SituacaoJogadorEnum.OFFLINE;
		tipoDoAvatar = TiposAvatar.CUSTOMIZADO;
		tipoCorpoEnum = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getTipoCorpoEnum();
		tipoCabecaEnum = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getTipoCabecaEnum();
		sexoMasculino = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().isMasculino();
		imagemCorpo = AvatarComponentes.criarImagemCorpo(tipoCabecaEnum, tipoCorpoEnum, sexoMasculino);
		imagemCabeca = AvatarComponentes.criarImagemCabeca(tipoCabecaEnum, sexoMasculino);
		invalidate();
	}

	/**
	 * This does not invalidate, so the new badge appears on the next redraw.
	 */
	public void definirInternet(Boolean isOnline){
		situacaoJogadorEnum = isOnline==null?null:isOnline?SituacaoJogadorEnum.ONLINE:SituacaoJogadorEnum.OFFLINE;
	}

	/**
	 * Picks the team ring image: imagemNos for the player's own team, imagemEles otherwise.
	 */
	public void setEquipeJogador(boolean equipeJogador) {
		this.equipeJogador = equipeJogador;
		AvatarComponentes avatarComponentes = Truco.getAvatarComponentes();
		imagemEquipe = equipeJogador?avatarComponentes.imagemNos:avatarComponentes.imagemEles;
	}

	public boolean isEquipeJogador() {
		return equipeJogador;
	}

	public boolean isVezDeJogar() {
		return vezDeJogar;
	}

	public boolean isBotJogouNaVez() {
		return botJogouNaVez;
	}

	public void setBotJogouNaVez(boolean botJogouNaVez) {
		this.botJogouNaVez = botJogouNaVez;
	}

	/**
	 * postInvalidate starts the self-scheduling pulse in onDraw; after this is set to false, the
	 * loop stops at the next frame. The alpha is not reset, so the next turn continues from its
	 * current value.
	 */
	public void setVezDeJogar(boolean vezDeJogar) {
		this.vezDeJogar = vezDeJogar;
		postInvalidate();
	}

	public boolean isVirouBot() {
		return situacaoJogadorEnum!=null&&situacaoJogadorEnum.equals(SituacaoJogadorEnum.BOT);
	}
	/** apos o usuario voltar, ele deve ser resetado como ONLINE e nao mais como BOT */
	public void jogadorOnlineVirouBot(boolean virouBot) {
		// Clearing botJogouNaVez on the way back lets the avatar replace the pending image again.
		if(virouBot) situacaoJogadorEnum = SituacaoJogadorEnum.BOT;
		else {
			botJogouNaVez = false;
			situacaoJogadorEnum = SituacaoJogadorEnum.ONLINE;
		}
	}
	/**
	 * Maps a response to its displayed word; DESAFIAR also needs the truco level. When no word
	 * results, for example a challenge with a null level, neither the text nor respostaDefinida
	 * changes.
	 */
	public void definirTextoAcao(ResponderApostaVO.TipoRespostaEnum resposta, TiposTrucoEnum tiposTrucoEnum){
		if(resposta != null){
			String texto = null;
			switch (resposta) {
			case CORRER:
				texto = "Corri";
				break;
			case ACEITAR:
				texto = "Aceito";
				break;
			case DESAFIAR:
				// Resolve desafio
				if(tiposTrucoEnum != null){
					switch (tiposTrucoEnum) {
					case TRUCO:
						texto = "Truco";
						break;
					case SEIS:
						texto = "Seis";
						break;
					case NOVE:
						texto = "Nove";
						break;
					case DOZE:
						texto = "Doze";
						break;
					default:
						break;
					}
				}
				break;
			default:
				break;
			}
			if(texto != null){
				// The lock is taken on the current String only when one exists, matching the
				// instance onDraw may be holding.
				if(this.textoAcao != null){
					synchronized (this.textoAcao){
						this.textoAcao = texto;
					}
				}else{
					this.textoAcao = texto;
				}
				postInvalidate();
				respostaDefinida = resposta;
			}
		}
	}

	/**
	 * Does nothing when no text is shown, which also leaves respostaDefinida as it was.
	 */
	public void limparTextoAcao() {
		if(this.textoAcao != null){
			synchronized (this.textoAcao){
				this.textoAcao = null;
				this.respostaDefinida = null;
				postInvalidate();
			}
		}
	}

	public ResponderApostaVO.TipoRespostaEnum getRespostaDefinida() {
		return respostaDefinida;
	}

	@Override
	public void init(Context context) {
		botJogouNaVez = false;
		animacaoVezDeJogarAlpha = 0;
		mostrarContagem = false;
	}
	
	/**
	 * This does not invalidate; the number appears on the next redraw.
	 */
	public void mostrarContagem(int contagem) {
		this.numeroContagem = String.valueOf(contagem);
		this.mostrarContagem = true;
	}

	public void setDeixarBranco(boolean deixarBranco) {
		this.deixarBranco = deixarBranco;
	}

	public boolean isDeixarBranco() {
		return deixarBranco;
	}

	/**
	 * Unlike mostrarContagem, this asks for a redraw, so the number disappears right away.
	 */
	public void naoMostrarContagem() {
		mostrarContagem = false;
		postInvalidate();
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Turns dp into pixels for the margin. Example: with density 2 and a height of 100 px, the
		// margin is 8, the text starts at x 8 and its baseline sits at y 92.
		float density = getResources().getDisplayMetrics().density;
		tamanhoTextoAcao = getResources().getDimension(R.dimen.tx_pq);
		tamanhoTexto = getResources().getDimension(R.dimen.dimensao_1terco_avatar);
		textoAcaoMargin = 4*density;
		textoAcaoX = textoAcaoMargin;
		textoAcaoY = getHeight()-textoAcaoMargin;
		// define a posicao do numero de contagem
		int cx = getWidth() / 2;
		int cy = getHeight() / 2; 
		Point center = new Point(cx, cy);
		int x = Math.round(center.x - (tamanhoTexto/4f));
		int y = Math.round(center.y + (tamanhoTexto/3f));
		posicaoTexto = new Point(x, y);
		// define a posicao do texto da acao (aceito, corri, truco, seis, nove...)
		y = Math.round((getHeight() - tamanhoTextoAcao));
		posicaoTextoAcao = new Point(0, y);
	}
	
	public void setButtonMode(boolean buttonMode) {
		this.buttonMode = buttonMode;
	}
	
	public TipoPersonagemEnum getTipoPersonagem() {
		return tipoPersonagem;
	}
}
