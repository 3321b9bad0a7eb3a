/*
 * Maps ModoJogoEnum to its upper-cased constant name in JSON and back, with JSON null standing for
 * a null value. The static readModoJogoEnum holds the read logic so callers can parse without
 * creating an adapter, and read delegates to it.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ModoJogoEnumAdapter extends TypeAdapter<ModoJogoEnum> {
	
	public static ModoJogoEnum readModoJogoEnum(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// The incoming text is upper-cased, so the lookup ignores its case; an unknown name throws
		// IllegalArgumentException from valueOf.
		return ModoJogoEnum.valueOf(reader.nextString().toUpperCase());
	}
	
	
	@Override
	public final void write(JsonWriter out, ModoJogoEnum value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			// Upper-casing keeps the output in the same form that readModoJogoEnum converts its
			// input to.
			out.value(value.name().toUpperCase());
		}
	}

	@Override
	public final ModoJogoEnum read(JsonReader reader) throws IOException {
		return readModoJogoEnum(reader);
	}
}
