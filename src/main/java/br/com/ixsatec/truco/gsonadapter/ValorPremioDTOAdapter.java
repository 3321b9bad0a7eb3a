/*
 * Reads and writes ValorPremioDTO as a JSON object with the four string fields xpGanhar, xpPerder,
 * moedasGanhar and moedasPerder. Reading skips unknown keys, and writing always emits all four
 * keys in a fixed order.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.dto.ValorPremioDTO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ValorPremioDTOAdapter extends TypeAdapter<ValorPremioDTO> {

  @Override
  public final ValorPremioDTO read(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }

    reader.beginObject();
    final ValorPremioDTO dto = new ValorPremioDTO();
    while (reader.hasNext()) {
      final String nome = reader.nextName();
      if (nome.equals("xpGanhar")) {
        // nextString also accepts a JSON number and returns its text, so both "xpGanhar": 10 and
        // "xpGanhar": "10" set the field to "10".
        dto.setXpGanhar(reader.nextString());
      } else if (nome.equals("xpPerder")) {
        dto.setXpPerder(reader.nextString());
      } else if (nome.equals("moedasGanhar")) {
        dto.setMoedasGanhar(reader.nextString());
      } else if (nome.equals("moedasPerder")) {
        dto.setMoedasPerder(reader.nextString());
      }

      else {
        reader.skipValue();
      }

    }
    reader.endObject();
    return dto;
  }

  @Override
  public final void write(final JsonWriter writer, final ValorPremioDTO value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {

      writer.beginObject();
      writer.name("xpGanhar");
      // Values are always written as JSON strings, so a field read from the number 10 is written
      // back as "10", and a null field becomes JSON null.
      writer.value(value.getXpGanhar());

      writer.name("xpPerder");
      writer.value(value.getXpPerder());

      writer.name("moedasGanhar");
      writer.value(value.getMoedasGanhar());

      writer.name("moedasPerder");
      writer.value(value.getMoedasPerder());

      writer.endObject();

    }
  }
}
