package ixsatec.truco.android.view;

import android.graphics.Point;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import framework.view.Sprite;

/**
 * Medidas da mesa calculadas a partir do tamanho da view. A tela e dividida numa grade de 20
 * colunas por 29 linhas de tiles quadrados; as colunas 4, 7, 12 e 15 e as linhas 3, 4, 8, 12, 16
 * e 17 sao espacos que absorvem a sobra da tela. Cada posicao de carta, avatar e da mesa e dada
 * em colunas e linhas dessa grade.
 */
public class GerenciadorMedidas {

    /**
     * Posicoes das cartas na mesa. As posicoes da mao guardam o indice da carta na mao.
     */
    public enum PosicoesCartasEnum {
        JOGADOR_1(0), JOGADOR_2(1), JOGADOR_3(2),
        FRENTE_1(0), FRENTE_2(1), FRENTE_3(2),
        DIREITA_1(0), DIREITA_2(1), DIREITA_3(2),
        ESQUERDA_1(0), ESQUERDA_2(1), ESQUERDA_3(2),
        CANTO_ESQUERDO_1(0), CANTO_ESQUERDO_2(1), CANTO_ESQUERDO_3(2),
        CANTO_DIREITO_1(0), CANTO_DIREITO_2(1), CANTO_DIREITO_3(2),

        JOGADOR_1_ABAIXADA(0), JOGADOR_2_ABAIXADA(1), JOGADOR_3_ABAIXADA(2),
        JOGADOR_1_JOGAR_CARTA(0), JOGADOR_2_JOGAR_CARTA(1), JOGADOR_3_JOGAR_CARTA(2),

        JOGADOR_1_MOSTRAR_CARTA(0), JOGADOR_2_MOSTRAR_CARTA(1), JOGADOR_3_MOSTRAR_CARTA(2),
        FRENTE_1_MOSTRAR(0), FRENTE_2_MOSTRAR(1), FRENTE_3_MOSTRAR(2),
        DIREITA_1_MOSTRAR(0), DIREITA_2_MOSTRAR(1), DIREITA_3_MOSTRAR(2),
        ESQUERDA_1_MOSTRAR(0), ESQUERDA_2_MOSTRAR(1), ESQUERDA_3_MOSTRAR(2),
        CANTO_ESQUERDO_1_MOSTRAR(0), CANTO_ESQUERDO_2_MOSTRAR(1), CANTO_ESQUERDO_3_MOSTRAR(2),
        CANTO_DIREITO_1_MOSTRAR(0), CANTO_DIREITO_2_MOSTRAR(1), CANTO_DIREITO_3_MOSTRAR(2),

        JOGADOR_MESA(0), FRENTE_MESA(0), DIREITA_MESA(0), ESQUERDA_MESA(0),
        CANTO_ESQUERDO_MESA(0), CANTO_DIREITO_MESA(0),
        CARTA_MEIO(0),

        ESPECIAL_JOGADOR_1(0), ESPECIAL_JOGADOR_2(1), ESPECIAL_JOGADOR_3(2), ESPECIAL_JOGADOR_4(3), ESPECIAL_JOGADOR_5(4),
        ESPECIAL_FRENTE_1(0), ESPECIAL_FRENTE_2(1), ESPECIAL_FRENTE_3(2), ESPECIAL_FRENTE_4(3), ESPECIAL_FRENTE_5(4),
        ESPECIAL_DIREITA_1(0), ESPECIAL_DIREITA_2(1), ESPECIAL_DIREITA_3(2), ESPECIAL_DIREITA_4(3), ESPECIAL_DIREITA_5(4),
        ESPECIAL_ESQUERDA_1(0), ESPECIAL_ESQUERDA_2(1), ESPECIAL_ESQUERDA_3(2), ESPECIAL_ESQUERDA_4(3), ESPECIAL_ESQUERDA_5(4),
        ESPECIAL_MEIO(0),
        ESPECIAL_SOBRE_JOGADOR(0), ESPECIAL_SOBRE_FRENTE(0), ESPECIAL_SOBRE_DIREITA(0), ESPECIAL_SOBRE_ESQUERDA(0),
        ESPECIAL_PARA_JOGAR(0), ESPECIAL_PARA_JOGAR_A_FRENTE_JOGADOR(0),
        ESPECIAL_SELECIONADA(0);

        private final int posicaoNaMao;

        PosicoesCartasEnum(int posicaoNaMao) {
            this.posicaoNaMao = posicaoNaMao;
        }

        public int getPosicaoNaMao() {
            return posicaoNaMao;
        }
    }

    private static final int COLUNAS = 20;
    private static final int LINHAS = 29;
    private static final int TILES_X = 16;
    private static final int TILES_Y = 23;

    private final int largura;
    private final int altura;
    private final int tamanhoTile;
    private final int tamanhoEspacosX;
    private final int tamanhoEspacosY;
    private final int margemX;
    private final int margemY;

    public GerenciadorMedidas(int largura, int altura) {
        this.largura = largura;
        this.altura = altura;
        // The tile is the largest square that still fits the whole grid: 1080x1920 gives 54.
        tamanhoTile = Math.max(1, Math.min(largura / COLUNAS, altura / LINHAS));
        // The four spacer columns and six spacer rows share what the tiles leave over.
        tamanhoEspacosX = Math.max(0, (largura - TILES_X * tamanhoTile) / 4);
        tamanhoEspacosY = Math.max(0, (altura - TILES_Y * tamanhoTile) / 6);
        margemX = Math.max(0, (largura - TILES_X * tamanhoTile - 4 * tamanhoEspacosX) / 2);
        margemY = Math.max(0, (altura - TILES_Y * tamanhoTile - 6 * tamanhoEspacosY) / 2);
    }

    private static boolean isEspacoX(int coluna) {
        return coluna == 4 || coluna == 7 || coluna == 12 || coluna == 15;
    }

    private static boolean isEspacoY(int linha) {
        return linha == 3 || linha == 4 || linha == 8 || linha == 12 || linha == 16 || linha == 17;
    }

    /** Left edge of a grid column. */
    private int x(int coluna) {
        int x = margemX;
        for (int c = 0; c < coluna; c++) {
            x += isEspacoX(c) ? tamanhoEspacosX : tamanhoTile;
        }
        return x;
    }

    /** Top edge of a grid row. */
    private int y(int linha) {
        int y = margemY;
        for (int l = 0; l < linha; l++) {
            y += isEspacoY(l) ? tamanhoEspacosY : tamanhoTile;
        }
        return y;
    }

    public int getTamanhoTile() {
        return tamanhoTile;
    }

    public int getTamanhoEspacosX() {
        return tamanhoEspacosX;
    }

    public int getTamanhoEspacosY() {
        return tamanhoEspacosY;
    }

    public int getMargemX() {
        return margemX;
    }

    public int getMargemY() {
        return margemY;
    }

    public int getRaioAvatar() {
        return tamanhoTile;
    }

    public int getTextSizeNomeAvatar() {
        return Math.max(1, Math.round(tamanhoTile * 0.5f));
    }

    /**
     * Card size at a seat: the local player's hand is one and a half times the size of every other
     * card. A null seat gives the standard size, two tiles by three.
     */
    public Point obterDimensoesCarta(PosicaoJogadorEnum posicaoJogadorEnum) {
        if (PosicaoJogadorEnum.JOGADOR.equals(posicaoJogadorEnum)) {
            return new Point(tamanhoTile * 3, Math.round(tamanhoTile * 4.5f));
        }
        return new Point(tamanhoTile * 2, tamanhoTile * 3);
    }

    /** Size of the selected special card, shown large in the middle of the table. */
    private Point obterDimensoesCartaEspecialSelecionada() {
        return new Point(tamanhoTile * 4, tamanhoTile * 6);
    }

    /** Top of the button bar: the bar takes the last five tiles of the screen. */
    public int obterPosicaoYBarraBotoes() {
        return altura - tamanhoTile * 5;
    }

    /** Top-left corner of the table, half a tile from the sides, from row 3 to row 17. */
    public Point obterPosicaoMesa() {
        return new Point(Math.round(tamanhoTile / 2f), y(3));
    }

    public Point obterDimensoesMesa() {
        Point posicao = obterPosicaoMesa();
        return new Point(Math.max(1, largura - posicao.x * 2), Math.max(1, y(18) - posicao.y));
    }

    /** Top-left corner of the seat's avatar. */
    public Point obterPosicaoAvatar(PosicaoJogadorEnum posicaoJogadorEnum) {
        switch (posicaoJogadorEnum) {
            case FRENTE:
                return new Point(x(9), y(0));
            case CANTO_ESQUERDO:
                return new Point(x(0), y(0));
            case CANTO_DIREITO:
                return new Point(x(18), y(0));
            case ESQUERDA:
                return new Point(x(0), y(9));
            case DIREITA:
                return new Point(x(18), y(9));
            case JOGADOR:
            default:
                return new Point(x(0), y(18));
        }
    }

    public Point obterPosicaoCartaNaMao(PosicaoJogadorEnum posicaoJogadorEnum, int posicaoNaMao) {
        return obterPosicao(PosicoesCartasEnum.valueOf(posicaoJogadorEnum.name() + "_" + (posicaoNaMao + 1)));
    }

    /**
     * Top-left corner of the position. A new Point is returned on each call, so callers may shift
     * it.
     */
    public Point obterPosicao(PosicoesCartasEnum posicao) {
        int t = tamanhoTile;
        int meio = t / 2;
        Point carta = obterDimensoesCarta(null);
        Point cartaJogador = obterDimensoesCarta(PosicaoJogadorEnum.JOGADOR);
        int i = posicao.getPosicaoNaMao();
        // The local hand is centred with a quarter tile between the cards.
        int espacoJogador = Math.round(t / 4f);
        int inicioJogador = Math.round(largura / 2f - cartaJogador.x * 1.5f - espacoJogador);
        int xJogador = inicioJogador + i * (cartaJogador.x + espacoJogador);
        // Revealed cards of the other seats sit side by side with a fifth of a tile between them.
        int passoMostrar = carta.x + Math.round(t / 5f);
        switch (posicao) {
            case JOGADOR_1:
            case JOGADOR_2:
            case JOGADOR_3:
                return new Point(xJogador, y(18));
            case JOGADOR_1_ABAIXADA:
            case JOGADOR_2_ABAIXADA:
            case JOGADOR_3_ABAIXADA:
                return new Point(xJogador, y(18) + t * 2);
            case JOGADOR_1_JOGAR_CARTA:
            case JOGADOR_2_JOGAR_CARTA:
            case JOGADOR_3_JOGAR_CARTA:
                return new Point(xJogador, y(18) - t);
            case JOGADOR_1_MOSTRAR_CARTA:
            case JOGADOR_2_MOSTRAR_CARTA:
            case JOGADOR_3_MOSTRAR_CARTA:
                return new Point(xJogador, y(18) - meio);

            // The other hands lie face down beside their avatar, half a tile apart.
            case FRENTE_1:
            case FRENTE_2:
            case FRENTE_3:
                return new Point(x(13) + i * meio, y(0));
            case CANTO_ESQUERDO_1:
            case CANTO_ESQUERDO_2:
            case CANTO_ESQUERDO_3:
                return new Point(x(2) + i * meio, y(0));
            case CANTO_DIREITO_1:
            case CANTO_DIREITO_2:
            case CANTO_DIREITO_3:
                return new Point(x(18) - t * 3 + i * meio, y(0));
            case ESQUERDA_1:
            case ESQUERDA_2:
            case ESQUERDA_3:
                return new Point(x(0) + i * meio, y(13));
            case DIREITA_1:
            case DIREITA_2:
            case DIREITA_3:
                return new Point(x(18) - t + i * meio, y(13));

            // Revealed hands are spread next to the seat, towards the middle of the table.
            case FRENTE_1_MOSTRAR:
            case FRENTE_2_MOSTRAR:
            case FRENTE_3_MOSTRAR:
                return new Point(x(10) - Math.round(passoMostrar * 1.5f) + i * passoMostrar, y(5));
            case CANTO_ESQUERDO_1_MOSTRAR:
            case CANTO_ESQUERDO_2_MOSTRAR:
            case CANTO_ESQUERDO_3_MOSTRAR:
                return new Point(x(0) + meio + i * passoMostrar, y(5));
            case CANTO_DIREITO_1_MOSTRAR:
            case CANTO_DIREITO_2_MOSTRAR:
            case CANTO_DIREITO_3_MOSTRAR:
                return new Point(x(20) - meio - passoMostrar * 3 + i * passoMostrar, y(5));
            case ESQUERDA_1_MOSTRAR:
            case ESQUERDA_2_MOSTRAR:
            case ESQUERDA_3_MOSTRAR:
                return new Point(x(2) + i * passoMostrar, y(9));
            case DIREITA_1_MOSTRAR:
            case DIREITA_2_MOSTRAR:
            case DIREITA_3_MOSTRAR:
                return new Point(x(18) - passoMostrar * 3 + i * passoMostrar, y(9));

            // Played cards lie around the centre card.
            case JOGADOR_MESA:
                return new Point(x(9), y(13));
            case FRENTE_MESA:
                return new Point(x(9), y(5));
            case ESQUERDA_MESA:
                return new Point(x(5), y(9));
            case DIREITA_MESA:
                return new Point(x(13), y(9));
            case CANTO_ESQUERDO_MESA:
                return new Point(x(5), y(5));
            case CANTO_DIREITO_MESA:
                return new Point(x(13), y(5));
            case CARTA_MEIO:
                return new Point(x(9), y(9));

            // The local special cards spread over the width, just above the hand.
            case ESPECIAL_JOGADOR_1:
            case ESPECIAL_JOGADOR_2:
            case ESPECIAL_JOGADOR_3:
            case ESPECIAL_JOGADOR_4:
            case ESPECIAL_JOGADOR_5: {
                int passo = Math.round((largura - carta.x) / 5f);
                return new Point(Math.round(passo / 2f) + i * passo, y(18) - t * 2);
            }
            case ESPECIAL_FRENTE_1:
            case ESPECIAL_FRENTE_2:
            case ESPECIAL_FRENTE_3:
            case ESPECIAL_FRENTE_4:
            case ESPECIAL_FRENTE_5:
                return new Point(x(2) + i * t, y(0) + meio);
            case ESPECIAL_ESQUERDA_1:
            case ESPECIAL_ESQUERDA_2:
            case ESPECIAL_ESQUERDA_3:
            case ESPECIAL_ESQUERDA_4:
            case ESPECIAL_ESQUERDA_5:
                return new Point(x(0) + i * meio, y(5));
            case ESPECIAL_DIREITA_1:
            case ESPECIAL_DIREITA_2:
            case ESPECIAL_DIREITA_3:
            case ESPECIAL_DIREITA_4:
            case ESPECIAL_DIREITA_5:
                return new Point(x(18) - t * 2 + i * meio, y(5));

            // Over a seat the card covers the avatar.
            case ESPECIAL_SOBRE_JOGADOR:
                return sobreAvatar(PosicaoJogadorEnum.JOGADOR, carta);
            case ESPECIAL_SOBRE_FRENTE:
                return sobreAvatar(PosicaoJogadorEnum.FRENTE, carta);
            case ESPECIAL_SOBRE_DIREITA:
                return sobreAvatar(PosicaoJogadorEnum.DIREITA, carta);
            case ESPECIAL_SOBRE_ESQUERDA:
                return sobreAvatar(PosicaoJogadorEnum.ESQUERDA, carta);
            case ESPECIAL_MEIO:
            case ESPECIAL_PARA_JOGAR:
                return new Point(x(9), y(9));
            case ESPECIAL_PARA_JOGAR_A_FRENTE_JOGADOR:
                return new Point(x(9), y(13));
            case ESPECIAL_SELECIONADA: {
                Point selecionada = obterDimensoesCartaEspecialSelecionada();
                return new Point(Math.round((largura - selecionada.x) / 2f), y(9) + t - selecionada.y / 2);
            }
            default:
                return new Point(x(9), y(9));
        }
    }

    /** Centres a card over the avatar of the seat. */
    private Point sobreAvatar(PosicaoJogadorEnum posicaoJogadorEnum, Point carta) {
        Point avatar = obterPosicaoAvatar(posicaoJogadorEnum);
        int raio = getRaioAvatar();
        return new Point(avatar.x + raio - carta.x / 2, avatar.y + raio - carta.y / 2);
    }

    /**
     * Gives the card the size its destination uses: the local hand (held, lowered, about to be
     * played or shown) is larger, the selected special card is the largest, and every other
     * position takes the standard size. The sprite is resized only when the size changes.
     */
    public void ajustarMedidasCarta(Sprite carta, PosicoesCartasEnum posicao) {
        Point dimensoes;
        switch (posicao) {
            case JOGADOR_1:
            case JOGADOR_2:
            case JOGADOR_3:
            case JOGADOR_1_ABAIXADA:
            case JOGADOR_2_ABAIXADA:
            case JOGADOR_3_ABAIXADA:
            case JOGADOR_1_JOGAR_CARTA:
            case JOGADOR_2_JOGAR_CARTA:
            case JOGADOR_3_JOGAR_CARTA:
            case JOGADOR_1_MOSTRAR_CARTA:
            case JOGADOR_2_MOSTRAR_CARTA:
            case JOGADOR_3_MOSTRAR_CARTA:
                dimensoes = obterDimensoesCarta(PosicaoJogadorEnum.JOGADOR);
                break;
            case ESPECIAL_SELECIONADA:
                dimensoes = obterDimensoesCartaEspecialSelecionada();
                break;
            default:
                dimensoes = obterDimensoesCarta(null);
                break;
        }
        if (Math.round(carta.getW()) != dimensoes.x || Math.round(carta.getH()) != dimensoes.y) {
            carta.setWH(dimensoes.x, dimensoes.y);
        }
    }

    /**
     * Where a hand card is shown, by seat and position in the hand (0 to 2). Seats without a
     * showing place give null.
     */
    public static PosicoesCartasEnum obterPosicaoCartaParaMostrar(PosicaoJogadorEnum posicaoJogadorEnum, int posicaoNaMao) {
        if (posicaoNaMao < 0 || posicaoNaMao > 2) {
            return null;
        }
        int n = posicaoNaMao + 1;
        switch (posicaoJogadorEnum) {
            case JOGADOR:
                return PosicoesCartasEnum.valueOf("JOGADOR_" + n + "_MOSTRAR_CARTA");
            case FRENTE:
            case DIREITA:
            case ESQUERDA:
            case CANTO_ESQUERDO:
            case CANTO_DIREITO:
                return PosicoesCartasEnum.valueOf(posicaoJogadorEnum.name() + "_" + n + "_MOSTRAR");
            default:
                return null;
        }
    }
}
