/*
 * Android view that hands all avatar state and drawing to an AvatarCanvas, which init creates.
 * definirAvatarJogador reads the persisted avatar configuration and the loaded statistics, fills
 * an AvatarDTO, and applies it through definirAvatarCustomizado. onDraw paints the canvas base
 * first and the avatar over it. The remaining setters and getters forward straight to the canvas,
 * so init must have run before any of them is called.
 */
package ixsatec.truco.android.view.avatar;

import app.estatisticas.EstatisticaHolder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;

import framework.view.CustomView;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;

public class AvatarMenuView extends CustomView {


    public AvatarMenuView(Context context) {
        super(context);
    }

    public AvatarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created in init. Every delegate method below dereferences it without a null check; only
     * onDraw tolerates it being absent.
     */
    private AvatarCanvas avatarCanvas;




    /**
     * Builds the local player's avatar from the persisted body, head, colour, sex, glasses and
     * covering, plus the series and medal from the statistics. It then applies the result like any
     * custom avatar, with the given animation flag.
     */
    public void definirAvatarJogador(Boolean animar){




		ConfiguracaoAvatarPO configuracaoAvatarPO = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO();

		AvatarTipoCorpoEnum avatarTipoCorpoEnum = configuracaoAvatarPO.getTipoCorpoEnum();
		AvatarTipoCabecaEnum avatarTipoCabecaEnum =configuracaoAvatarPO.getTipoCabecaEnum();
		CorAvatarEnum corAvatarEnum =configuracaoAvatarPO.getCorAvatarEnum();
		boolean masculino =configuracaoAvatarPO.isMasculino();
		int oculos =Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getOculos();
		int cobertura =Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getCobertura();

		EstatisticaHolder estatisticas = Truco.getEstatisticas();
		int medalha = 0;
		Integer serie = null;
		// Statistics may be missing, in which case medalha stays 0 and serie stays null. Each text
		// field is parsed only when it is non-null, and Integer.parseInt throws
		// NumberFormatException on non-numeric text; for example, "12" gives 12.
		if (estatisticas != null && estatisticas.estatistica != null) {
			String serieTexto = Truco.getEstatisticas().estatistica.getSerie();
			if (serieTexto != null) {
				serie = Integer.parseInt(serieTexto);
			}
			String medalhaTexto = Truco.getEstatisticas().estatistica.getMedalha();
			if (medalhaTexto != null) {
				medalha = Integer.parseInt(medalhaTexto);
			}
		}


	AvatarDTO avatarDTO = new AvatarDTO();
		avatarDTO.setCabeca(avatarTipoCabecaEnum.getId());
		avatarDTO.setCorpo(avatarTipoCorpoEnum.getTipo());
		avatarDTO.setCorAvatar(corAvatarEnum.getId());
		// Only male avatars get setMasculino(1). For any other avatar the DTO keeps whatever value
		// it already holds.
		if(masculino )avatarDTO.setMasculino(1);
		avatarDTO.setOculos(oculos);
		avatarDTO.setMedalha(medalha);
		avatarDTO.setSerie(serie);
		avatarDTO.setCobertura(cobertura);



        definirAvatarCustomizado(avatarDTO , animar);

    }


	public void definirAvatar(JogadorDTO jogadorDTO , Boolean animar){
		avatarCanvas.definirAvatar(jogadorDTO, animar);
	}

	public void definirAvatarBot(TipoPersonagemEnum tipoPersonagemEnum){
		avatarCanvas.definirAvatarBot(tipoPersonagemEnum);
	}

	public void definirAvatarCustomizado(AvatarDTO avatarDTO, Boolean animar){
		avatarCanvas.definirAvatarCustomizado(avatarDTO, animar);
	}

	public void definirInternet(Boolean possuiInternet){avatarCanvas.definirInternet(possuiInternet);}
	public TipoPersonagemEnum getTipoPersonagem() {return avatarCanvas.getTipoPersonagem();}
	public boolean isEquipeJogador() {return avatarCanvas.isEquipeJogador(); }



	/**
	 * Draws the base layer before the avatar so the avatar is painted on top. Nothing is drawn
	 * until init has created avatarCanvas.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		// Atualiza o view
		if(avatarCanvas != null) {
			avatarCanvas.drawBase(canvas);
			avatarCanvas.draw(canvas);


		}
	}


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

    }


	/**
	 * Along with the flag, passes this view's Resources to the canvas.
	 */
	public void setEquipeJogador(boolean equipeJogador) {avatarCanvas.setEquipeJogador(equipeJogador, getResources()); }
	public void setButtonMode( boolean v) {avatarCanvas.setButtonMode(v);}

	/**
	 * The size given to the canvas is half of R.dimen.min_altura in pixels. The cast to int
	 * happens before the integer division, so a dimension of 121.5px becomes 121 and then 60. The
	 * view id is passed as text.
	 */
	@Override
	public void init( Context context) {

    String id = String.valueOf(this.getId());
		avatarCanvas = new AvatarCanvas(new Point(0, 0), null, this.getContext(),(int)  getResources().getDimension(R.dimen.min_altura)/2, Truco.getAvatarComponentes(getResources()), 0.0f,id);
	}

}
