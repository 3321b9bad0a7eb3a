/*
 * Converts an AvatarDTO to and from a JSON object of nine integer fields. The static readAvatar
 * and writeAvatar methods do the work, so other adapters can call them on a shared stream without
 * an instance, and the read and write overrides just delegate. Both sides use the same key names,
 * so an object written here reads back to the same values.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.dto.AvatarDTO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AvatarDTOAdapter extends TypeAdapter<AvatarDTO> {
	/**
	 * Returns null for a JSON null; otherwise fills a new AvatarDTO from whichever known keys
	 * appear, in any order, and leaves absent ones at the DTO's defaults. Each known value must be
	 * a JSON number that can be read as an int, or nextInt throws.
	 */
	public static AvatarDTO readAvatar(JsonReader jsonReader) throws IOException {
		AvatarDTO avatar0 = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			avatar0 = new AvatarDTO();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("cabeca")) {
					avatar0.setCabeca(jsonReader.nextInt());
				} else if (name.equals("corpo")) {
					avatar0.setCorpo(jsonReader.nextInt());
				} else if (name.equals("masculino")) {
					avatar0.setMasculino(jsonReader.nextInt());
				} else if (name.equals("conexao")) {
					avatar0.setConexao(jsonReader.nextInt());
				} else if (name.equals("oculos")) {
					avatar0.setOculos(jsonReader.nextInt());
				} else if (name.equals("cobertura")) {
					avatar0.setCobertura(jsonReader.nextInt());
				} else if (name.equals("medalha")) {
					avatar0.setMedalha(jsonReader.nextInt());
				} else if (name.equals("corAvatar")) {
					avatar0.setCorAvatar(jsonReader.nextInt());
				} else if (name.equals("serie")) {
					avatar0.setSerie(jsonReader.nextInt());
				} else {
					// Unknown keys are consumed and dropped, so extra fields in the input do not
					// stop parsing.
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
		}
		return avatar0;
	}

	@Override
	public final AvatarDTO read(JsonReader jsonReader) throws IOException {
		return readAvatar(jsonReader);
	}

	/**
	 * Writes all nine keys every time in a fixed order, so output made here never leaves the
	 * reader relying on defaults; a null value becomes a JSON null.
	 */
	public static void writeAvatar(JsonWriter jsonWriter, AvatarDTO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			jsonWriter.beginObject();
			jsonWriter.name("cabeca");
			jsonWriter.value(value.getCabeca());
			jsonWriter.name("corpo");
			jsonWriter.value(value.getCorpo());
			jsonWriter.name("masculino");
			jsonWriter.value(value.getMasculino());
			jsonWriter.name("conexao");
			jsonWriter.value(value.getConexao());
			jsonWriter.name("oculos");
			jsonWriter.value(value.getOculos());
			jsonWriter.name("cobertura");
			jsonWriter.value(value.getCobertura());
			jsonWriter.name("medalha");
			jsonWriter.value(value.getMedalha());
			jsonWriter.name("corAvatar");
			jsonWriter.value(value.getCorAvatar());
			jsonWriter.name("serie");
			jsonWriter.value(value.getSerie());
			jsonWriter.endObject();
		}
	}

	@Override
	public final void write(JsonWriter jsonWriter, AvatarDTO value) throws IOException {
		writeAvatar(jsonWriter, value);
	}
}
