/*
 * Writes a compact JSON record of a match by hand into a StringBuilder, but only when the match is
 * worth one game (UM_JOGO). Otherwise builder and gson stay null, appendAcao does nothing and
 * toString returns "{}". The constructor writes the "conf" object, with the rule id, modality,
 * player count, stake position and one bot/voice entry per position, then opens the "p" array.
 * Each appendAcao call adds one {"acao":{...}} element. toString adds the outer braces and closes
 * the array without changing builder, so it can be called between appends.
 */
package app.json;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import com.google.gson.Gson;

import gson.GsonBuilderFactory;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Construtor JSON da partida
 */
public final class PartidaJsonBuilder {

    // Construtor JSON
    public StringBuilder builder;
    // Gson
    public Gson gson;
    // Flag de um jogo
    public boolean umJogo;

    public PartidaJsonBuilder(
            final PartidaConfiguradaDTO partida,
            final List<JogadorDTO> jogadores, final List<JogadorDTO> espectadores) {

        // getValendo must not be null, since equals is called on it.
        if (partida.getValendo().equals(PartidaValendoEnum.UM_JOGO)) {
            umJogo = true;
        }

        // gson is created only here, so the chat and card-list steps in appendAcao depend on this
        // branch having run.
        if (umJogo) {
            gson = GsonBuilderFactory.criarGsonBuilder().create();

            builder = new StringBuilder();
            // The text starts without an opening brace; toString supplies the outer braces.
            builder.append("\"conf\":{")
                    .append("\"versao\":\"1.2.0\",")
                    .append("\"id_regra\":")
                    .append(partida.getConfiguracaoBaralhoPO().getId())
                    .append(",")
                    .append("\"m\":\"")
                    .append(partida.getModalidadeJogo().name()).append("\",")
                    .append("\"t\":")
                    .append(partida.getModoJogoEnum().getTotalJogadores()).append(",")
                    .append("\"v\":")
                    .append(partida.getValendo().getPosition()).append(",")
                    .append("\"j\":{");
            
            // i counts entries across both loops, so a comma also separates the last player from
            // the first spectator. Positions are used as keys, so a spectator sharing a player's
            // position produces a repeated key.
            int i = 0;
            for (final JogadorDTO j : jogadores) {
                if (i > 0) {
                    builder.append(",");
                }

                final String pos = j.getPosicaoJogadorEnum().name();
                builder.append("\"").append(pos).append("\":{");
    
                builder.append("\"bot\":").append(j.isBot()).append(",");
                
                if (j.getTipoVoz() == null) {
                    // A missing voice is written as a JSON null, a present one as its quoted enum
                    // name.
                    builder.append("\"voz\": null");
                } else {
                    builder.append("\"voz\":")
                            .append("\"").append(j.getTipoVoz().name())
                            .append("\"");
                }
                
                i++;
                builder.append("}");
            }

            for (final JogadorDTO j : espectadores) {
                if (i > 0) builder.append(",");
    
                final String pos = j.getPosicaoJogadorEnum().name();
                builder.append("\"").append(pos).append("\":{");
    
                builder.append("\"bot\":").append(j.isBot()).append(",");
    
                if (j.getTipoVoz() == null) {
                    builder.append("\"voz\": null");
                } else {
                    builder.append("\"voz\":")
                            .append("\"").append(j.getTipoVoz().name())
                            .append("\"");
                }
    
                i++;
                builder.append("}");
            }
            builder.append("}");

            // Closes "conf" and opens "p" with an empty object as its first element, so each
            // appendAcao can start with a comma; with no actions the result is
            // {"conf":{...},"p":[{}]}.
            builder.append("},")
                    .append("\"p\":")
                    .append("[{}");
        }
    }

    public void appendAcao(final AcaoRealizadaDTO acaoRealizada) {
        if (umJogo) {
            builder.append(",{\"acao\":{");

            builder.append("\"id\":").append(acaoRealizada.getId()).append(",");
    
            builder.append("\"t\":").append("\"")
                    .append(acaoRealizada.getTipoAcaoEmpilhavel().name()).append("\",");
    
            builder.append("\"v\":").append(acaoRealizada.getNumVaga()).append(",");
    
            // These parameter strings are copied unquoted, so each must already be a valid JSON
            // value such as a number.
            String parString = acaoRealizada
                    .obterParametro(ParametrosAcaoEnum.ENUM_TIPO_CARTA_ESPECIAL);
            if (parString != null) {
                builder.append("\"esp-t\":").append(parString).append(",");
            }
    
            parString = acaoRealizada
                    .obterParametro(ParametrosAcaoEnum.INT_PROB_GANHAR_EM_100_NA_VISAO_IA_JOGADOR);
            if (parString != null) {
                builder.append("\"ia-p100j\":").append(parString).append(",");
            }
    
            parString = acaoRealizada
                    .obterParametro(ParametrosAcaoEnum.ENUM_MOTIVO_RESPOSTA_ENUM);
            if (parString != null) {
                builder.append("\"ia-mr\":").append(parString).append(",");
            }
    
            parString = acaoRealizada
                    .obterParametro(ParametrosAcaoEnum.ENUM_MOTIVO_TRUCO_ENUM);
            if (parString != null) {
                builder.append("\"ia-mt\":").append(parString).append(",");
            }
    
            parString = acaoRealizada
                    .obterParametro(ParametrosAcaoEnum.ENUM_MOTIVO_MOTIVO_CARTA);
            if (parString != null) {
                builder.append("\"ia-mc\":").append(parString).append(",");
            }

            parString = acaoRealizada.obterParametro(ParametrosAcaoEnum.STR_TEXTO_LIVRE);
            if (parString != null) {
                // texto livre serializado pelo Gson para que aspas e barras fiquem escapadas
                builder.append("\"chat\":").append(gson.toJson(parString)).append(",");
            }
            
            // For the final card reveal, the action must carry the card list as JSON. Each card
            // becomes a numbered key, so ids A and B give "c1":"A","c2":"B",.
            if (acaoRealizada.getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.MOSTRAR_CARTAS_FINAL)) {
                final Type cartasNaMaoType = new CartasNaMaoTypeToken().getType();
                final String cartasNaMaoJson = acaoRealizada
                        .obterParametro(ParametrosAcaoEnum.JSON_LISTA_CARTAS_NA_MAO);
                final List<CartaNaMaoDTO> cc = gson.fromJson(cartasNaMaoJson, cartasNaMaoType);
                int c = 1;
                for (final CartaNaMaoDTO cm : cc) {
                    builder.append("\"c").append(c).append("\":\"")
                            .append(cm.getCartaId()).append("\",");
                    
                    c++;
                }
            }
    
            String parBooleanString = acaoRealizada
                    .obterParametro(ParametrosAcaoEnum.BOOL_CARTA_ENCOBERTA);
            if (parBooleanString != null) {

                // parseBoolean treats any value other than "true" (case ignored) as false, so such
                // a value counts as a face-up card.
                final boolean encoberta = Boolean.parseBoolean(parBooleanString);
                
                // Writing the parsed Boolean normalises the stored text to true or false.
                builder.append("\"e\":").append(Boolean.valueOf(parBooleanString)).append(",");

                // The card id is recorded only for cards played face up.
                if (!encoberta) {
                    parString = acaoRealizada.obterParametro(ParametrosAcaoEnum.STR_ID_CARTA);
                    if (parString != null) {
                        builder.append("\"i\":").append("\"").append(parString).append("\",");
                    }
                }
            }

            parString =
                    acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM);
            if (parString != null) {
                builder.append("\"frase\":").append("\"").append(parString).append("\",");
            }
            
            parString =
                    acaoRealizada.obterParametro(ParametrosAcaoEnum.ENUM_TIPOS_SINAIS_ENUM);
            if (parString != null) {
                builder.append("\"sinal\": ").append("\"").append(parString).append("\",");
            }
            
            // Every field before this one ends with a comma, so writing "bot" last without one
            // keeps the object valid.
            builder.append("\"bot\":").append(acaoRealizada.isBot());
            
            builder.append("}}");
        }
    }

    @Override
    public String toString() {
        // builder is null when the match is not UM_JOGO.
        if (builder == null || builder.toString().isEmpty()) {
            return "{}";
        }

        // The closing bracket ends the "p" array opened in the constructor.
        return "{" + builder.toString() + "]}";
    }
}
