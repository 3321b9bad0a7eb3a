/*
 * Maps a ModalidadeJogo enum to its upper-cased constant name in JSON and back, with JSON null on
 * both sides standing for a null value.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ModalidadeJogoEnumAdapter extends TypeAdapter<ModalidadeJogo> {
	@Override
	public final void write(JsonWriter out, ModalidadeJogo value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			out.value(value.name().toUpperCase());
		}
	}

	@Override
	public final ModalidadeJogo read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// The input is upper-cased before the lookup, so its case does not matter; a name that
		// matches no constant makes valueOf throw IllegalArgumentException.
		return ModalidadeJogo.valueOf(reader.nextString().toUpperCase());
	}
}
