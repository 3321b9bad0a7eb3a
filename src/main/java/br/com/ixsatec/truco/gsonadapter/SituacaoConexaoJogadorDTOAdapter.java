/*
 * Reads and writes SituacaoConexaoJogadorDTO as a flat JSON object with the booleans bot and
 * virouBotDefinitivamente and the string motivoSaiu. Reading sets only the keys present, so absent
 * ones keep whatever a new DTO starts with, and it skips unknown keys; writing always emits all
 * three keys.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SituacaoConexaoJogadorDTOAdapter extends TypeAdapter<SituacaoConexaoJogadorDTO> {

  @Override
  public final SituacaoConexaoJogadorDTO read(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }

    reader.beginObject();
    final SituacaoConexaoJogadorDTO situacaoConexao = new SituacaoConexaoJogadorDTO();

    while (reader.hasNext()) {
      final String nome = reader.nextName();

      // nextBoolean needs a JSON true or false here, and any other token makes it throw
      // IllegalStateException.
      if (nome.equals("bot")) {
        situacaoConexao.setBot(reader.nextBoolean());

      } else if (nome.equals("virouBotDefinitivamente")) {
        situacaoConexao.setVirouBotDefinitivamente(reader.nextBoolean());

      } else if (nome.equals("motivoSaiu")) {
        situacaoConexao.setMotivoSaiu(reader.nextString());
      }

      else {
        reader.skipValue();
      }

    }

    reader.endObject();
    return situacaoConexao;
  }

  @Override
  public final void write(final JsonWriter writer, final SituacaoConexaoJogadorDTO value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {

      writer.beginObject();

      writer.name("bot");
      writer.value(value.isBot());

      writer.name("virouBotDefinitivamente");
      writer.value(value.isVirouBotDefinitivamente());

      // A null motivoSaiu is written as JSON null, because JsonWriter.value(String) writes null
      // for a null argument.
      writer.name("motivoSaiu");
      writer.value(value.getMotivoSaiu());

      writer.endObject();

    }
  }
}
