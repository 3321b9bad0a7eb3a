package br.com.ixsatec.truco.jogo.constantes;

/**
 * The characters of the game. JOGADOR is the human player's own voice; the others are the bots,
 * whose nome is the nickname shown at the table.
 */
public enum TipoPersonagemEnum {
    JOGADOR("Jogador"),
    ATLETA("Atleta"),
    MINEIRINHA("Mineirinha"),
    PESCADOR("Pescador"),
    PROFESSORA("Professora"),
    MASTER("Master"),
    MALANDRO("Malandro"),
    NINJA("Ninja"),
    FAUSTO("Fausto"),
    JULIO("Julio"),
    CANTORA("Cantora");

    public final String nome;

    TipoPersonagemEnum(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }
}
