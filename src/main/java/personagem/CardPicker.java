/*
 * Maps each AI character to a fixed SimulationConfig of six trait chances, wrapped in a CardPicker
 * that is built only through forCharacter, since the constructor is private. A null character,
 * JOGADOR and any character without its own case all get the default profile.
 */
package personagem;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import simulation.SimulationConfig;

/**
 * Perfil de personalidade de cada personagem da IA: as chances dos tracos que a IA sorteia a cada
 * decisao.
 */
public final class CardPicker {
    public final SimulationConfig profile;

    private CardPicker(SimulationConfig profile) {
        this.profile = profile;
    }

    /** Ordem das chances: agressivo, cauteloso, blefador, rapido, raro, hesitante. */
    public static CardPicker forCharacter(TipoPersonagemEnum personagem) {
        if (personagem == null) {
            personagem = TipoPersonagemEnum.JOGADOR;
        }
        switch (personagem) {
            case ATLETA:
                return new CardPicker(new SimulationConfig(0.7f, 0.5f, 0.3f, 0.7f, 0.2f, 0.2f));
            case MINEIRINHA:
                return new CardPicker(new SimulationConfig(0.4f, 0.6f, 0.4f, 0.5f, 0.3f, 0.4f));
            case PESCADOR:
                return new CardPicker(new SimulationConfig(0.4f, 0.4f, 0.7f, 0.4f, 0.4f, 0.3f));
            case PROFESSORA:
                return new CardPicker(new SimulationConfig(0.3f, 0.8f, 0.2f, 0.3f, 0.2f, 0.5f));
            case MASTER:
                return new CardPicker(new SimulationConfig(0.6f, 0.7f, 0.5f, 0.5f, 0.3f, 0.2f));
            case MALANDRO:
                return new CardPicker(new SimulationConfig(0.6f, 0.4f, 0.8f, 0.6f, 0.5f, 0.2f));
            // NINJA has the highest first chance (0.8), shares the highest fourth chance with
            // CANTORA, and has the lowest last chance (0.1).
            case NINJA:
                return new CardPicker(new SimulationConfig(0.8f, 0.5f, 0.5f, 0.8f, 0.3f, 0.1f));
            case FAUSTO:
                return new CardPicker(new SimulationConfig(0.5f, 0.5f, 0.6f, 0.6f, 0.4f, 0.3f));
            case JULIO:
                return new CardPicker(new SimulationConfig(0.5f, 0.6f, 0.4f, 0.4f, 0.3f, 0.4f));
            case CANTORA:
                return new CardPicker(new SimulationConfig(0.4f, 0.5f, 0.5f, 0.8f, 0.4f, 0.4f));
            // The default profile gives 0.5 to each of the first four chances and 0.3 to the last
            // two.
            default:
                return new CardPicker(new SimulationConfig(0.5f, 0.5f, 0.5f, 0.5f, 0.3f, 0.3f));
        }
    }
}
