/*
 * Wraps a list of ComentarioSinalPO in a JSON object under "comentarioSinais" and passes each
 * element to ComentarioSinalPOAdapter's static reader or writer. The logic lives directly in the
 * read and write overrides.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.po.ComentarioSinalPO;
import br.com.ixsatec.truco.po.ConfiguracaoComentarioSinalPO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public class ConfiguracaoComentarioSinalPOAdapter extends TypeAdapter<ConfiguracaoComentarioSinalPO> {
	@Override
	public final ConfiguracaoComentarioSinalPO read(JsonReader jsonReader) throws IOException {
		// A JSON null yields null. An object without "comentarioSinais" yields a PO whose list
		// setter is never called, and a JSON null element becomes a null entry in the list.
		ArrayList<ComentarioSinalPO> comentarioSinais0 = null;
		ConfiguracaoComentarioSinalPO configuracaoComentarioSinalPO = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			configuracaoComentarioSinalPO = new ConfiguracaoComentarioSinalPO();
			new ComentarioSinalPOAdapter();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("comentarioSinais")) {
					comentarioSinais0 = new ArrayList<>();
					jsonReader.beginArray();
					while (jsonReader.hasNext())
						comentarioSinais0.add(ComentarioSinalPOAdapter.readComentarioSinal(jsonReader));
					jsonReader.endArray();
					configuracaoComentarioSinalPO.setComentarioSinais(comentarioSinais0);
				} else {
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
		}
		return configuracaoComentarioSinalPO;
	}

	@Override
	public final void write(JsonWriter jsonWriter, ConfiguracaoComentarioSinalPO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			jsonWriter.beginObject();
			// A null list is left out, which the reader maps back to an unset list; an empty list
			// is written as [] and read back as an empty list.
			if (value.getComentarioSinais() != null) {
				jsonWriter.name("comentarioSinais");
				new ComentarioSinalPOAdapter();
				jsonWriter.beginArray();
				for (ComentarioSinalPO value0 : value.getComentarioSinais()) {
					ComentarioSinalPOAdapter.writeComentarioSinal(jsonWriter, value0);
				}
				jsonWriter.endArray();
			}
			jsonWriter.endObject();
		}
	}
}
