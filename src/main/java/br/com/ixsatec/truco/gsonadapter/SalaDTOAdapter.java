/*
 * Reads and writes SalaDTO as a JSON object with an id, a ready flag, two arrays of players, and
 * optional game-mode and room-type names. Each player element goes through JogadorDTOAdapter's
 * static readJogadorDTO and writeJogadorDTO, so the player format is defined there. The room type
 * is written under "tipo" but read under either "tipo" or "tipoSalaEnum".
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoSalaEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public class SalaDTOAdapter extends TypeAdapter<SalaDTO> {

  @Override
  public final SalaDTO read(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }

    reader.beginObject();
    final SalaDTO dto = new SalaDTO();
    final JogadorDTOAdapter adapterJogador = new JogadorDTOAdapter();

    // These stay null until their key appears, so a missing array leaves that team null on the
    // returned DTO rather than empty.
    ArrayList<JogadorDTO> equipe1 = null;
    ArrayList<JogadorDTO> equipe2 = null;

    // Keys may come in any order, and each branch consumes exactly one value so that the reader is
    // left at the next name.
    while (reader.hasNext()) {
      final String nome = reader.nextName();
      if (nome.equals("id")) {
        dto.setId(reader.nextString());
      } else if (nome.equals("pronto")) {
        dto.setPronto(reader.nextBoolean());
      } else if (nome.equals("equipe1")) {

        equipe1 = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
          equipe1.add(JogadorDTOAdapter.readJogadorDTO(reader));
        }
        reader.endArray();

      } else if (nome.equals("equipe2")) {

        equipe2 = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
          equipe2.add(JogadorDTOAdapter.readJogadorDTO(reader));
        }
        reader.endArray();

      }
      else if (nome.equals("modoJogoEnum")) {
        // The name is looked up exactly as given, with no case change, and an unknown name makes
        // valueOf throw IllegalArgumentException.
        dto.setModoJogoEnum(ModoJogoEnum.valueOf(reader.nextString()));
      }

      else if (nome.equals("tipoSalaEnum") || nome.equals("tipo")) {
        dto.setTipoSalaEnum(TipoSalaEnum.valueOf(reader.nextString()));
      }

      else {
        // Unrecognised keys are skipped along with any nested value, so extra fields in the input
        // don't stop parsing.
        reader.skipValue();
      }

    }

    reader.endObject();

    dto.setEquipe1(equipe1);
    dto.setEquipe2(equipe2);
    return dto;
  }

  @Override
  public final void write(final JsonWriter writer, final SalaDTO value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {

      final JogadorDTOAdapter adapterJogador = new JogadorDTOAdapter();

      writer.beginObject();

      writer.name("id");
      writer.value(value.getId());

      writer.name("equipe1");
      writer.beginArray();
      for (final JogadorDTO jogador : value.getEquipe1()) {
        JogadorDTOAdapter.writeJogadorDTO(writer, jogador);
      }
      writer.endArray();

      writer.name("equipe2");
      writer.beginArray();
      for (final JogadorDTO jogador : value.getEquipe2()) {
        JogadorDTOAdapter.writeJogadorDTO(writer, jogador);
      }
      writer.endArray();

      writer.name("pronto");
      writer.value(value.isPronto());

      // Mode and type are left out when null, and reading such output leaves them unset; the ready
      // flag is always written.
      if (value.getModoJogoEnum() != null) {
        writer.name("modoJogoEnum");
        writer.value(value.getModoJogoEnum().name());
      }

      if (value.getTipoSalaEnum() != null) {
        writer.name("tipo");
        writer.value(value.getTipoSalaEnum().name());
      }

      writer.endObject();

    }
  }
}
