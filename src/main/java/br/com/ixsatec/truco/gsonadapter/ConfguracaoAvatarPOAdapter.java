/*
 * Reads and writes a ConfiguracaoAvatarPO as a JSON object holding three enums by name, a boolean
 * masculino and three ints. The logic sits in the read and write overrides, with no static
 * helpers.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConfguracaoAvatarPOAdapter extends TypeAdapter<ConfiguracaoAvatarPO> {
	@Override
	public final void write(JsonWriter jsonWriter, ConfiguracaoAvatarPO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			jsonWriter.beginObject();
			jsonWriter.name("tipoCabecaEnum");
			// A null head, body or colour enum is written as its fallback constant
			// (CABECA_INDEFINIDA, CORPO_INDEFINIDO, INDEFINIDO) instead of being left out. For
			// example, a PO with a null tipoCabecaEnum reads back with CABECA_INDEFINIDA, not
			// null.
			jsonWriter.value((value.getTipoCabecaEnum() == null ? AvatarTipoCabecaEnum.CABECA_INDEFINIDA : value.getTipoCabecaEnum()).name());
			jsonWriter.name("tipoCorpoEnum");
			jsonWriter.value((value.getTipoCorpoEnum() == null ? AvatarTipoCorpoEnum.CORPO_INDEFINIDO : value.getTipoCorpoEnum()).name());
			jsonWriter.name("masculino");
			jsonWriter.value(value.isMasculino());
			jsonWriter.name("oculos");
			jsonWriter.value(value.getOculos());
			jsonWriter.name("cobertura");
			jsonWriter.value(value.getCobertura());
			jsonWriter.name("medalha");
			jsonWriter.value(value.getMedalha());
			jsonWriter.name("corAvatarEnum");
			jsonWriter.value((value.getCorAvatarEnum() == null ? CorAvatarEnum.INDEFINIDO : value.getCorAvatarEnum()).name());
			jsonWriter.endObject();
		}
	}

	@Override
	public final ConfiguracaoAvatarPO read(JsonReader jsonReader) throws IOException {
		// The PO is created before the loop and each setter runs as its key is read, so absent
		// keys keep the PO's own defaults and unknown keys are skipped.
		ConfiguracaoAvatarPO po = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			po = new ConfiguracaoAvatarPO();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("tipoCabecaEnum")) {
					// valueOf needs the exact constant name, as written by name() in write; any
					// other text throws IllegalArgumentException.
					po.setTipoCabecaEnum(AvatarTipoCabecaEnum.valueOf(jsonReader.nextString()));
				} else if (name.equals("tipoCorpoEnum")) {
					po.setTipoCorpoEnum(AvatarTipoCorpoEnum.valueOf(jsonReader.nextString()));
				} else if (name.equals("masculino")) {
					// masculino is a JSON boolean here, so input that carries it as a number fails
					// in nextBoolean.
					po.setMasculino(jsonReader.nextBoolean());
				} else if (name.equals("oculos")) {
					po.setOculos(jsonReader.nextInt());
				} else if (name.equals("cobertura")) {
					po.setCobertura(jsonReader.nextInt());
				} else if (name.equals("medalha")) {
					po.setMedalha(jsonReader.nextInt());
				} else if (name.equals("corAvatarEnum")) {
					po.setCorAvatarEnum(CorAvatarEnum.valueOf(jsonReader.nextString()));
				} else {
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
		}
		return po;
	}
}
