/*
 * Maps PartidaValendoEnum to its upper-cased constant name in JSON and back, treating JSON null as
 * a null value. The static readPartidaValendoEnum carries the read logic so other code can call it
 * directly, and the read override delegates to it.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class PartidaValendoEnumAdapter extends TypeAdapter<PartidaValendoEnum> {

	public static PartidaValendoEnum readPartidaValendoEnum(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// The text is upper-cased before valueOf, so its case does not matter; a name that matches
		// no constant throws IllegalArgumentException.
		return  PartidaValendoEnum.valueOf(reader.nextString().toUpperCase());
	}

	@Override
	public final void write(JsonWriter out, PartidaValendoEnum value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			// Upper-casing keeps the written form equal to what readPartidaValendoEnum converts
			// its input to.
			out.value(value.name().toUpperCase());
		}
	}

	@Override
	public final PartidaValendoEnum read(JsonReader reader) throws IOException {
		return readPartidaValendoEnum(reader);
	}
}
