/*
 * Declares what one player's avatar view offers the game screen. It draws onto a Canvas. It sets
 * and clears action text, phrases and a count. It holds flags such as turn, highlight, hidden
 * name, silence and bot takeover. Most display items come as set and clear pairs.
 */
package app.truco.view;

import android.graphics.Canvas;

import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

public interface JogadorView {

	public void draw(Canvas canvas);
	public void drawBase(Canvas canvas);
    public int getVaga();
	
	void definirTextoAcao(String descricaoSemantica, ResponderApostaVO.TipoRespostaEnum tipoRepostaEnum);
	void limparTextoAcao();
	
	/**
	 * Receives the phrase, whether to read it aloud, the speaking player's id, and a Runnable for
	 * when the speech ends.
	 */
	void definirFrase(String frase, boolean lerTexto, int idJogador, Runnable onEndSpeach);
	void limparFrase();
	
	void mostrarContagem(int total);
	void naoMostrarContagem();
	
	void fezSinal();
	void setCalado(boolean calar);
	
	void process();

	void setDeveJogarMaiorOuMenor(int deveJogarMaiorMenor);
	
	void jogadorOnlineVirouBot(boolean isVirouBot);
	
	PosicaoJogadorEnum getPosicaoJogadorEnum();

	void setVezDeJogar(boolean deveJogar);
	
	TipoPersonagemEnum getTipoVoz();
	
	void setDestacado(boolean destacado);

    ResponderApostaVO.TipoRespostaEnum getRespostaDefinida();

    void setOcultarNome(boolean o);

	void setSextoSentidoAtivado(boolean ativado);

	boolean isVirouBot();

    /**
     * Clicks on the avatar are reported to the given AvatarClickListener.
     */
    void setOnClickListener(AvatarClickListener l);

    String getNome();
}
