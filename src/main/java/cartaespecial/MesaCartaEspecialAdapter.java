package cartaespecial;

import app.truco.view.AvatarClickListener;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;
import ixsatec.truco.android.view.carta.CartaCanvas;

import java.util.Map;

/**
 * What a special card asks of the table while it is being played: the selection modes that pick
 * its target, and sending the play once the target is known. ComponentesMesa implements it.
 */
public interface MesaCartaEspecialAdapter {

    /** Opens the unplayed cards of one seat's hand so one of them can be picked. */
    void habilitarModoSelecionarCartaNaMaoDeAlgumJogador(CartaCanvas.OnClickCartaCanvas onClickCartaCanvas, PosicaoJogadorEnum posicaoJogadorEnum, AnimacoesAvancadas animacoesAvancadas);

    /** Sends the special card at indiceCartaMao with the target parameters in parametros. */
    void listenerCartaEspecial(TipoCartaEspecialEnum tipoCartaEspecialEnum, int indiceCartaMao, Map<String, String> parametros);

    /** Makes the seats that still hold their three cards selectable. */
    void habilitarModoSelecionarJogadorCom3CartasNaMao(AvatarClickListener avatarClickListener, AnimacoesAvancadas animacoesAvancadas);

    /** Makes every seat but the local player selectable. */
    void habilitarModoSelecionarOutrosJogadores(AvatarClickListener avatarClickListener, AnimacoesAvancadas animacoesAvancadas);
}
