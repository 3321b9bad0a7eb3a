package app.truco.view;

/**
 * Toque no avatar de um jogador da mesa.
 */
public interface AvatarClickListener {

    void onAvatarClick(JogadorView jogador);
}
