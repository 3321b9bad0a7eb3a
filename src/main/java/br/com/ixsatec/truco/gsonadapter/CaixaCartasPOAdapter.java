/*
 * Maps a CaixaCartasPO to a JSON object with a "cartas" array and a "manilhas" flag, and hands
 * each card in the array to ModeloCartaPOAdapter's static reader or writer.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CaixaCartasPOAdapter extends TypeAdapter<CaixaCartasPO> {
	/**
	 * Because manilhas goes to the constructor, both values are gathered in locals and the object
	 * is built only after endObject, so the keys may arrive in any order. A missing "manilhas"
	 * builds the box with false, and a missing "cartas" sets a null list.
	 */
	public static CaixaCartasPO readCaixaCartas(JsonReader jsonReader) throws IOException {
		ArrayList<ModeloCartaPO> cartas0 = null;
		boolean manilhas0 = false;
		CaixaCartasPO caixaCartas0 = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("cartas")) {
					// A fresh list is made each time the key appears, so if "cartas" repeats, the
					// last array wins.
					cartas0 = new ArrayList();
					jsonReader.beginArray();
					while (jsonReader.hasNext()) {
						new ModeloCartaPOAdapter();
						cartas0.add(ModeloCartaPOAdapter.readModeloCartaPO(jsonReader));
					}
					jsonReader.endArray();
				} else if (name.equals("manilhas")) {
					manilhas0 = jsonReader.nextBoolean();
				} else {
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
			caixaCartas0 = new CaixaCartasPO(manilhas0);
			caixaCartas0.setCartas(cartas0);
		}
		return caixaCartas0;
	}

	@Override
	public final CaixaCartasPO read(JsonReader jsonReader) throws IOException {
		return readCaixaCartas(jsonReader);
	}

	public static void writeCaixaCartas(JsonWriter jsonWriter, CaixaCartasPO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			List<ModeloCartaPO> cartas1 = value.getCartas();
			boolean manilhas1 = value.isManilhas();

			jsonWriter.beginObject();
			// A null list is left out rather than written as null, and the reader turns the absent
			// key back into a null list, so null survives a round trip.
			if (cartas1 != null) {
				jsonWriter.name("cartas");
				new ModeloCartaPOAdapter();
				jsonWriter.beginArray();
				for (ModeloCartaPO value0 : cartas1) {
					ModeloCartaPOAdapter.writeModeloCartaPO(jsonWriter, value0);
				}
				jsonWriter.endArray();
			}
			jsonWriter.name("manilhas");
			jsonWriter.value(manilhas1);
			jsonWriter.endObject();
		}
	}

	@Override
	public final void write(JsonWriter jsonWriter, CaixaCartasPO value) throws IOException {
		writeCaixaCartas(jsonWriter, value);
	}
}
