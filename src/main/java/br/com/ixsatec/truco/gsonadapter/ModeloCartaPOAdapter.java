/*
 * Converts a ModeloCartaPO to and from a JSON object with a suit enum name under "naipe" and a
 * string under "tipo". Reading collects both values before it builds anything and then calls the
 * two-argument constructor once, because the object is created in one step rather than filled by
 * setters. The static helpers let other code read and write it without an adapter instance.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ModeloCartaPOAdapter extends TypeAdapter<ModeloCartaPO> {
	
	public static ModeloCartaPO readModeloCartaPO(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}

		// Both stay null when their keys are absent, and are then passed to the constructor as
		// null.
		NaipeEnum naipe = null;
		String tipo = null;

		in.beginObject();
	
		while (in.hasNext()) {
			String nomePropriedade = in.nextName();
			
			if (nomePropriedade.equals("naipe")) {
				// The lookup is case-sensitive, matching the plain name() that writeModeloCartaPO
				// emits.
				naipe =  NaipeEnum.valueOf(in.nextString());
			}else if (nomePropriedade.equals("tipo") || nomePropriedade.equals("tipo") ) {
				tipo = in.nextString();
			}else {
				in.skipValue();
			}
		}
		in.endObject();

		// The constructor takes tipo first and then naipe, the reverse of the key order in the
		// JSON.
		return new ModeloCartaPO(tipo, naipe);
	}
	
	public static void writeModeloCartaPO(JsonWriter out, ModeloCartaPO modeloCartaPO) throws IOException {
		if (modeloCartaPO == null) {
			out.nullValue();
			return;
		}
		
		out.beginObject();
		
		out.name("naipe")
			.value(modeloCartaPO.getNaipe().name());
		
		out.name("tipo")
			.value(modeloCartaPO.getTipo());
		
		out.endObject();
	}

	@Override
	public final void write(JsonWriter out, ModeloCartaPO modeloCartaPO) throws IOException {
		writeModeloCartaPO(out, modeloCartaPO);	
	}
	

	@Override
	public final ModeloCartaPO read(JsonReader in) throws IOException {
		return readModeloCartaPO(in);
	}

}
