/*
 * Serializes a ComentarioSinalPO as a JSON object of up to four enum fields, each stored as the
 * constant's name. The static readComentarioSinal and writeComentarioSinal hold the logic so list
 * adapters can reuse them for each element, and the overrides delegate. Null fields are left out
 * on write and come back as null on read, so null fields stay null across a round trip.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.po.ComentarioSinalPO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ComentarioSinalPOAdapter extends TypeAdapter<ComentarioSinalPO> {
	/**
	 * Collects each enum into a local and creates and fills the PO only after the closing brace,
	 * so a JSON null returns null without building anything. valueOf is case-sensitive and throws
	 * IllegalArgumentException when the text matches no constant, which aborts the whole read.
	 */
	public static ComentarioSinalPO readComentarioSinal(JsonReader jsonReader) throws IOException {
		TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum0 = null;
		SemanticaParaFraseEnum semanticaParaFraseEnum0 = null;
		TiposFrasesEnum tiposFrasesEnum0 = null;
		TiposSinaisEnum tiposSinaisEnum0 = null;
		ComentarioSinalPO comentarioSinal0 = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("tipoAcaoEmpilhavelEnum")) {
					tipoAcaoEmpilhavelEnum0 = TipoAcaoEmpilhavelEnum.valueOf(jsonReader.nextString());
				} else if (name.equals("semanticaParaFraseEnum")) {
					semanticaParaFraseEnum0 = SemanticaParaFraseEnum.valueOf(jsonReader.nextString());
				} else if (name.equals("tiposFrasesEnum")) {
					tiposFrasesEnum0 = TiposFrasesEnum.valueOf(jsonReader.nextString());
				} else if (name.equals("tiposSinaisEnum")) {
					tiposSinaisEnum0 = TiposSinaisEnum.valueOf(jsonReader.nextString());
				} else {
					// Keys other than the four enum names are skipped, not rejected.
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
			// All four setters run, passing null for any key that was absent.
			comentarioSinal0 = new ComentarioSinalPO();
			comentarioSinal0.setTipoAcaoEmpilhavelEnum(tipoAcaoEmpilhavelEnum0);
			comentarioSinal0.setSemanticaParaFraseEnum(semanticaParaFraseEnum0);
			comentarioSinal0.setTiposFrasesEnum(tiposFrasesEnum0);
			comentarioSinal0.setTiposSinaisEnum(tiposSinaisEnum0);
		}
		return comentarioSinal0;
	}

	@Override
	public final ComentarioSinalPO read(JsonReader jsonReader) throws IOException {
		return readComentarioSinal(jsonReader);
	}

	/**
	 * Reads all four getters up front, then writes only the non-null ones; name() gives the exact
	 * constant name, which is what valueOf needs when reading back.
	 */
	public static void writeComentarioSinal(JsonWriter jsonWriter, ComentarioSinalPO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum1 = value.getTipoAcaoEmpilhavelEnum();
			SemanticaParaFraseEnum semanticaParaFraseEnum1 = value.getSemanticaParaFraseEnum();
			TiposFrasesEnum tiposFrasesEnum1 = value.getTiposFrasesEnum();
			TiposSinaisEnum tiposSinaisEnum1 = value.getTiposSinaisEnum();

			jsonWriter.beginObject();
			if (tipoAcaoEmpilhavelEnum1 != null) {
				jsonWriter.name("tipoAcaoEmpilhavelEnum");
				jsonWriter.value(tipoAcaoEmpilhavelEnum1.name());
			}
			if (semanticaParaFraseEnum1 != null) {
				jsonWriter.name("semanticaParaFraseEnum");
				jsonWriter.value(semanticaParaFraseEnum1.name());
			}
			if (tiposFrasesEnum1 != null) {
				jsonWriter.name("tiposFrasesEnum");
				jsonWriter.value(tiposFrasesEnum1.name());
			}
			if (tiposSinaisEnum1 != null) {
				jsonWriter.name("tiposSinaisEnum");
				jsonWriter.value(tiposSinaisEnum1.name());
			}
			jsonWriter.endObject();
		}
	}

	@Override
	public final void write(JsonWriter jsonWriter, ComentarioSinalPO value) throws IOException {
		writeComentarioSinal(jsonWriter, value);
	}
}
