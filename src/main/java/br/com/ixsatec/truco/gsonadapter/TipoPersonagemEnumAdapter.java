/*
 * Converts TipoPersonagemEnum values to and from JSON strings holding the constant name, and maps
 * JSON null to a Java null in both directions.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TipoPersonagemEnumAdapter extends TypeAdapter<TipoPersonagemEnum> {

  @Override
  public final TipoPersonagemEnum read(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // Uppercasing first lets input such as "abc" be looked up as "ABC"; a name with no matching
    // constant makes valueOf throw IllegalArgumentException.
    final String stringValue = reader.nextString().toUpperCase();
    return TipoPersonagemEnum.valueOf(stringValue);
  }

  @Override
  public final void write(final JsonWriter writer, final TipoPersonagemEnum value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    final String valor = value.name().toUpperCase();
    writer.value(valor);
  }
}
