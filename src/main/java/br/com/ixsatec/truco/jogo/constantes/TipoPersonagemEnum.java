package br.com.ixsatec.truco.jogo.constantes;

/**
 * The characters of the game. JOGADOR is the human player's own voice; the others are the bots,
 * whose nome is the nickname shown at the table. The id is the number sent to the server for the
 * chosen voice (0, JOGADOR, is the player's own voice).
 */
public enum TipoPersonagemEnum {
    JOGADOR(0, "Jogador"),
    ATLETA(1, "Atleta"),
    MINEIRINHA(2, "Mineirinha"),
    PESCADOR(3, "Pescador"),
    PROFESSORA(4, "Professora"),
    MASTER(5, "Master"),
    MALANDRO(6, "Malandro"),
    NINJA(7, "Ninja"),
    FAUSTO(8, "Fausto"),
    JULIO(9, "Julio"),
    CANTORA(10, "Cantora");

    private final int id;
    public final String nome;

    TipoPersonagemEnum(int id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }
}
