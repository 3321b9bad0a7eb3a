package app.truco.table;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.ixsatec.truco.dto.JogadorDTO;

import ixsatec.truco.android.view.avatar.AvatarMenuView;

/**
 * Binder que gerencia AvatarMenuView + label de nome + ProgressBar.
 */
public final class AvatarMenuBinder {

    public final AvatarMenuView avatarMenu;
    public final TextView nameLabel;
    public final ProgressBar progressBar;

    /**
     * progressBar may be null and every use checks it; avatarMenu and nameLabel are used without a
     * null check, so both must be non-null.
     */
    public AvatarMenuBinder(final AvatarMenuView avatarMenu,
                            final TextView nameLabel,
                            final ProgressBar progressBar) {
        this.avatarMenu = avatarMenu;
        this.nameLabel = nameLabel;
        this.progressBar = progressBar;
    }

    /**
     * Atualiza o avatar e o nome com base no JogadorDTO fornecido.
     *
     * @param jogadorDTO      jogador a ser exibido, ou null para ocultar
     * @param equipeJogador   indica se pertence à equipe do jogador local
     */
   public final void bindPlayer(final JogadorDTO jogadorDTO, final boolean equipeJogador) {

    final AvatarMenuView avatarMenu = this.avatarMenu;
    final TextView nameLabel = this.nameLabel;
    final ProgressBar progressBar = this.progressBar;

    if (jogadorDTO != null) {
        final String nomeExibido = jogadorDTO.getApelido();

        // The nickname is read before posting, and setText is queued on the label's message queue
        // instead of running inline. The label can become visible below before the new text is
        // applied.
        nameLabel.post(new java.lang.Runnable() {
            public final void run() {
                nameLabel.setText(nomeExibido);
            }
        });

        avatarMenu.setEquipeJogador(equipeJogador);
        avatarMenu.definirAvatar(jogadorDTO, Boolean.TRUE);
        avatarMenu.invalidate();
        avatarMenu.setVisibility(View.VISIBLE);
        nameLabel.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

    } else {
        // With no player, the avatar and name are hidden (INVISIBLE keeps their layout space) and
        // the progress bar is shown in their place.
        avatarMenu.setVisibility(View.INVISIBLE);
        nameLabel.setVisibility(View.INVISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}


    /**
     * Oculta o menu de avatar, o nome e a ProgressBar.
     */
    public final void hide() {
        avatarMenu.setVisibility(View.INVISIBLE);
        nameLabel.setVisibility(View.INVISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
